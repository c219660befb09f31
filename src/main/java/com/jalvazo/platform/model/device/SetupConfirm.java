/*
 * Carries the id read from the "server_id" JSON key and passes it across an Android Parcel as a
 * single string.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class SetupConfirm
        implements
            Parcelable,
            Content
{
    private static final String REMOTE_ID = "server_id";

    @SerializedName(REMOTE_ID)
    private String mRemoteId;

    public String getRemoteId()
    {
        return mRemoteId;
    }

    /*
    Parcelable
     */
    private SetupConfirm()
    {
    }

    /**
     * Both constructors are private, so instances come only from JSON mapping or from CREATOR.
     */
    private SetupConfirm(Parcel in)
    {
        mRemoteId = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Writes only the id, which the Parcel constructor reads back.
        parcel.writeString(mRemoteId);
    }

    public static final Parcelable.Creator<SetupConfirm> CREATOR = new Parcelable.Creator<SetupConfirm>()
    {
        public SetupConfirm createFromParcel(Parcel in)
        {
            return new SetupConfirm(in);
        }

        public SetupConfirm[] newArray(int size)
        {
            return new SetupConfirm[size];
        }
    };


    @Override
    public int hashCode()
    {
        // Hashes only the id, matching equals; a null id hashes to 0.
        return mRemoteId != null ? mRemoteId.hashCode() : 0;

    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        // Requires the exact class and then a null-safe id match, so two confirmations that both
        // have null ids are equal.
        return (null != o) && (SetupConfirm.class == o.getClass()) &&
                ((mRemoteId != null) ?
                    mRemoteId.equals(((SetupConfirm) o).mRemoteId) :
                    ((SetupConfirm) o).mRemoteId == null);

    }

    @Override
    public String toString()
    {
        return "SetupConfirm{" +
                "mRemoteId=" + mRemoteId +
                '}';
    }
}
