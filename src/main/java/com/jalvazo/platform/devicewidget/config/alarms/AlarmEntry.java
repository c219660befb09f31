/*
 * Holds one alarm's settings, with Gson names for JSON and a Parcel form for passing between
 * Android components. The time is kept as a formatted string: setTime formats a Date into it, and
 * compareTo parses it back so entries sort by time of day. equals and hashCode cover all six
 * fields, while ordering uses the time alone.
 */
package com.jalvazo.platform.devicewidget.config.alarms;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util2.DateTimeUtils;

public final class AlarmEntry implements Parcelable, Content, Comparable<AlarmEntry>
{
    /**
     * One lock shared by every instance; only the formatting call in setTime takes it, so two
     * entries never format at the same moment.
     */
    private static final Object lock = new Object();

    public static final Parcelable.Creator<AlarmEntry> CREATOR = new Parcelable.Creator<AlarmEntry>()
    {
        public AlarmEntry createFromParcel(Parcel in)
        {
            return new AlarmEntry(in);
        }

        public AlarmEntry[] newArray(int size)
        {
            return new AlarmEntry[size];
        }
    };

    @SerializedName("armed")  private boolean      mArmed;
    @SerializedName("snooze") private boolean      mSnooze;
    @SerializedName("sound")  private String       mSound;
    @SerializedName("time")   private String       mTime;//HH:mm:ss
    @SerializedName("withRadio")    private boolean      mWithRadio;

    /**
     * Starts empty and no setter fills it; the Parcel constructor appends into this same list.
     */
    @SerializedName("daysofweek")    private List<Integer> mDaysOfWeek = new ArrayList<>();

    /**
     * Defaults: armed, snooze on, sound "alarm1", the current time and no radio; the day list
     * stays empty.
     */
    AlarmEntry()
    {
        setArmed(true);
        setSnooze(true);
        setSound("alarm1");
        setTime(new Date());
        setWithRadio(false);
    }

    /**
     * Parses both stored times on each call and compares this entry's time against the other's, so
     * earlier times sort first: "07:30:00" comes before "08:00:00". Two entries with the same time
     * compare as 0 even when equals is false.
     */
    @Override
    public int compareTo(AlarmEntry another)
    {
        Date t1 = DateTimeUtils.parseFullTime(another.getTime());
        Date t2 = DateTimeUtils.parseFullTime(getTime());

        return t2.compareTo(t1);
    }

    public String getTime()
    {
        return mTime;
    }

    void setArmed(boolean armed)
    {
        this.mArmed = armed;
    }

    public void setSnooze(boolean snooze)
    {
        this.mSnooze = snooze;
    }

    public void setSound(String sound)
    {
        this.mSound = sound;
    }

    /**
     * A null Date falls back to "08:00:00" without taking the lock; any other Date is formatted
     * into the stored time string.
     */
    public void setTime(Date time)
    {
        if (time == null)
        {
            mTime = "08:00:00";
            return;
        }
        synchronized (lock)
        {
            mTime = DateTimeUtils.formatFullTime(time);
        }
    }

    void setWithRadio(boolean withRadio)
    {
        this.mWithRadio = withRadio;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans travel as one byte
     * each, and any nonzero byte means true.
     */
    private AlarmEntry(Parcel in)
    {
        mArmed = in.readByte() != 0;
        mSnooze = in.readByte() != 0;
        mSound = in.readString();
        mTime = in.readString();
        mWithRadio = in.readByte() != 0;
        in.readList(mDaysOfWeek, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlarmEntry that = (AlarmEntry) o;

        if (mArmed != that.mArmed) return false;
        if (mSnooze != that.mSnooze) return false;
        if (mWithRadio != that.mWithRadio) return false;
        if (mSound != null ? !mSound.equals(that.mSound) : that.mSound != null) return false;
        if (mTime != null ? !mTime.equals(that.mTime) : that.mTime != null) return false;
        return !(mDaysOfWeek != null ? !mDaysOfWeek.equals(that.mDaysOfWeek) : that.mDaysOfWeek != null);

    }

    @Override
    public int hashCode()
    {
        int result = (mArmed ? 1 : 0);
        result = 31 * result + (mSnooze ? 1 : 0);
        result = 31 * result + (mSound != null ? mSound.hashCode() : 0);
        result = 31 * result + (mTime != null ? mTime.hashCode() : 0);
        result = 31 * result + (mWithRadio ? 1 : 0);
        result = 31 * result + (mDaysOfWeek != null ? mDaysOfWeek.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "AlarmEntry{" +
                "mArmed=" + mArmed +
                ", mSnooze=" + mSnooze +
                ", mSound='" + mSound + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mWithRadio=" + mWithRadio +
                ", mDaysOfWeek=" + mDaysOfWeek +
                '}';
    }

    /**
     * Write order must stay in step with the Parcel constructor: armed, snooze, sound, time,
     * radio, then the day list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (mArmed ? 1 : 0));
        dest.writeByte((byte) (mSnooze ? 1 : 0));
        dest.writeString(mSound);
        dest.writeString(mTime);
        dest.writeByte((byte) (mWithRadio ? 1 : 0));
        dest.writeList(mDaysOfWeek);
    }
}
