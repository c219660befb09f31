/*
 * Describes the lost-device-connection setup error, which carries no data: both texts come from
 * fixed string resources. Its parcel form is a single marker int, written by writeToParcel and
 * then consumed and ignored by the creator.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class DisconnectedFromDeviceSetupWifiError extends SetupWifiError {

	public static final Parcelable.Creator<DisconnectedFromDeviceSetupWifiError> CREATOR = new ParcelCreator();

	@Override public SpannableString getStyledDescription(Context context) {
		return new SpannableString(context.getString(2132017463));
	}

	@Override public String getDescription(Context context) {
		return context.getString(2132017248);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeInt(1);
	}

	public static final class ParcelCreator implements Parcelable.Creator<DisconnectedFromDeviceSetupWifiError> {
		@Override
		public DisconnectedFromDeviceSetupWifiError createFromParcel(Parcel parcel) {
			// The value is discarded, but reading it keeps the parcel position in step with the
			// one int that writeToParcel wrote.
			parcel.readInt();
			return new DisconnectedFromDeviceSetupWifiError();
		}

		@Override
		public DisconnectedFromDeviceSetupWifiError[] newArray(int size) {
			return new DisconnectedFromDeviceSetupWifiError[size];
		}
	}
}
