/*
 * Models a schedule as a list of ScheduleEntry items plus one ScheduleSound setting, mapped from
 * the JSON keys "entries" and "sound". Equality and hashing cover both parts null-safely. Both
 * parts also cross an Android Parcel: the entries as a typed list rebuilt through
 * ScheduleEntry.CREATOR, and the sound as a nested Parcelable. ScheduleSound stores an id, an
 * on/off flag that may be null, and a category, and it packs that three-state flag into a single
 * byte.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class that represents Schedule
 */
public class Schedule implements Content, Parcelable
{
    private static final String JSON_KEY_ENTRIES = "entries";
    private static final String JSON_KEY_SOUND = "sound";

    @SerializedName(JSON_KEY_ENTRIES)
    private List<ScheduleEntry> mScheduleEntries;

    @SerializedName(JSON_KEY_SOUND)
    private ScheduleSound mScheduleSound;

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Schedule schedule = (Schedule) o;

        // A null list equals only another null list; otherwise List.equals compares the entries in
        // order.
        if (mScheduleEntries != null ?
                !mScheduleEntries.equals(schedule.mScheduleEntries) :
                schedule.mScheduleEntries != null)
            return false;
        return mScheduleSound != null ?
                mScheduleSound.equals(schedule.mScheduleSound) :
                schedule.mScheduleSound == null;
    }

    @Override
    public int hashCode()
    {
        // Combines the two fields with the same null handling as equals, so equal schedules hash
        // alike.
        int result = mScheduleEntries != null ? mScheduleEntries.hashCode() : 0;
        result = 31 * result + (mScheduleSound != null ? mScheduleSound.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "Schedule{" +
            "mScheduleEntries=" + mScheduleEntries +
            ", mScheduleSound=" + mScheduleSound +
            '}';
    }

    /*
    Getters
     */
    public List<ScheduleEntry> getSchedule()
    {
        // Returns the stored list itself, so changes a caller makes to it show up in this
        // schedule.
        return mScheduleEntries;
    }

    public ScheduleSound getScheduleSound()
    {
        return mScheduleSound;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the entries as a typed list and the sound as a nested Parcelable; the Parcel
        // constructor must read them back in this same order.
        dest.writeTypedList(mScheduleEntries);
        dest.writeParcelable(mScheduleSound, flags);
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>()
    {
        @Override
        public Schedule createFromParcel(Parcel in)
        {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size)
        {
            return new Schedule[size];
        }
    };

    protected Schedule(Parcel in)
    {
        // Rebuilds each entry through ScheduleEntry.CREATOR. The class loader lets the nested
        // sound's CREATOR be found.
        mScheduleEntries = in.createTypedArrayList(ScheduleEntry.CREATOR);
        mScheduleSound = in.readParcelable(ScheduleSound.class.getClassLoader());
    }

    public static class ScheduleSound implements Content, Parcelable
    {
        private static final String JSON_KEY_ID = "id";
        private static final String JSON_KEY_SOUND_ON = "sound_on";
        private static final String JSON_KEY_CATEGORY = "category";

        @SerializedName(JSON_KEY_ID)
        private String mId;

        @SerializedName(JSON_KEY_SOUND_ON)
        private Boolean mIsOn;

        @SerializedName(JSON_KEY_CATEGORY)
        private String mCategory;

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ScheduleSound that = (ScheduleSound) o;

            if (mId != null ? !mId.equals(that.mId) : that.mId != null)
                return false;
            if (mIsOn != null ? !mIsOn.equals(that.mIsOn) : that.mIsOn != null)
                return false;
            return mCategory != null ?
                    mCategory.equals(that.mCategory) :
                    that.mCategory == null;
        }

        /**
         * Hashes the id, flag and category in the order equals checks them, with 0 for each null.
         */
        @Override
        public int hashCode()
        {
            int result = mId != null ? mId.hashCode() : 0;
            result = 31 * result + (mIsOn != null ? mIsOn.hashCode() : 0);
            result = 31 * result + (mCategory != null ? mCategory.hashCode() : 0);
            return result;
        }

        @Override
        public String toString()
        {
            return "ScheduleSound{" +
                "mId='" + mId + '\'' +
                ", mIsOn=" + mIsOn +
                ", mCategory='" + mCategory + '\'' +
                '}';
        }

        /*
        Setters
         */
        public void setCategory(String category)
        {
            mCategory = category;
        }

        public void setId(String id)
        {
            // Stores a null id as an empty string, so getId does not return null after this setter
            // runs. Ids set by JSON mapping or read from a Parcel skip this step.
            mId = id == null ? "" : id;
        }

        public void setIsOn(Boolean isOn)
        {
            mIsOn = isOn;
        }

        /*
        Getters
         */
        public String getCategory()
        {
            return mCategory;
        }

        public String getId()
        {
            return mId;
        }

        public Boolean isOn()
        {
            return mIsOn;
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
            // Packs the three-state flag into one byte: null is 0, true is 1 and false is 2.
            dest.writeByte(mIsOn == null ? (byte) 0 : mIsOn ? (byte) 1 : (byte) 2);
            dest.writeString(mCategory);
        }


        protected ScheduleSound(Parcel in)
        {
            mId = in.readString();
            byte tmpMIsOn = in.readByte();
            // Reverses the packing: 0 gives null, 1 gives true, and 2 (or any other value) gives
            // false.
            mIsOn = tmpMIsOn == 0 ? null : tmpMIsOn == 1;
            mCategory = in.readString();
        }

        /**
         * Lets Android rebuild sounds from a Parcel, including when Schedule reads its sound with
         * readParcelable.
         */
        public static final Creator<ScheduleSound> CREATOR = new Creator<ScheduleSound>()
        {
            @Override
            public ScheduleSound createFromParcel(Parcel in)
            {
                return new ScheduleSound(in);
            }

            @Override
            public ScheduleSound[] newArray(int size)
            {
                return new ScheduleSound[size];
            }
        };
    }
}
