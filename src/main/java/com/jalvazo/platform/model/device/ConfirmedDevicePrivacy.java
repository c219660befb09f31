/*
 * Holds a device's confirmed privacy choices: whether statistics may be sent, whether crashes are
 * sent automatically, and the version number of each agreement that was accepted. Gson maps the
 * fields to the snake_case keys, and a parcel carries them in a fixed order with an explicit
 * marker for null. An instance can be built from a DevicePrivacy, taking its two flags and the
 * current version of each agreement that is present.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class ConfirmedDevicePrivacy implements Parcelable, Content {

    private static final String CONFIRMED_CRASH_AGREEMENT = "confirmed_crash_agreement";
    private static final String CONFIRMED_STAT_AGREEMENT = "confirmed_stat_agreement";
    private static final String JSON_KEY_ALLOW_SEND_STATS = "allow_send_stats";
    private static final String JSON_KEY_AUTO_SEND_CRASH = "auto_send_crash";

    public static final Parcelable.Creator<ConfirmedDevicePrivacy> CREATOR =
            new Parcelable.Creator<ConfirmedDevicePrivacy>() {
                @Override
                public ConfirmedDevicePrivacy createFromParcel(Parcel in) {
                    return new ConfirmedDevicePrivacy(in);
                }

                @Override
                public ConfirmedDevicePrivacy[] newArray(int size) {
                    return new ConfirmedDevicePrivacy[size];
                }
            };

    /**
     * Null means the choice was never given; the parcel keeps null apart from false.
     */
    @SerializedName(ConfirmedDevicePrivacy.JSON_KEY_ALLOW_SEND_STATS)
    @Nullable
    private Boolean mAllowSendDeviceStats;

    /**
     * Agreement version that was confirmed; null when no crash agreement was present.
     */
    @SerializedName(ConfirmedDevicePrivacy.CONFIRMED_CRASH_AGREEMENT)
    @Nullable
    private Integer mConfirmedCrashAgreement;

    @SerializedName(ConfirmedDevicePrivacy.CONFIRMED_STAT_AGREEMENT)
    @Nullable
    private Integer mConfirmedStatAgreement;

    @SerializedName(ConfirmedDevicePrivacy.JSON_KEY_AUTO_SEND_CRASH)
    @Nullable
    private Boolean mAutoSendDeviceCrash;

    public ConfirmedDevicePrivacy() {
    }

    /**
     * Must read in the same order as writeToParcel: stats flag, crash flag, stat agreement, crash
     * agreement.
     */
    protected ConfirmedDevicePrivacy(@NonNull Parcel in) {
        switch (in.readByte()) {
            // Flag byte: 0 is null and 1 is true; any other value, which the writer emits as 2, is
            // false.
            case 0:
                mAllowSendDeviceStats = null;
                break;
            case 1:
                mAllowSendDeviceStats = true;
                break;
            default:
                mAllowSendDeviceStats = false;
        }
        switch (in.readByte()) {
            case 0:
                mAutoSendDeviceCrash = null;
                break;
            case 1:
                mAutoSendDeviceCrash = true;
                break;
            default:
                mAutoSendDeviceCrash = false;
        }
        // Presence byte: 0 means null; anything else means an int follows.
        if (in.readByte() == 0) {
            mConfirmedStatAgreement = null;
        } else {
            mConfirmedStatAgreement = in.readInt();
        }
        if (in.readByte() == 0) {
            mConfirmedCrashAgreement = null;
        } else {
            mConfirmedCrashAgreement = in.readInt();
        }
    }

    public ConfirmedDevicePrivacy(@NonNull DevicePrivacy devicePrivacy) {
        mAllowSendDeviceStats = devicePrivacy.getAllowSendStats();
        // A missing agreement object leaves its version null, not zero.
        if (devicePrivacy.getStatsAgreement() != null) {
            mConfirmedStatAgreement = devicePrivacy.getStatsAgreement().getCurrentVersion();
        }
        mAutoSendDeviceCrash = devicePrivacy.getAutoSendCrash();
        if (devicePrivacy.getCrashAgreement() != null) {
            mConfirmedCrashAgreement = devicePrivacy.getCrashAgreement().getCurrentVersion();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getAllowSendDeviceStats() {
        return mAllowSendDeviceStats;
    }

    public Boolean getAutoSendDeviceCrash() {
        return mAutoSendDeviceCrash;
    }

    public Integer getConfirmedCrashAgreement() {
        return mConfirmedCrashAgreement;
    }

    public Integer getConfirmedStatAgreement() {
        return mConfirmedStatAgreement;
    }

    /**
     * Takes a primitive, so a flag can be set but never reset to null.
     */
    public void setAllowSendDeviceStats(boolean allowSendDeviceStats) {
        mAllowSendDeviceStats = allowSendDeviceStats;
    }

    public void setAutoSendDeviceCrash(boolean autoSendDeviceCrash) {
        mAutoSendDeviceCrash = autoSendDeviceCrash;
    }

    @Override
    public String toString() {
        return "ConfirmedDevicePrivacy{" +
                "mAllowSendStats=" + mAllowSendDeviceStats +
                ", mAutoSendCrash=" + mAutoSendDeviceCrash +
                ", mConfirmedStatAgreement=" + mConfirmedStatAgreement +
                ", mConfirmedCrashAgreement=" + mConfirmedCrashAgreement +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // For example, allow=false, autoSend=null, stat agreement 3 and crash agreement null write
        // bytes 2, 0, 1, then int 3, then byte 0.
        if (mAllowSendDeviceStats == null) {
            out.writeByte((byte) 0);
        } else {
            if (mAllowSendDeviceStats) {
                out.writeByte((byte) 1);
            } else {
                out.writeByte((byte) 2);
            }
        }
        if (mAutoSendDeviceCrash == null) {
            out.writeByte((byte) 0);
        } else {
            if (mAutoSendDeviceCrash) {
                out.writeByte((byte) 1);
            } else {
                out.writeByte((byte) 2);
            }
        }
        if (mConfirmedStatAgreement == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeInt(mConfirmedStatAgreement);
        }
        if (mConfirmedCrashAgreement == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeInt(mConfirmedCrashAgreement);
        }
    }
}
