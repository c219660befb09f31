/*
 * Holds one wireless access point from a Wi-Fi list: its name, channel, mode, hardware address,
 * encryption and signal strength. The fields are filled from JSON by key or through the setters.
 * Items sort strongest first through compareTo, and they count as equal only when all seven fields
 * match. getSecurity reduces the raw encryption text to a fixed set of values. The same seven
 * fields cross an Android Parcel in a fixed order, which writeToParcel and the Parcel constructor
 * must share.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class DeviceWifiListItem
        implements Parcelable, Content, Comparable<DeviceWifiListItem>
{
    private final static String JSON_KEY_ESSID = "essid";
    private final static String JSON_KEY_CHANNEL = "channel";
    private final static String JSON_KEY_MODE = "mode";
    private final static String JSON_KEY_ADDRESS = "address";
    private final static String JSON_KEY_ENCRYPTION = "encryption";
    private final static String JSON_KEY_STRENGTH = "strength";
    private final static String JSON_KEY_HIDDEN = "hidden";

    @SerializedName(JSON_KEY_HIDDEN)
    private boolean mHidden;

    @SerializedName(JSON_KEY_ESSID)
    private String mEssid;

    @SerializedName(JSON_KEY_CHANNEL)
    private int mChannel;

    @SerializedName(JSON_KEY_MODE)
    private String mMode;

    @SerializedName(JSON_KEY_ADDRESS)
    private String mAddress;

    @SerializedName(JSON_KEY_ENCRYPTION)
    private String mEncryption;

    @SerializedName(JSON_KEY_STRENGTH)
    private int mStrength;



    /**
     * Leaves every field at its default (false, 0 or null) until JSON mapping or the setters fill
     * it.
     */
    public DeviceWifiListItem()
    {

    }



    // ------------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------------

    @Override
    public int compareTo(DeviceWifiListItem object)
    {
        // Orders by strength alone, highest first. With this item at 80 and the other at 40 the
        // result is -1, so this item sorts ahead. Equal strengths return 0 whatever the other
        // fields hold.
        if (mStrength == object.mStrength)
            return 0;
        else if (mStrength > object.mStrength)
            return -1;
        else
            return 1;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Requires the exact same class and then compares every field. The String fields are
        // checked null-safely, so two nulls count as equal.
        boolean result = o != null && getClass() == o.getClass();
        if (!result)
            return false;
        DeviceWifiListItem that = (DeviceWifiListItem) o;
        if (mHidden != that.mHidden) return false;
        if (mChannel != that.mChannel) return false;
        if (mStrength != that.mStrength) return false;
        if (mEssid != null ? !mEssid.equals(that.mEssid) : that.mEssid != null) return false;
        if (mMode != null ? !mMode.equals(that.mMode) : that.mMode != null) return false;
        if (mAddress != null ? !mAddress.equals(that.mAddress) : that.mAddress != null)
            return false;
        return mEncryption != null ? mEncryption.equals(that.mEncryption) : that.mEncryption ==
                null;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same seven fields that equals compares, using the usual multiply-by-31 step,
        // so equal items always give equal hashes; a null String adds 0.
        int result = (mHidden ? 1 : 0);
        result = 31 * result + (mEssid != null ? mEssid.hashCode() : 0);
        result = 31 * result + mChannel;
        result = 31 * result + (mMode != null ? mMode.hashCode() : 0);
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + (mEncryption != null ? mEncryption.hashCode() : 0);
        result = 31 * result + mStrength;
        return result;
    }

    @Override
    public String toString()
    {
        return "DeviceWifiListItem{" +
            "mManual=" + mHidden +
            ", mEssid='" + mEssid + '\'' +
            ", mChannel=" + mChannel +
            ", mMode='" + mMode + '\'' +
            ", mAddress='" + mAddress + '\'' +
            ", mEncryption='" + mEncryption + '\'' +
            ", mStrength=" + mStrength +
            '}';
    }

    // ------------------------------------------------------------------------
    // GETTERS
    // ------------------------------------------------------------------------

    /*
     * Return the BSSID of the WAP.
     */

    public String getAddress()
    {
        return mAddress;
    }

    /*
     * Return the channel number that this WAP presents on.
     */

    public int getChannel()
    {
        return mChannel;
    }

    /*
     * Return the network name (SSID) of the WAP.
     */

    public String getEssid()
    {
        return mEssid;
    }

    /*
     * Return the current connection mode.
     */

    public String getMode()
    {
        return mMode;
    }

    /*
     * Return one of the following encryption strings to identify the encryption type.
     *   - open
     *   - WEP
     *   - WPA
     *   - WPA2
     *   - WPA3
     *   - WPAEnterprise
     * If none of above matches, return open
     */

    @WifiSecurity.Security
    public String getSecurity()
    {
        // The null and empty check comes first because switching on a null String throws
        // NullPointerException. The match is case-sensitive: "WPA2" comes back as is, while
        // "wpa2", "WEP128", an empty string or null all yield "open".
        if (mEncryption != null && mEncryption.length() != 0)
        {
            switch (mEncryption)
            {
                case "open":
                case "WEP":
                case "WPA":
                case "WPA2":
                case "WPA3":
                case "WPAEnterprise":
                    return mEncryption;
            }
        }
        return "open";
    }

    /*
     * Return the signal strength of the WAP.
     */

    public Integer getStrength()
    {
        // The int field is boxed on return, so callers always get a non-null Integer.
        return mStrength;
    }

    // ------------------------------------------------------------------------
    // SETTERS
    // ------------------------------------------------------------------------

    public void setAddress(String address)
    {
        mAddress = address;
    }

    public void setChannel(int channel)
    {
        mChannel = channel;
    }

    public void setEssid(String essid)
    {
        mEssid = essid;
    }

    public boolean isHidden()
    {
        return mHidden;
    }

    public void setIsManual(boolean manual)
    {
        // Sets the same flag that isHidden reads.
        mHidden = manual;
    }

    public void setMode(String mode)
    {
        mMode = mode;
    }

    public void setSecurity(@WifiSecurity.Security String security)
    {
        // Stores the value unchecked; getSecurity still falls back to "open" for anything outside
        // its known set.
        mEncryption = security;
    }

    public void setStrength(int strength)
    {
        mStrength = strength;
    }

    // ------------------------------------------------------------------------
    // IMPLEMENTATION OF PARCELABLE
    // ------------------------------------------------------------------------

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The boolean is written as the int 1 or 0. The order of these seven writes must match the
        // reads in the Parcel constructor exactly.
        dest.writeInt(mHidden ? 1 : 0);
        dest.writeString(mEssid);
        dest.writeInt(mChannel);
        dest.writeString(mMode);
        dest.writeString(mAddress);
        dest.writeString(mEncryption);
        dest.writeInt(mStrength);
    }

    /**
     * Lets Android rebuild single items and arrays of items from a Parcel, delegating to the
     * package-private Parcel constructor.
     */
    public static final Creator<DeviceWifiListItem> CREATOR = new Creator<DeviceWifiListItem>()
    {
        public DeviceWifiListItem createFromParcel(Parcel in)
        {
            return new DeviceWifiListItem(in);
        }

        @Override
        public DeviceWifiListItem[] newArray(int size)
        {
            return new DeviceWifiListItem[size];
        }
    };

    DeviceWifiListItem(Parcel in)
    {
        // Reads the fields back in write order; any non-zero int becomes true for the hidden flag.
        mHidden = in.readInt() != 0;
        mEssid = in.readString();
        mChannel = in.readInt();
        mMode = in.readString();
        mAddress = in.readString();
        mEncryption = in.readString();
        mStrength = in.readInt();
    }
}
