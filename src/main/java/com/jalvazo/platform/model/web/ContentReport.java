/*
 * Carries a report's reason and free-text feedback, as Gson JSON under "reason" and "feedback" and
 * as a Parcelable.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object to hold report details.
 *
 */
public class ContentReport implements Parcelable, Content {

    private static final String FEEDBACK = "feedback";
    private static final String REASON = "reason";

    public static final Parcelable.Creator<ContentReport> CREATOR = new Parcelable.Creator<ContentReport>() {
        @Override
        public ContentReport createFromParcel(Parcel in) {
            return new ContentReport(in);
        }

        @Override
        public ContentReport[] newArray(int size) {
            return new ContentReport[size];
        }
    };

    @SerializedName(FEEDBACK)
    private String mFeedback = "";
    @SerializedName(REASON)
    private String mReason;

    public ContentReport() {
        // empty constructor
    }

    /**
     * Reads the reason before the feedback, the order in which writeToParcel writes them; swapping
     * the order on either side would exchange the two strings.
     */
    private ContentReport(Parcel in) {
        mReason = in.readString();
        mFeedback = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Compares both fields null-safely: two nulls match, and a null never matches a non-null
        // string.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentReport that = (ContentReport) o;
        return !(mReason != null ? !mReason.equals(that.mReason) : that.mReason != null)
            && !(mFeedback != null ? !mFeedback.equals(that.mFeedback) : that.mFeedback != null);

    }

    @Override
    public int hashCode() {
        // Mirrors equals; for example, both fields null gives 31 * 0 + 0 = 0.
        int result = mReason != null ? mReason.hashCode() : 0;
        result = 31 * result + (mFeedback != null ? mFeedback.hashCode() : 0);
        return result;
    }

    public void setFeedback(String feedback) {
        mFeedback = feedback;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    @Override
    public String toString() {
        return "ContentReport{" +
            "mReason='" + mReason + '\'' +
            ", mFeedback='" + mFeedback + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReason);
        dest.writeString(mFeedback);
    }
}
