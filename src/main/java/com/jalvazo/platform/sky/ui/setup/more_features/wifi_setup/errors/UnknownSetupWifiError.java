/*
 * Describes the fallback setup error for a product name and a network name. The styled text is a
 * fixed resource, and the plain description formats both values into another resource, product
 * name first. The two strings cross a Parcel in a fixed order.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class UnknownSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<UnknownSetupWifiError> CREATOR = new ParcelCreator();

	private final String productName;
	private final String ssid;

	@Override public SpannableString getStyledDescription(Context context) {
		return new SpannableString(context.getString(2132017704));
	}


	@Override public String getDescription(Context context) {
		return context.getString(2132018093, productName, ssid);
	}

	public UnknownSetupWifiError(String productName, String ssid) {
		this.productName = productName;
		this.ssid = ssid;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeString(productName);
		out.writeString(ssid);
	}

	public static final class ParcelCreator implements Parcelable.Creator<UnknownSetupWifiError> {
		public UnknownSetupWifiError createFromParcel(Parcel parcel) {
			// Java evaluates arguments left to right, so the first readString fills productName
			// and the second fills ssid, matching the write order in writeToParcel.
			return new UnknownSetupWifiError(parcel.readString(), parcel.readString());
		}

		public UnknownSetupWifiError[] newArray(int size) {
			return new UnknownSetupWifiError[size];
		}
	}
}
