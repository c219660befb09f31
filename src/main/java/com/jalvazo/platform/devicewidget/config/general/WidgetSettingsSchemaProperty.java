/*
 * Describes one property inside a settings schema and adds constraints to BaseSchema: format,
 * default, enum values, item counts and numeric bounds. Array properties nest a further property
 * in items, and the copy constructor recurses through it so each copy owns its own item tree.
 * getFormat turns unknown format strings into "NULL", and equals and hashCode extend the base
 * versions with every added field.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class WidgetSettingsSchemaProperty
extends BaseSchema
{
	/**
	 * Format values getFormat passes through; an empty format, or any format not listed here,
	 * reads as FORMAT_NULL.
	 */
	private static final String FORMAT_NULL = "NULL";
	private static final String FORMAT_TEXT = "text";
	private static final String FORMAT_TIMEZONE = "timezone";
	private static final String FORMAT_SOUND = "sound";
	private static final String FORMAT_CITY = "city";
	private static final String FORMAT_TIMER = "timer";
	private static final String FORMAT_STOCK = "stock";
	private static final String FORMAT_DATE = "date";
	private static final String FORMAT_TIME = "time";
	private static final String FORMAT_MAIL_FOLDER = "mail_folder";
	private static final String FORMAT_WIDGET_NAME = "widget_name";


	@SerializedName("format")
	private String format;

	/**
	 * Holds a value of any type. It is compared with equals, and the copy constructor shares it
	 * rather than copying it.
	 */
	@SerializedName("default")
	private Object defaultValue;

	@SerializedName("uniqueItems")
	private boolean uniqueItems;

	/**
	 * These fields use Integer rather than int, so an unset bound can be null and stays distinct
	 * from 0.
	 */
	@SerializedName("minItems")
	private Integer minItems;

	@SerializedName("maxItems")
	private Integer maxItems;

	@SerializedName("minimum")
	private Integer minimum;

	@SerializedName("maximum")
	private Integer maximum;

	@SerializedName("items")
	private WidgetSettingsSchemaProperty items;

	/**
	 * Allowed values; the elements may be of any type, and copies share them rather than cloning
	 * them.
	 */
	@SerializedName("enum")
	private List<Object> enumValues;

	protected WidgetSettingsSchemaProperty()
	{
		super();
	}

	/**
	 * The default value of this property.
	 */
	public Object getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * Enumeration values of this property.
	 */
	public List getEnumValues()
	{
		return enumValues;
	}

	/**
	 * Get the format string of this property.
	 */
	public String getFormat() {
		// Unlike getType, an unknown format is not logged. "sound" passes through, while "color"
		// or an empty string both give "NULL".
		String rc = format;

		if (TextUtils.isEmpty(rc)) {
			return FORMAT_NULL;
		}

		switch (rc) {
			case FORMAT_CITY:
			case FORMAT_DATE:
			case FORMAT_MAIL_FOLDER:
			case FORMAT_SOUND:
			case FORMAT_STOCK:
			case FORMAT_TEXT:
			case FORMAT_TIME:
			case FORMAT_TIMEZONE:
			case FORMAT_TIMER:
			case FORMAT_WIDGET_NAME:
				break;

			default:
				rc = FORMAT_NULL;
				break;
		}

		return rc;
	}

	/**
	 * If this schema is an array, this is the property
	 * of all of its items.
	 */
	public WidgetSettingsSchemaProperty getItems()
	{
		return items;
	}

	/**
	 * Maximum number of items.
	 */
	public Integer getMaxItems()
	{
		return maxItems;
	}

	/**
	 * Maximum value.
	 */
	public Integer getMaximum()
	{
		return maximum;
	}

	/**
	 * Minimum number of items.
	 */
	public Integer getMinItems()
	{
		return minItems;
	}

	/**
	 * Minimum value.
	 */
	public Integer getMinimum()
	{
		return minimum;
	}

	/**
	 * The base copy runs first and covers map entries, base fields and the deep-copied properties.
	 * Then items is copied recursively, enumValues goes into a new list holding the same elements,
	 * and defaultValue is copied by reference.
	 */
	protected WidgetSettingsSchemaProperty(final WidgetSettingsSchemaProperty other)
	{
		super(other);
		format = other.format;
		defaultValue = other.defaultValue;
		uniqueItems = other.uniqueItems;
		minItems = other.minItems;
		maxItems = other.maxItems;
		minimum = other.minimum;
		maximum = other.maximum;
		items = other.items != null ? new WidgetSettingsSchemaProperty(other.items) : null;
		enumValues = other.enumValues != null ? new ArrayList<Object>(other.enumValues) : null;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		// The class check comes before super.equals, so the cast below always succeeds;
		// super.equals then compares the base fields.
		if (!super.equals(obj)) return false;
		final WidgetSettingsSchemaProperty other = (WidgetSettingsSchemaProperty)obj;
		if (uniqueItems != other.uniqueItems) return false;
		if (format == null) {
			if (other.format != null) return false;
		} else if (!format.equals(other.format)) return false;
		if (defaultValue == null) {
			if (other.defaultValue != null) return false;
		} else if (!defaultValue.equals(other.defaultValue)) return false;
		if (minItems == null) {
			if (other.minItems != null) return false;
		} else if (!minItems.equals(other.minItems)) return false;
		if (maxItems == null) {
			if (other.maxItems != null) return false;
		} else if (!maxItems.equals(other.maxItems)) return false;
		if (minimum == null) {
			if (other.minimum != null) return false;
		} else if (!minimum.equals(other.minimum)) return false;
		if (maximum == null) {
			if (other.maximum != null) return false;
		} else if (!maximum.equals(other.maximum)) return false;
		if (items == null) {
			if (other.items != null) return false;
		} else if (!items.equals(other.items)) return false;
		if (enumValues == null) {
			if (other.enumValues != null) return false;
		} else if (!enumValues.equals(other.enumValues)) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		result = (prime * result) + ((format == null) ? 0 : format.hashCode());
		result =
				(prime * result) +
				((defaultValue == null) ? 0 : defaultValue.hashCode());
		// Uses 1 and 0 for uniqueItems rather than the base class's 1231 and 1237; either works as
		// long as equals compares the same field.
		result = (prime * result) + (uniqueItems ? 1 : 0);
		result = (prime * result) + ((minItems == null) ? 0 : minItems.hashCode());
		result = (prime * result) + ((maxItems == null) ? 0 : maxItems.hashCode());
		result = (prime * result) + ((minimum == null) ? 0 : minimum.hashCode());
		result = (prime * result) + ((maximum == null) ? 0 : maximum.hashCode());
		result = (prime * result) + ((items == null) ? 0 : items.hashCode());
		result =
				(prime * result) + ((enumValues == null) ? 0 : enumValues.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "WidgetSettingsSchemaProperty{" +
			"mFormat='" + format + '\'' +
			", mDefaultValue=" + defaultValue +
			", mUniqueItems=" + uniqueItems +
			", mMinItems=" + minItems +
			", mMaxItems=" + maxItems +
			", mMinimum=" + minimum +
			", mMaximum=" + maximum +
			", mItems=" + items +
			", mEnum=" + enumValues +
			'}';
	}
}
