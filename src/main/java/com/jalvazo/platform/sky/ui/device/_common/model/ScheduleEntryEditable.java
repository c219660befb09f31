/*
 * Parcelable schedule entry holding a ScheduleEntryInfo, an optional id, a widget id, a time
 * string and a list of days. It can only be built from a Parcel: CREATOR and the public marker
 * constructor both go through the private Parcel constructor. That constructor reads the fields in
 * the exact order writeToParcel writes them: entry info, id, widget id, time, days. entryInfo,
 * widgetId and time must be non-null when read, and equals and hashCode cover all five fields.
 */
package com.jalvazo.platform.sky.ui.device._common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleEntryEditable implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Passes a null marker; the marker argument is only used to pick the constructor overload.
     */
    public static final Parcelable.Creator<ScheduleEntryEditable> CREATOR = new Parcelable.Creator<ScheduleEntryEditable>() {
        @Override
        public ScheduleEntryEditable createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ScheduleEntryEditable(in, null);
        }

        @Override
        public ScheduleEntryEditable[] newArray(int size) {
            return new ScheduleEntryEditable[size];
        }
    };
    /**
     * Starts empty so readList in the Parcel constructor can add the read elements into it. The
     * raw List type means element types are not checked.
     */
    private List days = new ArrayList();
    private ScheduleEntryInfo entryInfo;
    private String id;
    private String time;
    private String widgetId;

    private ScheduleEntryEditable(Parcel parcel) {
        Parcelable entryInfo = parcel.readParcelable(ScheduleEntryInfo.class.getClassLoader());
        // Intrinsics.checkNotNull throws NullPointerException if the parcel carried a null entry
        // info. The same applies to widgetId and time below.
        Intrinsics.checkNotNull(entryInfo);
        this.entryInfo = (ScheduleEntryInfo)entryInfo;
        // id is the only string read without a null check, so it may stay null.
        this.id = parcel.readString();
        String widgetId = parcel.readString();
        Intrinsics.checkNotNull(widgetId);
        this.widgetId = widgetId;
        String time = parcel.readString();
        Intrinsics.checkNotNull(time);
        this.time = time;
        // readList adds to the existing list rather than replacing it. int.class has no class
        // loader, so null is passed as the loader.
        parcel.readList(this.days, int.class.getClassLoader());
    }

    /**
     * Returns the field itself, so changes made through the returned list change this entry.
     */
    public final List getDays() {
        return this.days;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    public ScheduleEntryEditable(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else {
            if(other == null) {
                return false;
            } else if(!Intrinsics.areEqual(ScheduleEntryEditable.class, other.getClass())) {
                return false;
            } else {
                boolean result =false;
                ScheduleEntryEditable editable = (ScheduleEntryEditable)other;
                if(!Intrinsics.areEqual(this.entryInfo, editable.entryInfo)) {
                    return false;
                } else {
                    // Two null ids count as equal; a null id against a non-null id fails.
                    if(this.id != null) {
                        if(!Intrinsics.areEqual(this.id, editable.id)) {
                            return result;
                        }
                    } else if(editable.id != null) {
                        return result;
                    }

                    if(!Intrinsics.areEqual(this.widgetId, editable.widgetId)) {
                        return result;
                    } else {
                        if(!Intrinsics.areEqual(this.time, editable.time)) {
                            return result;
                        } else {
                            if(!Intrinsics.areEqual(this.days, editable.days)) {
                                return result;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int hashCode = this.entryInfo.hashCode();
        byte prime = 31;
        hashCode *= prime;
        int idHash = this.id != null?this.id.hashCode():0;

        // A null id contributes 0. Example: if every other hash is 0 and the id is null, the
        // result is 0; otherwise each field is folded in as result * 31 + hash, in the order
        // entryInfo, id, widgetId, time, days.
        return (((hashCode + idHash) * prime + this.widgetId.hashCode()) * prime + this.time.hashCode()) * prime + this.days.hashCode();
    }

    @Override
    public String toString() {
        ScheduleEntryInfo entryInfo = this.entryInfo;
        String id = this.id;
        String widgetId = this.widgetId;
        String time = this.time;
        List days = this.days;
        // The labels in this text differ from the field names, so do not parse it expecting the
        // field names.
        return "EntryEditable{mEntryInfoInfo=" + entryInfo + ", mId=\'" + id + "\', mWidget_id=\'" + widgetId + "\', mTime=\'" + time + "\', mDays=" + days + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeParcelable(this.entryInfo, flags);
        dest.writeString(this.id);
        dest.writeString(this.widgetId);
        dest.writeString(this.time);
        dest.writeList(this.days);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
