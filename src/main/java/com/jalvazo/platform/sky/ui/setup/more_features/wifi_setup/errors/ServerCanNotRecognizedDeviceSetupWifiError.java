/*
 * Describes the setup error where the server does not recognize the device, keyed by product name.
 * The styled text is the base class's clickable support message, and the plain description formats
 * productName into a string resource. The name is its only state and is parceled as one string.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class ServerCanNotRecognizedDeviceSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<ServerCanNotRecognizedDeviceSetupWifiError> CREATOR = new ParcelCreator();

	private final String productName;

	@Override public SpannableString getStyledDescription(Context context) {
		return buildSupportLink(context);
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132017615, productName);
	}

	public ServerCanNotRecognizedDeviceSetupWifiError(String productName) {
		this.productName = productName;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeString(productName);
	}

	public static final class ParcelCreator implements Parcelable.Creator<ServerCanNotRecognizedDeviceSetupWifiError> {
		public ServerCanNotRecognizedDeviceSetupWifiError createFromParcel(Parcel parcel) {
			// Reads the one string that writeToParcel wrote. Adding a field means changing both
			// methods so they write and read in the same order.
			return new ServerCanNotRecognizedDeviceSetupWifiError(parcel.readString());
		}

		public ServerCanNotRecognizedDeviceSetupWifiError[] newArray(int size) {
			return new ServerCanNotRecognizedDeviceSetupWifiError[size];
		}
	}
}
