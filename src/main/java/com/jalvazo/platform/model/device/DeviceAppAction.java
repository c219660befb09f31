/*
 * Describes one action entry with a title, an icon and a numeric index, read through Gson from the
 * title, icon and index keys. It can be parceled, serialized with Java serialization, and sorted.
 * Sorting uses only the index, while equality and hashing use only the title and icon.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeviceAppAction implements Parcelable, Serializable, Content, Comparable<DeviceAppAction> {

    public static final Parcelable.Creator<DeviceAppAction> CREATOR =
            new Parcelable.Creator<DeviceAppAction>() {
                @Override
                public DeviceAppAction createFromParcel(Parcel in) {
                    return new DeviceAppAction(in);
                }

                @Override
                public DeviceAppAction[] newArray(int size) {
                    return new DeviceAppAction[size];
                }
            };

    private static final String ICON = "icon";
    private static final String INDEX = "index";
    private static final String TITLE = "title";

    @SerializedName(DeviceAppAction.ICON)
    private String mIcon;

    @SerializedName(DeviceAppAction.INDEX)
    private int mIndex;

    @SerializedName(DeviceAppAction.TITLE)
    private String mTitle;

    DeviceAppAction() {
    }

    /**
     * Must read in the same order as writeToParcel: index, title, icon.
     */
    DeviceAppAction(@NonNull Parcel in) {
        mIndex = in.readInt();
        mTitle = in.readString();
        mIcon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;

        if (DeviceAppAction.class != obj.getClass()) return false;

        DeviceAppAction other = (DeviceAppAction) obj;
        // Title and icon decide equality; two actions that differ only in index are equal.
        if (mTitle == null) {
            if (other.mTitle != null) return false;
        } else if (!mTitle.equals(other.mTitle)) return false;

        if (mIcon == null) {
            return other.mIcon == null;
        }

        return mIcon.equals(other.mIcon);
    }

    public String getIcon() {
        return mIcon;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (mTitle == null ? 0 : mTitle.hashCode());
        result = 31 * result + (mIcon == null ? 0 : mIcon.hashCode());
        return result;
    }

    /**
     * Changes only the sort position; equals and hashCode are unaffected.
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeInt(mIndex);
        out.writeString(mTitle);
        out.writeString(mIcon);
    }

    @Override
    public int compareTo(@NonNull DeviceAppAction o) {
        int result;
        // Compares the values instead of subtracting them, so extreme indexes cannot overflow;
        // e.g. 3 against 7 gives -1.
        if (mIndex == o.mIndex) {
            result = 0;
        } else {
            result = mIndex < o.mIndex ? -1 : 1;
        }
        return result;
    }
}
