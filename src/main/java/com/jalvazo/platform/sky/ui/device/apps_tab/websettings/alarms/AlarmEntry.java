/*
 * Holds one alarm: an armed flag, snooze and radio flags, a sound name, a time string and the
 * repeat days. It travels through a Parcel, where writeToParcel and AlarmEntryCreator must handle
 * the same fields in the same order. Entries sort by parsed clock time. Of the two mask-taking
 * members, the constructor fills unset fields with fixed values, while copyDefaults fills them
 * from an existing entry.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AlarmEntry implements Parcelable, Content, Comparable<AlarmEntry> {

    public static final AlarmEntry.Companion companion = new AlarmEntry.Companion(null);
    public static final Parcelable.Creator<AlarmEntry> CREATOR = new AlarmEntryCreator();
    private static final Object lock = new Object();

    private boolean isArmed;
    private boolean isSnooze;
    private String sound;
    private String time;
    private boolean isWithRadio;

    /**
     * May be null: the parcel format carries a presence flag for it, and equals and hashCode treat
     * null as an ordinary value.
     */
    private List<Integer> daysOfWeek;

    // Copies the entry; every field whose bit is set in mask keeps the entry's own value.
    public static AlarmEntry copyDefaults(
            AlarmEntry entry,
            boolean isArmed,
            boolean isSnooze,
            String sound,
            String time,
            boolean isWithRadio,
            List daysOfWeek,
            int mask,
            Object marker
    ) {
        // Example: mask 12 (bits 4 and 8) keeps the entry's sound and time and takes the other
        // four fields from the arguments; mask 0 uses every argument; the marker is never read.
        isArmed = (mask & 1) != 0 ? entry.isArmed : isArmed;
        isSnooze = (mask & 2) != 0 ? entry.isSnooze : isSnooze;
        sound = (mask & 4) != 0 ? entry.sound : sound;
        time = (mask & 8) != 0 ? entry.time : time;
        isWithRadio = (mask & 16) != 0 ? entry.isWithRadio : isWithRadio;
        daysOfWeek = (mask & 32) != 0 ? entry.daysOfWeek : daysOfWeek;
        return entry.copy(isArmed, isSnooze, sound, time, isWithRadio, daysOfWeek);
    }

    /**
     * Builds a fresh entry, but the days list is passed by reference, so the copy and the caller
     * share it.
     */
    public final AlarmEntry copy(boolean isArmed, boolean isSnooze, String sound, String time, boolean isWithRadio, List<Integer> daysOfWeek) {
        return new AlarmEntry(isArmed, isSnooze, sound, time, isWithRadio, daysOfWeek);
    }

    @Override
    public int compareTo(AlarmEntry other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares chronologically by parsing both strings with LocalTime.parse; a null or non-ISO
        // time throws from the parse.
        LocalTime parse = LocalTime.parse(other.time);
        return LocalTime.parse(this.time).compareTo(parse);
    }

    public final List<Integer> getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public final String getSound() {
        return this.sound;
    }

    public final String getTime() {
        return this.time;
    }

    public final boolean isArmed() {
        return this.isArmed;
    }

    public final boolean isSnooze() {
        return this.isSnooze;
    }

    public final boolean isWithRadio() {
        return this.isWithRadio;
    }

    public AlarmEntry(boolean isArmed, boolean isSnooze, String sound, String time, boolean isWithRadio, List<Integer> daysOfWeek) {
        super();
        this.isArmed = isArmed;
        this.isSnooze = isSnooze;
        this.sound = sound;
        this.time = time;
        this.isWithRadio = isWithRadio;
        this.daysOfWeek = daysOfWeek;
    }

    // Every field whose bit is set in mask takes its default value.
    public AlarmEntry(
            boolean isArmed,
            boolean isSnooze,
            String sound,
            String time,
            boolean isWithRadio,
            List daysOfWeek,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Defaults are armed and snooze true, sound "alarm1", time the current local time
        // formatted with ISO_LOCAL_TIME, radio false, and a new empty days list. For example, mask
        // 12 replaces only sound and time.
        this((mask & 1) != 0 ? true : isArmed,
                (mask & 2) != 0 ? true : isSnooze,
                (mask & 4) != 0 ? "alarm1" : sound,
                (mask & 8) != 0 ? LocalTime.now().format(DateTimeFormatter.ISO_LOCAL_TIME) : time,
                (mask & 16) != 0 ? false : isWithRadio,
                (mask & 32) != 0 ? new ArrayList() : daysOfWeek);
    }

    public AlarmEntry() {
        // Mask 63 sets all six bits, so every null or false argument is ignored and each field
        // takes its default.
        this(false, false, (String)null, (String)null, false, (List)null, 63, (DefaultConstructorMarker) null);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all six fields, using null-safe equality for the strings and the days list; list
     * equality depends on order, so [1, 3] and [3, 1] differ.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AlarmEntry)) {
            return false;
        } else {
            AlarmEntry other = (AlarmEntry)object;
            if (this.isArmed != other.isArmed) {
                return false;
            } else if (this.isSnooze != other.isSnooze) {
                return false;
            } else if (!Intrinsics.areEqual(this.sound, other.sound)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, other.time)) {
                return false;
            } else if (this.isWithRadio != other.isWithRadio) {
                return false;
            } else {
                return Intrinsics.areEqual(this.daysOfWeek, other.daysOfWeek);
            }
        }
    }

    /**
     * Combines the same six fields as equals with multiplier 31; an entry that is only armed, with
     * everything else false or null, gives 31^5 = 28629151.
     */
    @Override
    public int hashCode() {
        int result = (this.isArmed ? 1 : 0) * 31;
        result = (result + (this.isSnooze ? 1 : 0)) * 31;
        result = (result + (this.sound == null ? 0 : this.sound.hashCode())) * 31;
        result = (result + (this.time == null ? 0 : this.time.hashCode())) * 31;
        result = (result + (this.isWithRadio ? 1 : 0)) * 31;
        return result + (this.daysOfWeek != null ? this.daysOfWeek.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AlarmEntry(isArmed=" + this.isArmed + ", isSnooze=" + this.isSnooze + ", sound=" + this.sound + ", time=" + this.time + ", isWithRadio=" + this.isWithRadio() + ", daysOfWeek=" + this.daysOfWeek + ')';
    }

    /**
     * Layout: armed, snooze, sound, time and radio, then a presence flag for the days list, its
     * size and each day; days [1, 3] write 1, 2, 1, 3 after the radio int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(isArmed ? 1 : 0);
        parcel.writeInt(isSnooze ? 1 : 0);
        parcel.writeString(sound);
        parcel.writeString(time);
        parcel.writeInt(isWithRadio ? 1 : 0);
        if (daysOfWeek == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(daysOfWeek.size());
            for (Integer integer : daysOfWeek) {
                int intValue = integer;
                parcel.writeInt(intValue);
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change to one side must be mirrored in
     * the other, or every later field shifts.
     */
    public static final class AlarmEntryCreator implements Creator<AlarmEntry> {
        @Override
        public final AlarmEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            boolean armed = parcel.readInt() != 0;
            boolean snooze = parcel.readInt() != 0 ? true : false;
            String sound = parcel.readString();
            String time = parcel.readString();
            boolean withRadio = parcel.readInt() != 0 ? true : false;
            ArrayList<Integer> days;
            // A zero flag restores a null list rather than an empty one, so equals still holds
            // after the round trip.
            if (parcel.readInt() == 0) {
                days = null;
            } else {
                int count = parcel.readInt();
                days = new ArrayList<>(count);

                for (int index = 0; index != count; ++index) {
                    days.add(parcel.readInt());
                }
            }

            return new AlarmEntry(armed, snooze, sound, time, withRadio, days);
        }

        @Override
        public final AlarmEntry[] newArray(int size) {
            return new AlarmEntry[size];
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
