/*
 * Icon setting as a Gson-serialized and parcelled record under the keys id, name and icon, the
 * same keys Base64IconUtils.toSettingsMap writes. Identity rests on id alone.
 */
package com.jalvazo.platform.devicewidget.config.icon;

import android.os.Parcel;

/**
 * Icon setting as stored in widget settings.
 */

public class IconSettingConfig implements android.os.Parcelable, app.json.Content {
    @com.google.gson.annotations.SerializedName("id")
    private long id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("icon")
    private String icon;

    public static final Creator<IconSettingConfig> CREATOR = new Creator<IconSettingConfig>() {
        @Override
        public IconSettingConfig createFromParcel(Parcel parcel) {
            return new IconSettingConfig(parcel);
        }

        @Override
        public IconSettingConfig[] newArray(int size) {
            return new IconSettingConfig[size];
        }
    };

    IconSettingConfig() {
    }

    /**
     * Reads id, name and icon in the exact order writeToParcel writes them.
     */
    IconSettingConfig(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals an IconSettingConfig.
        if (o == null || getClass() != o.getClass()) return false;

        IconSettingConfig that = (IconSettingConfig) o;

        // Only id is compared, so two configs with the same id but a different name or icon count
        // as equal.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id
        // 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, which becomes 0 after the int cast.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "IconSetting{" +
                "mId=" + id +
                ", mName='" + name + '\'' +
                ", mIcon='" + icon + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(icon);
    }
}
