/*
 * Carries the GUI status indicator flags of the device, here only the Wi-Fi connection flag, read
 * from the JSON key "wifi_connection" or from a Parcel as a single byte.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceGuiStatusIndicators implements Content, Parcelable {
    //-- JSON PROPERTIES --
    private static final String JSON_KEY_GUI_STATUS_INDICATOR = "wifi_connection";

    @SerializedName(JSON_KEY_GUI_STATUS_INDICATOR)
    private Boolean mWifiConnection;

    public DeviceGuiStatusIndicators() {
        // Empty on purpose
    }

    protected DeviceGuiStatusIndicators(Parcel in) {
        // Any non-zero byte reads as true, so a null flag, written as 0, comes back as false
        // rather than null.
        mWifiConnection = in.readByte() != 0;
    }

    public static final Creator<DeviceGuiStatusIndicators> CREATOR =
            new Creator<DeviceGuiStatusIndicators>() {
        @Override
        public DeviceGuiStatusIndicators createFromParcel(final Parcel source) {
            return new DeviceGuiStatusIndicators(source);
        }

        @Override
        public DeviceGuiStatusIndicators[] newArray(final int size) {
            return new DeviceGuiStatusIndicators[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Uses instanceof, so null is rejected and a subclass instance with the same flag compares
        // equal.
        if (!(other instanceof DeviceGuiStatusIndicators)) {
            return false;
        }
        final DeviceGuiStatusIndicators indicators = (DeviceGuiStatusIndicators) other;
        // Objects.equals treats two null flags as equal, and hashCode reads the same getter, so
        // equal objects hash alike.
        return Objects.equals(getWifiConnection(), indicators.getWifiConnection());
    }

    public Boolean getWifiConnection() {
        return mWifiConnection;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getWifiConnection());
    }

    public void setWifiConnection(final Boolean wifiConnection) {
        this.mWifiConnection = wifiConnection;
    }

    @Override
    public String toString() {
        return "DeviceGuiStatusIndicators" +
               "{mWifiConnection='" + mWifiConnection + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes 1 only for Boolean.TRUE; both false and null become 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(mWifiConnection) ? 1 : 0));
    }
}
