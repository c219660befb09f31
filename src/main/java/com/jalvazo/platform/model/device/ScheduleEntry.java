/*
 * Represents one schedule slot, with an id, a widget id, a time string and a list of day numbers
 * mapped from JSON. It also holds a ScheduleEntryInfo, which has no JSON key and is set only
 * through its setter. An entry can be built from a ScheduleEntryEditable or from raw values, and
 * entries sort by time parsed through DateTimeUtils. The Parcel carries only the id, widget id,
 * time and days, so an entry rebuilt from a Parcel has a null ScheduleEntryInfo.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.sky.ui.device._common.model.ScheduleEntryEditable;
import com.jalvazo.platform.sky.ui.device._common.model.ScheduleEntryInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.DateTimeUtils;

public class ScheduleEntry implements
        Content,
        Parcelable,
        Comparable<ScheduleEntry>
{
    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_WIDGET_ID = "widget_id";
    private static final String JSON_KEY_TIME = "time";
    private static final String JSON_KEY_DAYS = "days";

    private ScheduleEntryInfo mScheduleEntryInfo;

    /**
     * Starts as an empty list, so the Parcel constructor can read into it and equals and hashCode
     * can use it without a null check.
     */
    @SerializedName(JSON_KEY_DAYS)
    private List<Integer> mDays = new ArrayList<>();

    @SerializedName(JSON_KEY_ID)
    private String mId;

    @SerializedName(JSON_KEY_WIDGET_ID)
    private String mWidget_id;

    @SerializedName(JSON_KEY_TIME)
    private String mTime;

    public ScheduleEntry(ScheduleEntryEditable scheduleEntryEditable)
    {
        mId = scheduleEntryEditable.getId();
        mWidget_id = scheduleEntryEditable.getWidgetId();
        mTime = scheduleEntryEditable.getTime();
        // Replaces the initial empty list with the editable's own list object rather than a copy.
        mDays = scheduleEntryEditable.getDays();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ScheduleEntry that = (ScheduleEntry) o;

        // ScheduleEntryInfo takes part in equality even though it is not written to a Parcel.
        if (mScheduleEntryInfo != null ?
                !mScheduleEntryInfo.equals(that.mScheduleEntryInfo) :
                that.mScheduleEntryInfo != null)
            return false;
        if (mId != null ? !mId.equals(that.mId) : that.mId != null)
            return false;
        if (mWidget_id != null ? !mWidget_id.equals(that.mWidget_id) : that.mWidget_id != null)
            return false;
        if (mTime != null ? !mTime.equals(that.mTime) : that.mTime != null)
            return false;
        return mDays.equals(that.mDays);
    }

    @Override
    public int hashCode()
    {
        int result = mScheduleEntryInfo != null ? mScheduleEntryInfo.hashCode() : 0;
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mWidget_id != null ? mWidget_id.hashCode() : 0);
        result = 31 * result + (mTime != null ? mTime.hashCode() : 0);
        result = 31 * result + mDays.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "ScheduleEntry{" +
            "mScheduleEntryInfo=" + mScheduleEntryInfo +
            ", mId='" + mId + '\'' +
            ", mWidget_id='" + mWidget_id + '\'' +
            ", mTime='" + mTime + '\'' +
            ", mDays=" + mDays +
            '}';
    }

    /*
    Constructors
     */
    public ScheduleEntry(String id, String widgetId, String time, List<Integer> days)
    {
        mId = id;
        mWidget_id = widgetId;
        mTime = time;
        // Copies the given days into this entry's own list; a null list throws
        // NullPointerException.
        mDays.addAll(days);
    }


    /*
    Getters
     */
    public List<Integer> getDays()
    {
        return mDays;
    }

    public String getId()
    {
        return mId;
    }

    public ScheduleEntryInfo getScheduleEntryInfo()
    {
        return mScheduleEntryInfo;
    }

    public String getTime()
    {
        return mTime;
    }

    public String getWidget_id()
    {
        return mWidget_id;
    }

    /*
    Setters
     */
    public void setDays(List<Integer> days)
    {
        // Replaces the list object outright, so the caller's list is shared, not copied.
        mDays = days;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setScheduleEntryInfo(ScheduleEntryInfo scheduleEntryInfo)
    {
        mScheduleEntryInfo = scheduleEntryInfo;
    }

    public void setTime(String time)
    {
        mTime = time;
    }

    public void setWidget_id(String widget_id)
    {
        mWidget_id = widget_id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mWidget_id);
        dest.writeString(mTime);
        // Writes the fields in the order the private Parcel constructor reads them.
        dest.writeList(mDays);
    }

    @Override
    public int compareTo(ScheduleEntry o)
    {
        // Sorts in ascending time order. This entry's time is compared against the other's, so if
        // this time is earlier the result is negative and this entry sorts first.
        final Date time1 = DateTimeUtils.parseFullTime(o.getTime());
        final Date time2 = DateTimeUtils.parseFullTime(getTime());

        //noinspection ConstantConditions
        return time2.compareTo(time1);
    }

    public static final Creator<ScheduleEntry> CREATOR = new Creator<ScheduleEntry>()
    {
        @Override
        public ScheduleEntry createFromParcel(Parcel in)
        {
            return new ScheduleEntry(in);
        }

        @Override
        public ScheduleEntry[] newArray(int size)
        {
            return new ScheduleEntry[size];
        }
    };

    private ScheduleEntry(Parcel in)
    {
        mId = in.readString();
        mWidget_id = in.readString();
        mTime = in.readString();
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readList(mDays, Integer.class.getClassLoader());
    }
}
