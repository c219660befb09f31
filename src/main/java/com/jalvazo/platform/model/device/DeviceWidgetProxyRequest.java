/*
 * Describes a request to be proxied for a widget: the widget id, the target url, optional
 * parameters, the HTTP method and the headers, serialized to JSON through the Gson names below.
 * Two constructors fill the fields, with the shorter one supplying a GET method and an empty
 * header map. After that the object is only read through getters. Unlike the sibling device
 * models, it is not Parcelable.
 */
package com.jalvazo.platform.model.device;

import java.util.Collections;
import java.util.Map;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This class represents a widget proxy request.
 */

public class DeviceWidgetProxyRequest implements Content
{
	/**
	 * The widget id and url are marked non-null, and equals and hashCode dereference them
	 * directly.
	 */
	private static final String JSON_KEY_WIDGET = "widget";
	@SerializedName(JSON_KEY_WIDGET)
	@Nonnull
	private String mWidgetId;

	private static final String JSON_KEY_URL = "url";
	@SerializedName(JSON_KEY_URL)
	@Nonnull
	private String mUrl;

	private static final String JSON_KEY_PARAMS = "params";
	@SerializedName(JSON_KEY_PARAMS)
	@Nullable
	private Map<String, String> mParams;

	private static final String JSON_KEY_METHOD = "method";
	@SerializedName(JSON_KEY_METHOD)
	@Nullable
	private String mMethod;

	private static final String JSON_KEY_HEADERS = "headers";
	@SerializedName(JSON_KEY_HEADERS)
	@Nullable
	private Map<String, String> mHeaders;

	/**
	 * Constructs a new DeviceWidgetProxyRequest.
	 */
	public DeviceWidgetProxyRequest(@Nonnull String widgetId, @Nonnull String url, @Nullable Map<String, String> params)
	{
		// Sets the method to GET and the headers to Collections.emptyMap(), which is immutable, so
		// getHeaders returns a map that cannot be added to.
		this.mWidgetId = widgetId;
		this.mUrl = url;
		this.mParams = params;
		this.mMethod = "GET";
		this.mHeaders = Collections.emptyMap();
	}

	/**
	 * Constructs a new DeviceWidgetProxyRequest.
	 */
	public DeviceWidgetProxyRequest(@Nonnull String widgetId, @Nonnull String url, @Nullable Map<String, String> params, @Nullable String method, @Nullable Map<String, String> headers)
	{
		// Stores the arguments as given, so a null method or null headers stay null instead of
		// taking the three-argument defaults. Such a request is therefore not equal to one built
		// with the short constructor, because emptyMap().equals(null) is false.
		this.mWidgetId = widgetId;
		this.mUrl = url;
		this.mParams = params;
		this.mMethod = method;
		this.mHeaders = headers;
	}

	/**
	 * Returns the headers of the request.
	 */
	public Map<String, String> getHeaders()
	{
		return mHeaders;
	}

	/**
	 * Returns the method of the request.
	 */
	public String getMethod()
	{
		return mMethod;
	}

	/**
	 * Returns the params of the request.
	 */
	public Map<String, String> getParams()
	{
		return mParams;
	}

	/**
	 * Returns the URL of the request.
	 */
	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * Returns the widgetId associated with the request.
	 */
	public String getWidgetId()
	{
		return mWidgetId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DeviceWidgetProxyRequest that = (DeviceWidgetProxyRequest) o;
		// The widget id and url are compared without null checks, relying on their non-null
		// contract, while the three nullable fields are compared null-safely.
		if (!mWidgetId.equals(that.mWidgetId)) return false;
		if (!mUrl.equals(that.mUrl)) return false;
		if (mParams != null ? !mParams.equals(that.mParams) : that.mParams != null) return false;
		if (mMethod != null ? !mMethod.equals(that.mMethod) : that.mMethod != null) return false;
		return mHeaders != null ? mHeaders.equals(that.mHeaders) : that.mHeaders == null;
	}

	@Override
	public int hashCode()
	{
		// Hashes the fields in the same order equals compares them, with 0 for each null optional
		// field, so equal requests get equal hashes.
		int result = mWidgetId.hashCode();
		result = 31 * result + mUrl.hashCode();
		result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
		result = 31 * result + (mMethod != null ? mMethod.hashCode() : 0);
		result = 31 * result + (mHeaders != null ? mHeaders.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "DeviceWidgetProxyRequest{" +
				"mWidgetId='" + mWidgetId + '\'' +
				", mUrl='" + mUrl + '\'' +
				", mParams=" + mParams +
				", mMethod='" + mMethod + '\'' +
				", mHeaders=" + mHeaders +
				'}';
	}
}
