/*
 * Tracks a like count and whether the current user has liked the item, read by Gson from "total"
 * and "is_user_like" and parcelled as two ints. performLike and performUnlike change both fields
 * together, so the count moves only when the flag flips.
 */
package com.jalvazo.platform.model.store;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoreLike implements Parcelable, Content {

    public static final Creator<StoreLike> CREATOR = new Creator<StoreLike>() {
        @Override
        public StoreLike createFromParcel(Parcel in) {
            return new StoreLike(in);
        }

        @Override
        public StoreLike[] newArray(int size) {
            return new StoreLike[size];
        }
    };
    private static final String TOTAL = "total";
    private static final String USER_LIKED = "is_user_like";

    @SerializedName(TOTAL)
    private int mTotal;

    @SerializedName(USER_LIKED)
    private boolean mUserLiked;

    StoreLike() {
    }

    StoreLike(Parcel in) {
        mTotal = in.readInt();
        // The boolean travels as an int, so any non-zero value reads back as true.
        mUserLiked = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        StoreLike other = (StoreLike) obj;
        if (mTotal != other.mTotal) {
            return false;
        }
        return mUserLiked == other.mUserLiked;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Combines the same two fields that equals compares; total 4 with liked true gives 31 * 4 + 1
     * = 125.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = mTotal;
        result = prime * result + (mUserLiked ? 1 : 0);
        return result;
    }

    public boolean isUserLiked() {
        return mUserLiked;
    }

    /**
     * Performs like operation and adjusts total.
     * 
     * @return <code>false</code> if already liked otherwise <code>true</code>
     */
    public boolean performLike() {
        // Example: total 4 and not liked becomes total 5 and liked, and the call returns true; a
        // second call finds the flag set and returns false, leaving the total at 5.
        if (!mUserLiked) {
            mUserLiked = true;
            mTotal++;
            return true;
        }
        return false;
    }

    /**
     * Perform is unlike operation and adjusts total.
     * 
     * @return <code>false</code> if was not liked otherwise <code>true</code>
     */
    public boolean performUnlike() {
        // Mirrors performLike: total 5 and liked becomes total 4 and not liked; calling it again
        // changes nothing and returns false.
        if (mUserLiked) {
            mUserLiked = false;
            mTotal--;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Like{" +
                "mTotal=" + mTotal +
                ", mUserLiked=" + mUserLiked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTotal);
        dest.writeInt(mUserLiked ? 1 : 0);
    }
}
