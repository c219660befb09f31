/*
 * Reports one package's install state, as a state string plus an integer progress value, read
 * through Gson from the package, state and progress keys and carried in a parcel. getState()
 * checks the stored string against the known constants and maps anything else to UNKNOWN, logging
 * a warning. The State annotation limits, at compile time, which strings the public constructor
 * and getState() use.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import app.json.Content;
import app.util2.AppLogger;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public final class DeviceAppState implements Content, Parcelable, Cloneable {
    public static final Creator<DeviceAppState> CREATOR = new Creator<DeviceAppState>() {
        @Override
        public DeviceAppState createFromParcel(Parcel in) {
            return new DeviceAppState(in);
        }

        @Override
        public DeviceAppState[] newArray(int size) {
            return new DeviceAppState[size];
        }
    };

    private static final String PACKAGE = "package";
    private static final String PROGRESS = "progress";
    private static final String STATE = "state";
    private static final String TAG = "DeviceAppState";

    @SerializedName(PACKAGE)
    private String mPackageName;

    @SerializedName(PROGRESS)
    private int mProgress;

    @SerializedName(STATE)
    private String mState;

    private DeviceAppState() {
    }

    /**
     * Must read in the same order as writeToParcel: package, state, progress.
     */
    private DeviceAppState(@NonNull Parcel in) {
        mPackageName = in.readString();
        mState = in.readString();
        mProgress = in.readInt();
    }

    public DeviceAppState(@NonNull String packageName, @State String state, int progress) {
        mPackageName = packageName;
        mState = state;
        mProgress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;

        if (DeviceAppState.class != obj.getClass()) return false;

        DeviceAppState other = (DeviceAppState) obj;
        // All three fields take part in equality, and hashCode combines the same three.
        if (mProgress != other.mProgress) return false;

        if (mPackageName == null) {
            if (other.mPackageName != null) return false;
        } else if (!mPackageName.equals(other.mPackageName)) return false;

        if (mState == null) {
            if (other.mState != null) return false;
        } else if (!mState.equals(other.mState)) return false;

        return true;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public float getProgress() {
        // Widens to float without scaling, so 42 becomes 42.0f.
        return (float) mProgress;
    }

    @State
    public String getState() {
        String message;
        // A null or empty state logs a warning and yields UNKNOWN.
        if (TextUtils.isEmpty(mState)) {
            message = String.format(Locale.US, "Empty app state. Package='%s'", new Object[]{mPackageName});
        } else {
            String state = mState;
            // Matching is exact and case-sensitive; e.g. "not_installed" misses "NOT_INSTALLED",
            // and a stored "UNKNOWN" is not listed either, so both log a warning and return
            // UNKNOWN.
            switch (state) {
                case "queued":
                case APP_STATE_INSTALLED:
                case APP_STATE_ERROR:
                case APP_STATE_DELETING:
                case APP_STATE_INSTALLING:
                case APP_STATE_NOT_INSTALLED:
                case APP_STATE_UPDATING:
                    return state;
                default:
                    message = String.format(Locale.US, "Unhandled app state. Package='%s', state=%s", new Object[]{mPackageName, mState});
                    break;
            }
        }

        AppLogger.warn(TAG, message);
        return APP_STATE_UNKNOWN;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (mPackageName == null ? 0 : mPackageName.hashCode());
        result = 31 * result + (mState == null ? 0 : mState.hashCode());
        result = 31 * result + mProgress;
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoAppState{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mState='" + mState + '\'' +
                ", mProgress=" + mProgress +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(mPackageName);
        out.writeString(mState);
        out.writeInt(mProgress);
    }

    public static final String APP_STATE_ERROR = "error";
    public static final String APP_STATE_INSTALLED = "installed";
    public static final String APP_STATE_INSTALLING = "installing";
    public static final String APP_STATE_NOT_INSTALLED = "NOT_INSTALLED";
    public static final String APP_STATE_DELETING = "deleting";
    public static final String APP_STATE_QUEUED = "queued";
    /**
     * Returned by getState() for any value it does not recognize; it is never kept in a field.
     */
    public static final String APP_STATE_UNKNOWN = "UNKNOWN";
    public static final String APP_STATE_UPDATING = "updating";

    @StringDef({APP_STATE_INSTALLED, APP_STATE_DELETING, APP_STATE_INSTALLING, APP_STATE_NOT_INSTALLED, APP_STATE_QUEUED, APP_STATE_UPDATING, APP_STATE_ERROR, APP_STATE_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
