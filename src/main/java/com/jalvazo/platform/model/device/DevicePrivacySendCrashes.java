/*
 * Carries one crash-sending flag and a confirmed crash-agreement version. It is serialized to JSON
 * under the keys below and to a Parcel as a flag byte followed by an optional int. Only setters
 * are exposed, so callers fill in the values before the object is written out.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public class DevicePrivacySendCrashes implements Parcelable, Content
{
	/**
	 * The flag is serialized under auto_send_crash, the same key DevicePrivacy uses for its crash
	 * flag.
	 */
	private static final String ALLOW_SEND_CRASH = "auto_send_crash";
	private static final String CONFIRMED_CRASH_AGREEMENT = "confirmed_crash_agreement";

	@SerializedName(ALLOW_SEND_CRASH)
	private Boolean mAllowSendCrash;
	@SerializedName(CONFIRMED_CRASH_AGREEMENT)
	private Integer mConfirmedCrashAgreement;

	public DevicePrivacySendCrashes() {}

	protected DevicePrivacySendCrashes(Parcel in)
	{
		byte mAllowSendCrashTmp = in.readByte();
		// Byte 0 restores null, 1 restores true and any other value restores false; a second
		// presence byte then decides whether the agreement int follows.
		mAllowSendCrash = mAllowSendCrashTmp == 0 ? null : mAllowSendCrashTmp == 1;
		if (in.readByte() == 0) {
			mConfirmedCrashAgreement = null;
		} else {
			mConfirmedCrashAgreement = in.readInt();
		}
	}

	public static final Creator<DevicePrivacySendCrashes> CREATOR = new Creator<DevicePrivacySendCrashes>()
	{
		@Override
		public DevicePrivacySendCrashes createFromParcel(Parcel in)
		{
			return new DevicePrivacySendCrashes(in);
		}

		@Override
		public DevicePrivacySendCrashes[] newArray(int size)
		{
			return new DevicePrivacySendCrashes[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Uses the same three-state byte as DevicePrivacy (null as 0, true as 1, false as 2), then
		// a 0 byte alone for a null agreement, or a 1 byte followed by the int.
		dest.writeByte((byte) (mAllowSendCrash == null ? 0 : mAllowSendCrash ? 1 : 2));
		if (mConfirmedCrashAgreement == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(mConfirmedCrashAgreement);
		}
	}

	public void setConfirmedCrashAgreement(Integer confirmedCrashAgreement) {
		this.mConfirmedCrashAgreement = confirmedCrashAgreement;
	}

	public void setAllowSendCrash(Boolean allowSendCrash) {
		this.mAllowSendCrash = allowSendCrash;
	}
}
