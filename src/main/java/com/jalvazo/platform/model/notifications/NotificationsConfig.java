/*
 * Notification settings that travel both as JSON, through the Gson SerializedName keys, and
 * between Android components as a Parcelable. The top level holds a filtering flag, one sound
 * choice and a map from string key to per-device state, and the two nested Parcelable types carry
 * those parts. Each writeToParcel and its Parcel constructor must use the same field order,
 * because a Parcel stores values by position and not by name.
 */
package com.jalvazo.platform.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import app.json.Content;
import com.google.gson.annotations.SerializedName;


public class NotificationsConfig implements Content, Parcelable {
    /**
     * These constants are the JSON keys, so changing one changes the JSON that is accepted and
     * produced.
     */
    private static final String JSON_KEY_DEVICES = "devices";
    private static final String JSON_KEY_SOUND="sound";
    private static final String JSON_KEY_SUPPORT_FILTERING="support_filtering";

    @SerializedName(JSON_KEY_SUPPORT_FILTERING)
    private boolean support_filtering;

    @SerializedName(JSON_KEY_SOUND)
    private SoundNotification soundNotification;

    @SerializedName(JSON_KEY_DEVICES)
    private Map<String, DeviceInfoNotification> mAddressDevices;

    /**
     * Reads in the same order writeToParcel writes: the device map, then the sound, then the
     * filtering byte.
     */
    private NotificationsConfig(Parcel in) {
        // readMap fills the given map, so it must exist first
        this.mAddressDevices = new HashMap<>();
        in.readMap(this.mAddressDevices, DeviceInfoNotification.class.getClassLoader());
        this.soundNotification = in.readParcelable(SoundNotification.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only emits 1 or 0.
        this.support_filtering = in.readByte() != 0;
    }

    /**
     * Leaves the map and sound null and filtering false until they are set, so the getters can
     * return null.
     */
    public NotificationsConfig(){}

    /**
     * Stores the map as given, without copying, so later changes made through the caller's
     * reference show up in getAddressDevices.
     */
    public NotificationsConfig(Map<String, DeviceInfoNotification> addressDevices, SoundNotification soundNotification, boolean support_filtering) {
        this.mAddressDevices = addressDevices;
        this.soundNotification = soundNotification;
        this.support_filtering = support_filtering;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeMap needs keys and values the Parcel can write; DeviceInfoNotification qualifies
        // because it is Parcelable.
        dest.writeMap(this.mAddressDevices);
        dest.writeParcelable(this.soundNotification, flags);
        dest.writeByte((byte) (this.support_filtering ? 1 : 0));
    }

    public static final Creator<NotificationsConfig> CREATOR = new Creator<NotificationsConfig>() {
        @Override
        public NotificationsConfig createFromParcel(Parcel in) {
            return new NotificationsConfig(in);
        }

        // Only allocates an array of nulls; the Parcelable framework fills it.
        @Override
        public NotificationsConfig[] newArray(int size) {
            return new NotificationsConfig[size];
        }
    };


    public Map<String, DeviceInfoNotification> getAddressDevices() {
        return this.mAddressDevices;
    }

    public SoundNotification getSoundNotification() {
        return soundNotification;
    }

    public boolean isFilteringSupported() {
        return support_filtering;
    }

    public void setSoundNotification(SoundNotification soundNotification) {
        this.soundNotification = soundNotification;
    }

    public static class DeviceInfoNotification implements Content, Parcelable {

        /**
         * The "connected" key feeds the field named connectable, which isConnected returns.
         */
        private static final String JSON_KEY_DEVICE_CONTACTABLE="connected";
        private static final String JSON_KEY_DEVICE_STATE="enabled";

        @SerializedName(JSON_KEY_DEVICE_CONTACTABLE)
        private boolean connectable;

        @SerializedName(JSON_KEY_DEVICE_STATE)
        private boolean enabled;

        public DeviceInfoNotification(boolean state, boolean contactable) {
            this.enabled = state;
            this.connectable = contactable;
        }

        /**
         * Reads enabled and then connectable, matching writeToParcel below; swapping the order on
         * one side would swap the two flags.
         */
        protected DeviceInfoNotification(Parcel in) {
            this.enabled = in.readByte() != 0;
            this.connectable = in.readByte() != 0;
        }

        public static final Creator<DeviceInfoNotification> CREATOR = new Creator<DeviceInfoNotification>() {
            @Override
            public DeviceInfoNotification createFromParcel(Parcel in) {
                return new DeviceInfoNotification(in);
            }

            @Override
            public DeviceInfoNotification[] newArray(int size) {
                return new DeviceInfoNotification[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeByte((byte) (connectable ? 1 : 0));
        }

        public boolean isConnected() {
            return this.connectable;
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    public static class SoundNotification implements Content, Parcelable {

        private static final String JSON_KEY_ID="id";
        private static final String JSON_KEY_CATEGORY="category";

        @SerializedName(JSON_KEY_ID)
        String id;

        @SerializedName(JSON_KEY_CATEGORY)
        String category;

        /**
         * Reads category before id, the same order writeToParcel uses; either may be null because
         * writeString accepts null.
         */
        private SoundNotification(Parcel in) {
            this.category = in.readString();
            this.id = in.readString();
        }

        /**
         * Both strings stay null until they are set.
         */
        public SoundNotification(){}

        /**
         * Takes category first, then id.
         */
        public SoundNotification(String category, String id) {
            this.category = category;
            this.id = id;

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category);
            dest.writeString(id);
        }

        public static final Creator<SoundNotification> CREATOR = new Creator<SoundNotification>() {
            @Override
            public SoundNotification createFromParcel(Parcel in) {
                return new SoundNotification(in);
            }

            @Override
            public SoundNotification[] newArray(int size) {
                return new SoundNotification[size];
            }
        };

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
