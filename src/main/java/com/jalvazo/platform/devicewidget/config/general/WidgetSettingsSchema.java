/*
 * Top-level settings schema: a BaseSchema that also records the "$schema" URI, which takes part in
 * equality, hashing and the string form.
 */
package com.jalvazo.platform.devicewidget.config.general;

import com.google.gson.annotations.SerializedName;

public final class WidgetSettingsSchema
extends BaseSchema
{
	@SerializedName("$schema")
	private String schemaUri;

	public WidgetSettingsSchema()
	{
		super();
	}

	public WidgetSettingsSchema(final WidgetSettingsSchema other)
	{
		super(other);
		this.schemaUri = other.schemaUri;
	}

	/**
	 * setId writes only the field and adds no map entries, so the map stays empty after this
	 * constructor.
	 */
	public WidgetSettingsSchema(final String schemaId, final String schemaUri)
	{
		super();
		this.schemaUri = schemaUri;
		this.setId(schemaId);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj) return true;
		// super.equals already checks the runtime class and the base fields, so a null or
		// different-class argument returns false here before the cast.
		if (!super.equals(obj)) return false;
		if (getClass() != obj.getClass()) return false;
		final WidgetSettingsSchema other = (WidgetSettingsSchema)obj;

		if (!matchesBase(other)) return false;

		if (schemaUri == null) {
			if (other.schemaUri != null) return false;
		} else if (!schemaUri.equals(other.schemaUri)) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		result = (prime * result) + ((schemaUri == null) ? 0 : schemaUri.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "mSchema: " + schemaUri + ", " + super.toString();
	}

}
