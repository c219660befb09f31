/*
 * Models a device's privacy settings, which are two crash and stats sending flags plus two nested
 * version agreements, exchanged as JSON through the Gson names below and as an Android Parcel. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order: the two flag
 * bytes, then the stats agreement, then the crash agreement. The flags are nullable Booleans so
 * that an unset value survives a parcel round trip, while their getters turn null into false. The
 * nested PrivacyAgreement decides acceptance by comparing its confirmed version with its current
 * version.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class DevicePrivacy implements Parcelable, Content
{
	/**
	 * JSON keys used by the SerializedName annotations below; renaming a constant changes the
	 * serialized format.
	 */
	private static final String AUTO_SEND_CRASH = "auto_send_crash";
	private static final String ALLOW_SEND_STATS = "allow_send_stats";
	private static final String STATS_AGREEMENT = "stats_agreement";
	private static final String CRASH_AGREEMENT = "crash_agreement";

	/**
	 * Nullable so that a missing key stays distinguishable from an explicit false.
	 */
	@SerializedName(AUTO_SEND_CRASH)
	private Boolean mAutoSendCrash;
	@SerializedName(ALLOW_SEND_STATS)
	private Boolean mAllowSendStats;
	@SerializedName(STATS_AGREEMENT)
	private PrivacyAgreement mStatsAgreement;
	@SerializedName(CRASH_AGREEMENT)
	private PrivacyAgreement mCrashAgreement;


	public DevicePrivacy() { }

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * makes every later field read the wrong data.
	 */
	private DevicePrivacy(Parcel in)
	{
		byte tmpMAutoSendCrash = in.readByte();
		// Decodes the three-state byte: 0 gives null, 1 gives true, and any other value
		// (writeToParcel uses 2) gives false.
		mAutoSendCrash = tmpMAutoSendCrash == 0 ? null : tmpMAutoSendCrash == 1;
		byte mAllowSendStatsTmp = in.readByte();
		mAllowSendStats = mAllowSendStatsTmp == 0 ? null : mAllowSendStatsTmp == 1;
		// Uses PrivacyAgreement's class loader so the nested Parcelable type can be resolved while
		// unparcelling.
		mStatsAgreement = in.readParcelable(PrivacyAgreement.class.getClassLoader());
		mCrashAgreement = in.readParcelable(PrivacyAgreement.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Creator<DevicePrivacy> CREATOR = new Creator<DevicePrivacy>()
	{
		@Override
		public DevicePrivacy createFromParcel(Parcel in)
		{
			return new DevicePrivacy(in);
		}

		@Override
		public DevicePrivacy[] newArray(int size)
		{
			return new DevicePrivacy[size];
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
		// Encodes each nullable Boolean as one byte, with null as 0, true as 1 and false as 2,
		// matching the decoding in the Parcel constructor.
		dest.writeByte((byte) (mAutoSendCrash == null ? 0 : mAutoSendCrash ? 1 : 2));
		dest.writeByte((byte) (mAllowSendStats == null ? 0 : mAllowSendStats ? 1 : 2));
		// A null agreement is written as a null marker, and readParcelable returns null for it.
		dest.writeParcelable(mStatsAgreement, flags);
		dest.writeParcelable(mCrashAgreement, flags);
	}

	@Override
	public String toString()
	{
		return "DevicePrivacy{" +
				"mAutoSendCrash=" + mAutoSendCrash +
				", mAllowSendStats=" + mAllowSendStats +
				", mStatsAgreement=" + mStatsAgreement +
				", mCrashAgreement=" + mCrashAgreement +
				'}';
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DevicePrivacy that = (DevicePrivacy) o;
		// Objects.equals treats two nulls as equal, so an unset flag equals only another unset
		// flag and not false.
		if (!Objects.equals(mAutoSendCrash, that.mAutoSendCrash)) return false;
		if (!Objects.equals(mAllowSendStats, that.mAllowSendStats)) return false;
		if (!Objects.equals(mStatsAgreement, that.mStatsAgreement)) return false;
		return Objects.equals(mCrashAgreement, that.mCrashAgreement);

	}

	@Override
	public int hashCode()
	{
		// Combines the four fields with the usual multiply-by-31 scheme, using 0 for null, so that
		// objects equal under equals get equal hashes.
		int result = mAutoSendCrash != null ? mAutoSendCrash.hashCode() : 0;
		result = 31 * result + (mAllowSendStats != null ? mAllowSendStats.hashCode() : 0);
		result = 31 * result + (mStatsAgreement != null ? mStatsAgreement.hashCode() : 0);
		result = 31 * result + (mCrashAgreement != null ? mCrashAgreement.hashCode() : 0);
		return result;
	}

	/**
	 * Reports an unset flag as false, but the stored value stays null, so equals and the parcel
	 * still see it as unset.
	 */
	public Boolean getAutoSendCrash()
	{
		return mAutoSendCrash != null ? mAutoSendCrash : false;
	}

	public void setAutoSendCrash(Boolean pAutoSendCrash)
	{
		this.mAutoSendCrash = pAutoSendCrash;
	}

	public Boolean getAllowSendStats()
	{
		return mAllowSendStats != null ? mAllowSendStats : false;
	}

	public void setAllowSendStats(Boolean pAllowSendStats)
	{
		this.mAllowSendStats = pAllowSendStats;
	}

	/**
	 * Takes a primitive boolean, so unlike setAllowSendStats it can never set the flag back to
	 * null.
	 */
	public void setSendStats(boolean pSendStats)
	{
		mAllowSendStats = pSendStats;
	}

	public PrivacyAgreement getStatsAgreement() {
		return mStatsAgreement;
	}

	public void setStatsAgreement(PrivacyAgreement pStatsAgreement) {
		this.mStatsAgreement = pStatsAgreement;
	}

	public PrivacyAgreement getCrashAgreement() {
		return mCrashAgreement;
	}

	public void setCrashAgreement(PrivacyAgreement pCrashAgreement) {
		this.mCrashAgreement = pCrashAgreement;
	}

	/**
	 * A version-based agreement: the version the user confirmed, the current version and a text
	 * address string, with the same JSON and Parcel handling as the outer class.
	 */
	public static class PrivacyAgreement implements Parcelable, Content
	{
		private static final String CONFIRMED_VERSION = "confirmed_version";
		private static final String CURRENT_VERSION = "current_version";
		private static final String TEXT_URL = "text_url";

		@SerializedName(CONFIRMED_VERSION)
		private Integer confirmedVersion;
		@SerializedName(CURRENT_VERSION)
		private Integer currentVersion;
		@SerializedName(TEXT_URL)
		private String textUrl;

		public PrivacyAgreement() {}

		/**
		 * Each Integer is preceded by a presence byte, where 0 means null and no int follows and
		 * any other value means an int is read next. The order is confirmed version, then current
		 * version, then the text string.
		 */
		PrivacyAgreement(Parcel in)
		{

			if (in.readByte() == 0) {
				confirmedVersion = null;
			} else {
				confirmedVersion = in.readInt();
			}
			if (in.readByte() == 0) {
				currentVersion = null;
			} else {
				currentVersion = in.readInt();
			}
			textUrl = in.readString();
		}


		public static final Creator<PrivacyAgreement> CREATOR = new Creator<PrivacyAgreement>() {
			@Override
			public PrivacyAgreement createFromParcel(Parcel in) {
				return new PrivacyAgreement(in);
			}

			@Override
			public PrivacyAgreement[] newArray(int size) {
				return new PrivacyAgreement[size];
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

			// Writes the presence byte before the int so the reader knows whether an int follows;
			// this must stay in step with the Parcel constructor.
			if (confirmedVersion == null) {
				dest.writeByte((byte) 0);
			} else {
				dest.writeByte((byte) 1);
				dest.writeInt(confirmedVersion);
			}
			if (currentVersion == null) {
				dest.writeByte((byte) 0);
			} else {
				dest.writeByte((byte) 1);
				dest.writeInt(currentVersion);
			}
			dest.writeString(textUrl);
		}

		@Override
		public String toString()
		{
			return "PrivacyAgreement{" +
					"confirmedVersion=" + confirmedVersion +
					", mCurrentVersion=" + currentVersion +
					", mTextUrl='" + textUrl + '\'' +
					'}';
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			PrivacyAgreement that = (PrivacyAgreement) o;
			if (!Objects.equals(confirmedVersion, that.confirmedVersion)) return false;
			if (!Objects.equals(currentVersion, that.currentVersion)) return false;
			return Objects.equals(textUrl, that.textUrl);

		}

		@Override
		public int hashCode()
		{
			int result = confirmedVersion != null ? confirmedVersion.hashCode() : 0;
			result = 31 * result + (currentVersion != null ? currentVersion.hashCode() : 0);
			result = 31 * result + (textUrl != null ? textUrl.hashCode() : 0);
			return result;
		}

		public Integer getConfirmedVersion() {
			return confirmedVersion;
		}

		public void setConfirmedVersion(Integer pConfirmedVersion) {
			this.confirmedVersion = pConfirmedVersion;
		}

		public Integer getCurrentVersion() {
			return currentVersion;
		}

		public void setCurrentVersion(Integer pCurrentVersion) {
			this.currentVersion = pCurrentVersion;
		}

		public String getTextUrl() {
			return textUrl;
		}

		public void setTextUrl(String pTextUrl) {
			this.textUrl = pTextUrl;
		}

		/**
		 * Accepted only when a confirmed version exists and equals the current one. Confirmed 3
		 * with current 3 gives true, confirmed 2 with current 3 gives false, and a null confirmed
		 * version gives false without calling equals, so the result is never null.
		 */
		public Boolean isAccepted() {
			return confirmedVersion != null  && confirmedVersion.equals(currentVersion);

		}
	}


}
