/*
 * Describes the setup error that carries no data: the styled message and the plain description
 * both come from fixed string resources. In a Parcel it is a single marker int, which the creator
 * reads back and discards before building a new instance.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class ApHasNoInternetSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<ApHasNoInternetSetupWifiError> CREATOR = new ParcelCreator();

	@Override public SpannableString getStyledDescription(Context context) {
		return new SpannableString(context.getString(2132017226));
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132017760);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		// Writes one placeholder int. createFromParcel must read exactly one int so the parcel
		// position stays aligned for anything written after this object.
		out.writeInt(1);
	}

	public static final class ParcelCreator implements Parcelable.Creator<ApHasNoInternetSetupWifiError> {
		@Override
		public ApHasNoInternetSetupWifiError createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new ApHasNoInternetSetupWifiError();
		}

		@Override
		public ApHasNoInternetSetupWifiError[] newArray(int size) {
			return new ApHasNoInternetSetupWifiError[size];
		}
	}
}
