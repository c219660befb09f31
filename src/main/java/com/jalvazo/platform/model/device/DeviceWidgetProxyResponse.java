package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import javax.annotation.Nonnull;

/**
 * This class represents a widget proxy response.
 */

public class DeviceWidgetProxyResponse implements Parcelable, Content
{
	private static final String JSON_KEY_RESPONSE_CODE = "response_code";
	@SerializedName(JSON_KEY_RESPONSE_CODE)
	private Integer mStatusCode;

	private static final String JSON_KEY_RESPONSE_HEADERS = "response_headers";
	@SerializedName(JSON_KEY_RESPONSE_HEADERS)
	private Map<String, String> mHeaders;

	private static final String JSON_KEY_RESPONSE_BODY = "response_body";
	@SerializedName(JSON_KEY_RESPONSE_BODY)
	private String mBase64EncodedBody;

	/**
	 * Reads the body, then the status code, then the headers, in the order writeToParcel writes them.
	 */
	protected DeviceWidgetProxyResponse(Parcel in)
	{
		this.mBase64EncodedBody = in.readString();
		// A presence byte of 0 gives a null status code and no int is read.
		this.mStatusCode = in.readByte() == 0 ? null : in.readInt();
		this.mHeaders = in.readHashMap(String.class.getClassLoader());
	}

	public static final Parcelable.Creator<DeviceWidgetProxyResponse> CREATOR = new Parcelable.Creator<DeviceWidgetProxyResponse>()
	{
		@Override
		public DeviceWidgetProxyResponse createFromParcel(Parcel in)
		{
			return new DeviceWidgetProxyResponse(in);
		}

		@Override
		public DeviceWidgetProxyResponse[] newArray(int size)
		{
			return new DeviceWidgetProxyResponse[size];
		}
	};

	/**
	 * Get the body of the response encoded as base64.
	 */
	@Nonnull
	public String getBase64EncodedBody()
	{
		return mBase64EncodedBody;
	}

	/**
	 * Returns the headers of the response.
	 */
	@Nonnull
	public Map<String, String> getHeaders()
	{
		return mHeaders;
	}

	/**
	 * Returns the status code of the response.
	 */
	@Nonnull
	public Integer getStatusCode()
	{
		return mStatusCode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes the body string first, then a presence byte and the optional int, then the headers.
		// This must match the Parcel constructor.
		dest.writeString(this.mBase64EncodedBody);
		if (this.mStatusCode == null)
		{
			dest.writeByte((byte) 0);
		} else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(this.mStatusCode);
		}
		dest.writeMap(this.mHeaders);
	}
}
