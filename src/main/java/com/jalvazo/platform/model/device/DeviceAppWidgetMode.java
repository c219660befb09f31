/*
 * Describes one working mode of an app widget: an optional enabled flag, an optional cycle count
 * and a list of ScheduleEntry items, loaded by Gson from JSON or carried through a Parcel.
 * isEnabled derives the state from the cycle count when the flag is absent, and
 * isWidgetScheduledToday checks each entry's days against today's day from TimeUtils. The parcel
 * constructor must read the three fields in the order writeToParcel writes them.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.TimeUtils;

import java.util.List;

/**
 * Class representing a concrete mode definition for a device app widget.
 */
public final class DeviceAppWidgetMode implements Parcelable, Content {
    // ------ JSON PROPERTIES ------
    private static final String ENABLED = "enabled";
    private static final String CYCLES = "cycles";
    private static final String ENTRIES = "entries";

    /**
     * Boxed so that a value missing from the JSON stays null, which lets isEnabled fall back to
     * the cycle count.
     */
    @SerializedName(ENABLED)
    private Boolean mEnabled;

    @SerializedName(CYCLES)
    private Integer mCycles;

    @SerializedName(ENTRIES)
    private List<ScheduleEntry> mEntries;

    /**
     * Empty constructor for JSON parsing.
     */
    public DeviceAppWidgetMode() {
        // Empty on purpose.
    }

    protected DeviceAppWidgetMode(final Parcel in) {
        // The boxed values go through readSerializable and writeSerializable so that a null
        // survives the round trip, which a plain int or boolean write could not carry.
        mEnabled = (Boolean) in.readSerializable();
        mCycles = (Integer) in.readSerializable();
        // Pairs with writeTypedList, so a null list written there comes back as null.
        mEntries = in.createTypedArrayList(ScheduleEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DeviceAppWidgetMode.class != o.getClass()) {
            return false;
        }

        final DeviceAppWidgetMode that = (DeviceAppWidgetMode) o;

        if (mEnabled != null ? !mEnabled.equals(that.mEnabled) : that.mEnabled != null) {
            return false;
        }
        if (mCycles != null ? !mCycles.equals(that.mCycles) : that.mCycles != null) {
            return false;
        }
        if (mEntries != null ?
                !mEntries.equals(that.mEntries) :
                that.mEntries != null) {
            return false;
        }
        return true;
    }

    public Integer getCycles() {
        return mCycles;
    }

    public List<ScheduleEntry> getEntries() {
        return mEntries;
    }

    @Override
    public int hashCode() {
        int result = mEnabled != null ? mEnabled.hashCode() : 0;
        result = 31 * result + (mCycles != null ? mCycles.hashCode() : 0);
        result = 31 * result + (mEntries != null ? mEntries.hashCode() : 0);
        return result;
    }

    public boolean isEnabled() {
        // An explicit flag wins; otherwise the mode counts as enabled only when cycles is set and
        // at least 1, e.g. a null flag with cycles 0 gives false and with cycles 3 gives true.
        return mEnabled != null ? mEnabled : mCycles != null && mCycles >= 1;
    }

    /**
     * Checks if any schedule entry of this mode includes the current day.
     *
     * @return True if the widget is scheduled today, false otherwise.
     */
    public boolean isWidgetScheduledToday() {
        if (mEntries == null) {
            return false;
        }
        // Returns on the first entry whose days include today, and an empty list yields false;
        // each entry's getDays must be non-null because contains is called on it directly.
        for (ScheduleEntry entry : mEntries) {
            if (entry.getDays().contains(TimeUtils.getCurrentDayOfWeek())) {
                return true;
            }
        }

        return false;
    }

    public void setCycles(final Integer cycles) {
        this.mCycles = cycles;
    }

    @Override
    public String toString() {
        return "DeviceAppWidgetMode{"
                + "mEnabled=" + mEnabled
                + ", mCycles=" + mCycles
                + ", mEntries=" + mEntries
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mEnabled);
        dest.writeSerializable(mCycles);
        dest.writeTypedList(mEntries);
    }

    public static final Creator<DeviceAppWidgetMode> CREATOR
            = new Creator<DeviceAppWidgetMode>() {
        @Override
        public DeviceAppWidgetMode createFromParcel(final Parcel source) {
            return new DeviceAppWidgetMode(source);
        }

        @Override
        public DeviceAppWidgetMode[] newArray(final int size) {
            return new DeviceAppWidgetMode[size];
        }
    };

}
