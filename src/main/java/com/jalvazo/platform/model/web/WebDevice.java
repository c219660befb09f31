/*
 * Models a device record with six optional string fields that Gson fills from the JSON keys
 * declared as public constants, and that Android can pass between components as a Parcelable.
 * Values come in through Gson, the six-argument constructor, or the CREATOR reading a Parcel. They
 * go out through the getters, toString and writeToParcel. Equality and hashing cover all six
 * fields, so two records match only when every field matches, with null equal only to null.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class WebDevice implements Parcelable, Content
{
    public static final String KEY_REMOTE_ID = "id";
    public static final String KEY_SN = "sn";
    public static final String KEY_NAME = "name";
    public static final String KEY_SSID = "ssid";
    public static final String KEY_INTERNAL_IP = "internal_ip";
    public static final String KEY_RELATION = "relation";

    @SerializedName(KEY_REMOTE_ID)
    private String mRemoteId;
    @SerializedName(KEY_SN)
    private String mSN;
    @SerializedName(KEY_NAME)
    private String mName;
    @SerializedName(KEY_INTERNAL_IP)
    private String mInternalIp;
    @SerializedName(KEY_SSID)
    private String mSSID;
    @SerializedName(KEY_RELATION)
    private String mRelation;

    /**
     * Leaves every field null until Gson or a caller supplies values.
     */
    public WebDevice()
    {
    }

    public WebDevice(String remoteId, String sn, String name, String internalIp, String ssid, String relation)
    {
        mRemoteId = remoteId;
        mSN = sn;
        mName = name;
        mInternalIp = internalIp;
        mSSID = ssid;
        mRelation = relation;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; reordering either side
     * silently swaps field values.
     */
    private WebDevice(Parcel in)
    {
        mRemoteId = in.readString();
        mSN = in.readString();
        mName = in.readString();
        mInternalIp = in.readString();
        mSSID = in.readString();
        mRelation = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }

        WebDevice that = (WebDevice) object;

        // Each field is compared null-safely: two nulls match, but a null and a non-null do not.
        if (mRemoteId != null ? !mRemoteId.equals(that.mRemoteId) : that.mRemoteId != null)
        {
            return false;
        }
        if (mSN != null ? !mSN.equals(that.mSN) : that.mSN != null)
        {
            return false;
        }
        if (mName != null ? !mName.equals(that.mName) : that.mName != null)
        {
            return false;
        }
        if (mInternalIp != null ? !mInternalIp.equals(that.mInternalIp) : that.mInternalIp != null)
        {
            return false;
        }
        if (mSSID != null ? !mSSID.equals(that.mSSID) : that.mSSID != null)
        {
            return false;
        }
        return mRelation != null ? mRelation.equals(that.mRelation) : that.mRelation == null;
    }

    public String getInternalIp()
    {
        return mInternalIp;
    }

    public String getName()
    {
        return mName;
    }

    public String getRelation()
    {
        return mRelation;
    }

    public String getRemoteId()
    {
        return mRemoteId;
    }

    public String getSSID()
    {
        return mSSID;
    }

    public String getSerialNumber()
    {
        return mSN;
    }

    @Override
    public int hashCode()
    {
        // Combines the hashes of the same fields equals compares, using multiplier 31 and counting
        // null as 0. For example, if only mRelation is set, with hash h, the result is h, because
        // every earlier step gives 31 * 0 + 0.
        int result = mRemoteId != null ? mRemoteId.hashCode() : 0;
        result = 31 * result + (mSN != null ? mSN.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mInternalIp != null ? mInternalIp.hashCode() : 0);
        result = 31 * result + (mSSID != null ? mSSID.hashCode() : 0);
        result = 31 * result + (mRelation != null ? mRelation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "StoreDevice{" +
            "mRemoteId=" + mRemoteId +
            ", mSN='" + mSN + '\'' +
            ", mName='" + mName + '\'' +
            ", mInternalIp='" + mInternalIp + '\'' +
            ", mSSID='" + mSSID + '\'' +
            ", mRelation='" + mRelation + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is the layout that the Parcel constructor reads back, so the two must
        // stay in step.
        dest.writeString(mRemoteId);
        dest.writeString(mSN);
        dest.writeString(mName);
        dest.writeString(mInternalIp);
        dest.writeString(mSSID);
        dest.writeString(mRelation);
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<WebDevice> CREATOR = new Parcelable.Creator<WebDevice>()
    {
        public WebDevice createFromParcel(Parcel in)
        {
            return new WebDevice(in);
        }

        public WebDevice[] newArray(int size)
        {
            return new WebDevice[size];
        }
    };
}
