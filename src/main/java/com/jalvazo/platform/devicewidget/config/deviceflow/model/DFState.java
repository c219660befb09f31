/*
 * Holds a device flow state (status, code and auth URL) that Gson reads from JSON by the annotated
 * names and that Android components pass to each other as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order. equals, hashCode and toString all cover the same
 * three fields.
 */
package com.jalvazo.platform.devicewidget.config.deviceflow.model;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Model of the device flow state.
 */
public class DFState implements Content, Parcelable {

    /**
     * The platform uses this creator to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<DFState> CREATOR = new Creator<DFState>() {
        @Override
        public DFState createFromParcel(Parcel in) {
            return new DFState(in);
        }

        @Override
        public DFState[] newArray(int size) {
            return new DFState[size];
        }
    };

    @SerializedName("status")
    private String status;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "auth_url")
    private String authUrl;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two reads would
     * silently put the status into code and the code into status.
     */
    protected DFState(Parcel in) {
        status = in.readString();
        code = in.readString();
        authUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DFState dfState = (DFState) o;
        // Null-safe comparison: two null statuses count as equal, but a null against a non-null
        // does not.
        if (status != null ? !status.equals(dfState.status) : dfState.status != null)
            return false;
        if (code != null ? !code.equals(dfState.code) : dfState.code != null)
            return false;
        return authUrl != null ? authUrl.equals(dfState.authUrl) : dfState.authUrl == null;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0; with only status "x" set (hash 120), the result goes 120, then
        // 3720, then 115320.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (authUrl != null ? authUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DFState{" +
                "mStatus='" + status + '\'' +
                ", mCode='" + code + '\'' +
                ", mAuthUrl='" + authUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(code);
        dest.writeString(authUrl);
    }
}
