/*
 * Describes the wrong-credentials setup error for one network name. The styled text is a fixed
 * string resource, and the plain description formats the stored ssid into another resource. The
 * ssid is the only state and crosses a Parcel as one string.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class CredentialsIncorrectSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<CredentialsIncorrectSetupWifiError> CREATOR = new ParcelCreator();

	/**
	 * Set only in the constructor. It is the sole value written to and restored from the parcel.
	 */
	private String ssid;

	@Override public SpannableString getStyledDescription(Context context) {
		return new SpannableString(context.getString(2132017464));
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132017716, ssid);
	}

	public CredentialsIncorrectSetupWifiError(String ssid) {
		this.ssid = ssid;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeString(ssid);
	}

	public static final class ParcelCreator implements Parcelable.Creator<CredentialsIncorrectSetupWifiError> {
		public CredentialsIncorrectSetupWifiError createFromParcel(Parcel parcel) {
			return new CredentialsIncorrectSetupWifiError(parcel.readString());
		}

		public CredentialsIncorrectSetupWifiError[] newArray(int size) {
			return new CredentialsIncorrectSetupWifiError[size];
		}
	}
}
