/*
 * Holds one setup progress or error code read from the "status_code" JSON key, and passes it
 * across an Android Parcel as a single int.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class SetupStatus implements
        Parcelable,
        Content
{
    private static final String STATUS_CODE = "status_code";

    /**
     * Codes 0 to 3 track the progress of setup. If the key is missing, the field stays at 0, which
     * matches STATUS_CODE_NOT_CONNECTING.
     */
    public static final int STATUS_CODE_NOT_CONNECTING = 0;
    public static final int STATUS_CODE_CONNECTING = 1;
    public static final int STATUS_CODE_CONNECTED = 2;
    public static final int STATUS_CODE_REGISTERED = 3;

    /**
     * Codes in the tens mark Wi-Fi join failures. Code 20 marks no internet, and codes in the
     * thirties mark server, authentication-server and SSL failures.
     */
    public static final int STATUS_CODE_WIFI_CONNECTION_ERROR_INVALID_CREDENTIALS = 10;
    public static final int STATUS_CODE_WIFI_CONNECTION_ERROR_FAILED_TO_OBTAIN_IP = 11;
    public static final int STATUS_CODE_WIFI_CONNECTION_ERROR_UNKNOWN = 12;

    public static final int STATUS_CODE_NO_INTERNET = 20;
    public static final int STATUS_CODE_SERVER_ERROR = 30;
    public static final int STATUS_CODE_AUTH_SERVER_ERROR = 31;
    public static final int STATUS_CODE_SSL_ERROR = 32;

    @SerializedName(STATUS_CODE)
    private int mStatusCode;

    public int getStatusCode()
    {
        return mStatusCode;
    }

    /*
    Parcelable
     */
    private SetupStatus()
    {

    }

    /**
     * Both constructors are private, so instances come only from JSON mapping or CREATOR. The
     * single int read here is the one writeToParcel writes.
     */
    private SetupStatus(Parcel in)
    {
        mStatusCode = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(mStatusCode);
    }

    public static final Creator<SetupStatus> CREATOR = new Creator<SetupStatus>()
    {
        public SetupStatus createFromParcel(Parcel in)
        {
            return new SetupStatus(in);
        }

        public SetupStatus[] newArray(int size)
        {
            return new SetupStatus[size];
        }
    };
}
