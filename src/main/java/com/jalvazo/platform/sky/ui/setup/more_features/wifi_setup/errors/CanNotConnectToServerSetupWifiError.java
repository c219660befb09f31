/*
 * Describes the server-connection setup error for a product name. The styled text is the base
 * class's clickable support message, and the plain description formats productName into a string
 * resource. Only productName is parceled, as one string.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class CanNotConnectToServerSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<CanNotConnectToServerSetupWifiError> CREATOR = new ParcelCreator();

	private final String productName;

	@Override public SpannableString getStyledDescription(Context context) {
		return buildSupportLink(context);
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132018094, productName);
	}

	public CanNotConnectToServerSetupWifiError(String productName) {
		this.productName = productName;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		// Must stay matched with createFromParcel, which reads this one string back. A null
		// productName is written and restored as null.
		out.writeString(productName);
	}

	public static final class ParcelCreator implements Parcelable.Creator<CanNotConnectToServerSetupWifiError> {
		public CanNotConnectToServerSetupWifiError createFromParcel(Parcel parcel) {
			return new CanNotConnectToServerSetupWifiError(parcel.readString());
		}

		public CanNotConnectToServerSetupWifiError[] newArray(int size) {
			return new CanNotConnectToServerSetupWifiError[size];
		}
	}
}
