/*
 * Carries screensaver settings: an enabled flag, a widget name and a loose map of mode descriptors
 * read from JSON. getCurrentMode turns that map into a ScreenSaverMode. Parcelling writes the flag
 * as an int, then the widget, then the map, and the Parcel constructor reads them back in that
 * order. equals, hashCode and toString look only at the flag and the widget, so two instances that
 * differ only in their modes compare equal.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;
import app.json.Content;
import com.google.gson.annotations.SerializedName;

import com.jalvazo.platform.sky.model.info.ScreenSaverMode;

import java.time.LocalTime;
import java.util.Objects;

import java.util.Map;

public final class DeviceInfoScreensaver implements Content, Parcelable
{
    private static final String JSON_KEY_MODES = "modes";
    private static final String JSON_KEY_ENABLED = "enabled";
    private static final String JSON_KEY_WIDGET = "widget";

    public static final Parcelable.Creator<DeviceInfoScreensaver> CREATOR = new Creator<DeviceInfoScreensaver>() {
        @Override
        public DeviceInfoScreensaver createFromParcel(Parcel source) {
            return new DeviceInfoScreensaver(source);
        }

        @Override
        public DeviceInfoScreensaver[] newArray(int size) {
            return new DeviceInfoScreensaver[size];
        }
    };

    @SerializedName(JSON_KEY_ENABLED)
    private boolean mEnabled;
    @SerializedName(JSON_KEY_WIDGET)
    private String mWidget;
    /**
     * getCurrentMode casts each value to a map holding a Boolean under "enabled", and for
     * time_based also start and end time strings.
     */
    @SerializedName(JSON_KEY_MODES)
    private Map<String, Object> mModes;

    public DeviceInfoScreensaver()
    {
    }

    DeviceInfoScreensaver(Parcel in)
    {
        // The boolean travels as an int, 1 or 0, matching writeToParcel.
        mEnabled = in.readInt() != 0;
        mWidget = in.readString();

        mModes = in.readHashMap(DeviceInfoScreensaver.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfoScreensaver that = (DeviceInfoScreensaver) o;
        if (mEnabled != that.mEnabled) return false;
        // Modes are left out of the comparison, in step with hashCode.
        return Objects.equals(mWidget, that.mWidget);

    }

    /**
     * Starts from Off and visits every key; an enabled time_based or when_dark entry replaces the
     * current pick, so when both are enabled the map's iteration order decides. Other keys are
     * ignored. mModes must be set first, and each known descriptor needs a Boolean under enabled
     * because it is unboxed.
     */
    public ScreenSaverMode getCurrentMode()
    {
        ScreenSaverMode selectedMode = ScreenSaverMode.Off.INSTANCE;

        for (String key: mModes.keySet()) {
            @SuppressWarnings("unchecked")
            Map<String,Object> modeDescriptor = (Map<String,Object>)mModes.get(key);
            if (key.equals("time_based")) {
                if ((Boolean)modeDescriptor.get(JSON_KEY_ENABLED)) {
                    String startTimeString = (String)modeDescriptor.get("local_time_start");
                    // LocalTime.parse takes the ISO form such as "07:30"; an absent key leaves
                    // that bound null.
                    LocalTime startTime = startTimeString != null ? LocalTime.parse(startTimeString) : null;
                    String endTimeString = (String)modeDescriptor.get("local_time_end");
                    LocalTime endTime = endTimeString != null ? LocalTime.parse(endTimeString) : null;
                    selectedMode = new ScreenSaverMode.TimeBased(startTime, endTime);
                }
            } else if (key.equals("when_dark")) {
                if ((Boolean)modeDescriptor.get(JSON_KEY_ENABLED)) {
                    selectedMode = ScreenSaverMode.WhenDark.INSTANCE;
                }
            }
        }

        return selectedMode;
    }

    public Map<String, Object> getModes() {
        return mModes;
    }

    public String getWidget() {
        return mWidget;
    }

    @Override
    public int hashCode() {
        int result = (mEnabled ? 1 : 0);
        result = 31 * result + (mWidget != null ? mWidget.hashCode() : 0);
        return result;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Creates a one-slot ArrayMap on first use; putting an existing key replaces its descriptor.
     */
    public void setMode(String key, Map<?,?> modeDescriptor)
    {
        if (mModes == null) {
            mModes = new ArrayMap<>(1);
        }

        mModes.put(key, modeDescriptor);
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setModes(Map<String, Object> modes) {
        mModes = modes;
    }

    public void setWidget(String widget) {
        mWidget = widget;
    }

    @Override
    public String toString() {
        return "DeviceInfoScreensaver{" +
                "mEnabled=" + mEnabled +
                ", mWidget='" + mWidget + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnabled ? 1 : 0);
        dest.writeString(mWidget);
        // The map goes last so the constructor's readHashMap follows the int and the string.
        dest.writeMap(mModes);
    }
}
