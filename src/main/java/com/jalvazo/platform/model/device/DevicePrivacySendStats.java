/*
 * Carries one stats-sending flag and a confirmed stats-agreement version. It is serialized to JSON
 * under the keys below and to a Parcel as a flag byte followed by an optional int. Only setters
 * are exposed, so callers set the values before the object is serialized.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public class DevicePrivacySendStats implements Parcelable, Content
{
	private static final String ALLOW_SEND_STATS = "allow_send_stats";
	/**
	 * The agreement is serialized under confirmed_stat_agreement, and the flag shares its
	 * allow_send_stats key with DevicePrivacy.
	 */
	private static final String CONFIRMED_STATS_AGREEMENT = "confirmed_stat_agreement";

	@SerializedName(ALLOW_SEND_STATS)
	private Boolean mAllowSendStats;
	@SerializedName(CONFIRMED_STATS_AGREEMENT)
	private Integer mConfirmedStatsAgreement;

	public DevicePrivacySendStats() {}

	protected DevicePrivacySendStats(Parcel in)
	{
		byte mAllowSendStatsTmp = in.readByte();
		// Decodes 0 as null, 1 as true and any other value as false, then reads the agreement int
		// only when its presence byte is non-zero.
		mAllowSendStats = mAllowSendStatsTmp == 0 ? null : mAllowSendStatsTmp == 1;
		if (in.readByte() == 0) {
			mConfirmedStatsAgreement = null;
		} else {
			mConfirmedStatsAgreement = in.readInt();
		}
	}

	public static final Creator<DevicePrivacySendStats> CREATOR = new Creator<DevicePrivacySendStats>()
	{
		@Override
		public DevicePrivacySendStats createFromParcel(Parcel in)
		{
			return new DevicePrivacySendStats(in);
		}

		@Override
		public DevicePrivacySendStats[] newArray(int size)
		{
			return new DevicePrivacySendStats[size];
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
		dest.writeByte((byte) (mAllowSendStats == null ? 0 : mAllowSendStats ? 1 : 2));
		// A null agreement is written as a lone 0 byte, so the reader skips the int; otherwise a 1
		// byte precedes the value.
		if (mConfirmedStatsAgreement == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(mConfirmedStatsAgreement);
		}
	}

	public void setConfirmedStatsAgreement(Integer confirmedStatsAgreement) {
		this.mConfirmedStatsAgreement = confirmedStatsAgreement;
	}

	public void setAllowSendStats(Boolean allowSendStats) {
		this.mAllowSendStats = allowSendStats;
	}
}
