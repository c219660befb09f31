/*
 * Describes the SSL setup error, which holds no data: the styled and plain texts come from fixed
 * string resources. Its parcel form is one marker int, which the creator reads back and drops
 * before it builds a fresh instance.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class SslErrorSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<SslErrorSetupWifiError> CREATOR = new ParcelCreator();

	@Override public SpannableString getStyledDescription(Context context) {
		return new SpannableString(context.getString(2132017542));
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132017332);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		// Pairs with the single readInt in createFromParcel. Changing one without the other
		// misaligns the parcel.
		out.writeInt(1);
	}

	public static final class ParcelCreator implements Parcelable.Creator<SslErrorSetupWifiError> {
		@Override
		public SslErrorSetupWifiError createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new SslErrorSetupWifiError();
		}

		@Override
		public SslErrorSetupWifiError[] newArray(int size) {
			return new SslErrorSetupWifiError[size];
		}
	}
}
