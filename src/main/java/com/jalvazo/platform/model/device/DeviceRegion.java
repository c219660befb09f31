/*
 * Holds a region code and a region name, which are mapped from JSON by the Gson names below or
 * restored from a Parcel as two strings.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

/**
 * Immutable representation of a device region.
 */

public class DeviceRegion implements Content, Parcelable
{
	private static final String KEY_CODE = "code";
	private static final String KEY_REGION = "region";

	/**
	 * No setter assigns these fields, and the only constructor is the Parcel one, so they are
	 * fixed once the object is built.
	 */
	@SerializedName(KEY_CODE)
	private String mCode;

	@SerializedName(KEY_REGION)
	private String mRegion;


	//Parcelable
	protected DeviceRegion(Parcel in)
	{
		// Reads code and then region, the order writeToParcel writes them; swapping either side
		// would exchange the two values, and either may be null.
		mCode = in.readString();
		mRegion = in.readString();
	}

	public static final Creator<DeviceRegion> CREATOR = new Creator<DeviceRegion>()
	{
		@Override
		public DeviceRegion createFromParcel(Parcel in)
		{
			return new DeviceRegion(in);
		}

		@Override
		public DeviceRegion[] newArray(int size)
		{
			return new DeviceRegion[size];
		}
	};

	/**
	 * Returns the region code.
	 */
	public String getCode()
	{
		return mCode;
	}

	/**
	 * Returns the region name.
	 */
	public String getRegion()
	{
		return mRegion;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mCode);
		dest.writeString(mRegion);
	}
}
