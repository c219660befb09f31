/*
 * Parcelable group of four nullable strings (icon, uuid, title and package name) describing a
 * schedule entry, with value equality over all four. writeToParcel writes them in that order.
 * Creator.createFromParcel reads them back in one constructor call whose arguments Java evaluates
 * left to right, so the four readString calls line up with the writes. Reordering either side
 * scrambles the fields.
 */
package com.jalvazo.platform.sky.ui.device._common.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScheduleEntryInfo implements Parcelable {
    private String icon;
    private String uuid;
    private String title;
    private String packageName;

    public ScheduleEntryInfo(String icon, String uuid, String title, String packageName) {
        this.icon = icon;
        this.uuid = uuid;
        this.title = title;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ScheduleEntryInfo)) {
            return false;
        } else {
            ScheduleEntryInfo info = (ScheduleEntryInfo)other;
            // Stops at the first differing field, checked in the order icon, uuid, title,
            // packageName. Two nulls in the same field count as equal.
            return !Intrinsics.areEqual(this.icon, info.icon)?false:(!Intrinsics.areEqual(this.uuid, info.uuid)?false:(!Intrinsics.areEqual(this.title, info.title)?false:Intrinsics.areEqual(this.packageName, info.packageName)));
        }
    }

    @Override
    public int hashCode() {
        int result = this.icon == null?0:this.icon.hashCode();
        byte prime = 31;
        result *= prime;
        int fieldHash = this.uuid == null?0:this.uuid.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.title == null?0:this.title.hashCode();
        // Every null field hashes as 0, and each field is folded in as result * 31 + hash.
        // Example: all four null gives 0; only packageName set gives packageName.hashCode().
        return (result + fieldHash) * prime + (this.packageName == null?0:this.packageName.hashCode());
    }

    @Override
    public String toString() {
        String icon = this.icon;
        String uuid = this.uuid;
        String title = this.title;
        String packageName = this.packageName;
        // packageName is printed under the label "package".
        return "ScheduleEntryInfo(icon=" + icon + ", uuid=" + uuid + ", title=" + title + ", package=" + packageName + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.icon);
        out.writeString(this.uuid);
        out.writeString(this.title);
        out.writeString(this.packageName);
    }

    public static final class Creator implements Parcelable.Creator<ScheduleEntryInfo> {
        @Override
        public ScheduleEntryInfo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new ScheduleEntryInfo(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ScheduleEntryInfo[] newArray(int size) {
            return new ScheduleEntryInfo[size];
        }
    }

    /**
     * Parcel uses this when unmarshalling an instance, for example when ScheduleEntryEditable
     * reads its entryInfo through readParcelable.
     */
    public static final Parcelable.Creator<ScheduleEntryInfo> CREATOR = new Creator();

}
