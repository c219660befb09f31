/*
 * Describes one settings option: an id, a title, a visibility and optional nested options that
 * form a tree. It is read from JSON and passed between components as a Parcelable. Alongside the
 * raw values it carries a processed title and visibility that only code in this package can set,
 * and getVisibilityProcessed2 normalises the visibility to "visible" or "gone". The Parcel
 * constructor reads the fields in the order writeToParcel writes them and recurses into options
 * through CREATOR. equals and hashCode consider only the four raw fields.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;

public final class WidgetSettingsDescriptor
			implements Parcelable, Content
{
	private static final String DEBUG_TAG = "WidgetSettingsDescriptor";
	private static final String VISIBILITY_VISIBLE = "visible";
	private static final String VISIBILITY_GONE = "gone";
	
	@SerializedName("id")
	private String descriptorId;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("visibility")
	private String visibility;

	/**
	 * Child descriptors; may be null, and each child can have options of its own.
	 */
	@SerializedName("options")
	private List<WidgetSettingsDescriptor> options;
	
	/*
	 * Processed values, not read from JSON
	 */
	private String titleProcessed;
	/**
	 * Set only through the package-private setter and normalised when read, so an empty value
	 * reads as "visible".
	 */
	private String visibilityProcessed;

	/**
	 * Shallow copy: the new list is separate, but it holds the same descriptor objects, so
	 * changing a child through the copy also changes it in the source.
	 */
	private static List copyList(final List<?> options)
	{
		if (options == null) {
			return null;
		}
		
		final List<Object> result = new ArrayList<Object>(options.size());
		result.addAll(options);
		return result;
	}
	
	/**
	 * The ID of this option.
	 */
	public String getId() {
		return descriptorId;
	}
	
	/**
	 * The list of options.
	 */
	public List getOptions() {
		return options;
	}
	
	/**
	 * The title of this option.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * The processed title of this option.
	 */
	public String getTitleProcessed() {
		return titleProcessed;
	}
	
	/**
	 * The raw visibility value.
	 */
	public String getVisibility() {
		return visibility;
	}
	
	/**
	 * The processed visibility, either "visible" or "gone".
	 */
	public String getVisibilityProcessed2() {
		// Empty or null gives "visible", and "gone" and "visible" pass through. Any other value,
		// for example "hidden", is logged and treated as "visible".
		String rc = visibilityProcessed;

		if (TextUtils.isEmpty(rc)) {
			return VISIBILITY_VISIBLE;
		}

		switch (rc) {
			case VISIBILITY_GONE:
			case VISIBILITY_VISIBLE:
				break;
			default:
				AppLogger.warn(DEBUG_TAG, "getVisibilityProcessed() Unexpected visibility constant: " + rc);
				rc = VISIBILITY_VISIBLE;
				break;
		}
		return rc;
	}
	
	void setTitleProcessed(final String titleProcessed) {
		this.titleProcessed = titleProcessed;
	}
	
	void setVisibilityProcessed(final String visibilityProcessed) {
		this.visibilityProcessed = visibilityProcessed;
	}
	
	/**
	 * Leaves every field null. Outside this class, instances come only from the other
	 * constructors, CREATOR or reflection.
	 */
	private WidgetSettingsDescriptor() {
		super();
	}
	
	/**
	 * Reads in the order writeToParcel writes: id, title, visibility, options, processed title,
	 * processed visibility. Any mismatch would shift every later field.
	 */
	private WidgetSettingsDescriptor(final Parcel in) {
		descriptorId = in.readString();
		title = in.readString();
		visibility = in.readString();
		options = in.createTypedArrayList(CREATOR);
		titleProcessed = in.readString();
		visibilityProcessed = in.readString();
	}
	
	/**
	 * Copies all six fields, including the processed ones. options goes through copyList, so the
	 * child descriptors are shared.
	 */
	public WidgetSettingsDescriptor(final WidgetSettingsDescriptor other) {
		descriptorId = other.descriptorId;
		title = other.title;
		visibility = other.visibility;
		options = copyList(other.options);
		titleProcessed = other.titleProcessed;
		visibilityProcessed = other.visibilityProcessed;
	}
	
	/**
	 * Leaves visibility, options and both processed values null, so getVisibilityProcessed2
	 * reports "visible" until a processed value is set.
	 */
	WidgetSettingsDescriptor(final String id, final String title) {
		this.descriptorId = id;
		this.title = title;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The processed values are not compared, so two descriptors that differ only in them are
	 * equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final WidgetSettingsDescriptor other = (WidgetSettingsDescriptor)obj;
		if(descriptorId != null ? !descriptorId.equals(other.descriptorId) : other.descriptorId != null) {
			return false;
		}
		if(options != null ? !options.equals(other.options) : other.options != null) {
			return false;
		}
		if(title != null ? !title.equals(other.title) : other.title != null) {
			return false;
		}
		if(visibility != null ? !visibility.equals(other.visibility) : other.visibility != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = descriptorId != null ? descriptorId.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		result = 31 * result + (options != null ? options.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "WidgetSettingsDescriptor{" +
				"mId='" + descriptorId + '\'' +
				", mTitle='" + title + '\'' +
				", mVisibility='" + visibility + '\'' +
				", mOptions=" + options +
				", mTitleProcessed='" + titleProcessed + '\'' +
				", mVisibilityProcessed='" + visibilityProcessed + '\'' +
				'}';
	}
	
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(descriptorId);
		dest.writeString(title);
		dest.writeString(visibility);
		// writeTypedList accepts a null list, and createTypedArrayList reads it back as null.
		dest.writeTypedList(options);
		dest.writeString(titleProcessed);
		dest.writeString(visibilityProcessed);
	}
	
	public static final Parcelable.Creator<WidgetSettingsDescriptor> CREATOR
			= new Parcelable.Creator<WidgetSettingsDescriptor>() {
		public WidgetSettingsDescriptor createFromParcel(final Parcel in) {
			return new WidgetSettingsDescriptor(in);
		}
		
		public WidgetSettingsDescriptor[] newArray(final int size) {
			return new WidgetSettingsDescriptor[size];
		}
	};
}
