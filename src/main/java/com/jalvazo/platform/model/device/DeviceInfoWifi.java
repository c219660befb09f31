/*
 * Holds the Wifi section of the device info as a mutable bean. Gson fills it through the
 * @SerializedName keys, and it travels between Android components as a Parcelable. The security
 * and mode getters reduce raw strings to a fixed set, logging and falling back to "open" or
 * "unknown" when the value is missing or unexpected. The boolean and strength getters turn null
 * into false or 0. DNS servers are stored as a list but can also be read or written as one
 * comma-separated string. writeToParcel and the Parcel constructor must keep the same field order
 * and null markers, and equals and hashCode cover all fourteen fields, including the nested
 * WPAEnterprise credentials.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import com.jalvazo.platform.R;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;

import com.google.common.base.Splitter;

import java.util.List;

/**
 * Model for the Wifi block of the device info.
 */
@Keep
public final class DeviceInfoWifi implements Parcelable, Content {

	@StringDef({CONNECTION_MODE_UNKNOWN, CONNECTION_MODE_MASTER, CONNECTION_MODE_STATIC, CONNECTION_MODE_DHCP})
	public @interface ConnectionMode {
	}

	public static final String CONNECTION_MODE_UNKNOWN = "unknown";
	public static final String CONNECTION_MODE_MASTER = "master";
	public static final String CONNECTION_MODE_STATIC = "static";
	public static final String CONNECTION_MODE_DHCP = "dhcp";

	/**
	 * Buckets a 0..100 signal level into four display grades, each carrying the string resource to
	 * show for it.
	 */
	public enum SignalStrength {

		POOR(R.string.device_settings_network_details_signal_strength_poor),
		FAIR(R.string.device_settings_network_details_signal_strength_fair),
		GOOD(R.string.device_settings_network_details_signal_strength_good),
		EXCELLENT(R.string.device_settings_network_details_signal_strength_excellent);

		private static final int MIN_EXCELLENT = 75;
		private static final int MIN_GOOD = 50;
		private static final int MIN_FAIR = 25;
		private static final int MAX = 100;

		@StringRes
		public final int displayTextResId;

		SignalStrength(@StringRes int displayTextResId) {
			this.displayTextResId = displayTextResId;
		}

		/**
		 * The comparisons are strictly greater-than, so a boundary value falls into the lower
		 * bucket: 76 gives EXCELLENT but 75 gives GOOD, 50 gives FAIR, and 25 or 0 give POOR; -1
		 * or 101 throw instead of being clamped.
		 */
		public static SignalStrength fromLevel(@IntRange(from = 0, to = 100) int level) {
			if (level < 0 || level > 100) {
				throw new IllegalArgumentException("level must be in range [0;100]");
			} else if (level > MIN_EXCELLENT) {
				return EXCELLENT;
			} else if (level > MIN_GOOD) {
				return GOOD;
			} else if (level > MIN_FAIR) {
				return FAIR;
			} else {
				return POOR;
			}
		}
	}

	private static final String TAG = "DeviceInfoWifi";

	private static final String JSON_KEY_ACTIVE = "active";
	private static final String JSON_KEY_ADDRESS = "address";
	private static final String JSON_KEY_AVAILABLE = "available";
	private static final String JSON_KEY_DNS = "dns";
	private static final String JSON_KEY_ENCRYPTION = "encryption";
	private static final String JSON_KEY_ESSID = "essid";
	private static final String JSON_KEY_HIDDEN = "hidden";
	private static final String JSON_KEY_IP = "ip";
	private static final String JSON_KEY_MASK = "mask";
	private static final String JSON_KEY_MODE = "mode";
	private static final String JSON_KEY_PASSWORD = "password";
	private static final String JSON_KEY_ROUTER = "router";
	private static final String JSON_KEY_STRENGTH = "strength";
	private static final String JSON_KEY_WPA_ENTERPRISE = "wpa_enterprise";

	/**
	 * Signal strength.
	 */
	@SerializedName(JSON_KEY_STRENGTH)
	private Integer mStrength;

	/**
	 * Type of security configured on Wifi.
	 */
	@WifiSecurity.Security
	@SerializedName(JSON_KEY_ENCRYPTION)
	private String mEncryption;

	/**
	 * ESSID of the Wireless Network.
	 */
	@SerializedName(JSON_KEY_ESSID)
	private String mEssid;

	/**
	 * Indicates if ESSID is hidden.
	 */
	@SerializedName(JSON_KEY_HIDDEN)
	private Boolean mHidden;

	/**
	 * True, if Wifi is present on the device.
	 */
	@SerializedName(JSON_KEY_AVAILABLE)
	private Boolean mAvailable;

	/**
	 * Indicates if Wifi is active.
	 */
	@SerializedName(JSON_KEY_ACTIVE)
	private Boolean mActive;

	/**
	 * Mode that Wifi settings are applied with.
	 */
	@ConnectionMode
	@SerializedName(JSON_KEY_MODE)
	private String mMode;

	/**
	 * BSSID of the Wireless Network.
	 */
	@SerializedName(JSON_KEY_ADDRESS)
	private String mAddress;

	/**
	 * IP address of the device.
	 */
	@SerializedName(JSON_KEY_IP)
	private String mIp;

	/**
	 * Subnet mask.
	 */
	@SerializedName(JSON_KEY_MASK)
	private String mMask;

	/**
	 * Gateway address.
	 */
	@SerializedName(JSON_KEY_ROUTER)
	private String mRouter;

	/**
	 * DNS servers.
	 */
	@SerializedName(JSON_KEY_DNS)
	private List<String> mDns;

	/**
	 * Wifi password.
	 */
	@SerializedName(JSON_KEY_PASSWORD)
	private String mPassword;

	/**
	 * WPA-Enterprise user credentials.
	 */
	@SerializedName(JSON_KEY_WPA_ENTERPRISE)
	private WPAEnterprise mWpaEnterprise;

	@Nullable
	public String getEssid() {
		return mEssid;
	}

	public void setEssid(@Nullable String essid) {
		mEssid = essid;
	}

	/**
	 * @param security one of:
	 *                 <ul>
	 *                 <li>"WPA"</li>
	 *                 <li>"WPA2"</li>
	 *                 <li>"WPA3"</li>
	 *                 <li>"WEP"</li>
	 *                 <li>"open"</li>
	 *                 </ul>
	 */
	public void setEncryption(@WifiSecurity.Security String security) {
		mEncryption = security;
	}

	/**
	 * @return non-null, one of:
	 * <ul>
	 * <li>"WPA"</li>
	 * <li>"WPA2"</li>
	 * <li>"WPA3"</li>
	 * <li>"WEP"</li>
	 * <li>"open"</li>
	 * </ul>
	 */
	@WifiSecurity.Security
	@NonNull
	public String getSecurity() {
		// Reads the field once, so the null check, the length check and the switch all work on the
		// same value.
		final String security = mEncryption;
		//noinspection ConstantConditions
		if (security == null || security.length() == 0) {
			AppLogger.warn(TAG, "getSecurity() empty security");
			return "open";
		}
		// The match is case-sensitive: "wpa2" or "Open" is not listed, so it is logged below and
		// reported as "open".
		switch (security) {
			case "WEP":
			case "open":
			case "WPA":
			case "WPA2":
			case "WPA3":
				return security;
		}
		AppLogger.warn(TAG, "getSecurity() unexpected security: " + security);
		return "open";
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setHidden(Boolean hidden) {
		mHidden = hidden;
	}

	/**
	 * The return type is boxed but is never null here; a missing "available" key reads as false.
	 */
	public Boolean isAvailable() {
		return mAvailable == null ? false : mAvailable;
	}

	public void setAvailable(Boolean available) {
		mAvailable = available;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public void setIp(String ip) {
		mIp = ip;
	}

	public void setMask(String mask) {
		mMask = mask;
	}

	public void setRouter(String router) {
		mRouter = router;
	}

	public void setDns(List<String> dns) {
		mDns = dns;
	}

	public void setStrength(Integer wifiStrength) {
		mStrength = wifiStrength;
	}

	/**
	 * @return non-null value, 0 if unset.
	 */
	public Integer getStrength() {
		// Because unset maps to 0, a caller cannot tell a missing strength from a reported level
		// of 0 through this getter.
		return mStrength == null ? 0 : mStrength;
	}

	/**
	 * @return non-null non-empty string.
	 */
	@ConnectionMode
	@NonNull
	public String getMode() {
		// An empty string is treated like null and yields "unknown" without a warning; only a
		// non-empty unrecognized value is logged.
		final String mode = mMode;
		//noinspection ConstantConditions
		if (mode == null || mode.length() == 0) {
			return CONNECTION_MODE_UNKNOWN;
		} else if (CONNECTION_MODE_MASTER.equals(mode)
				|| CONNECTION_MODE_STATIC.equals(mode)
				|| CONNECTION_MODE_DHCP.equals(mode)) {
			return mode;
		} else {
			AppLogger.warn(TAG, "getMode() unknown mode: " + mode);
			return CONNECTION_MODE_UNKNOWN;
		}
	}

	public void setMode(@ConnectionMode String mode) {
		mMode = mode;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getIp() {
		return mIp;
	}

	public String getMask() {
		return mMask;
	}

	public String getRouter() {
		return mRouter;
	}

	public List<String> getDns() {
		return mDns;
	}

	/**
	 * @return DNS addresses separated by commas, or null if not set.
	 */
	public String getDnsCommaSeparated() {
		if (mDns == null) {
			return null;
		}
		// 45 is only an initial capacity; the builder grows for longer lists.
		final StringBuilder result = new StringBuilder(45);
		final int length = mDns.size();
		for (int i = 0; i < length; i++) {
			final String address = mDns.get(i);
			result.append(address);
			// The comma goes only between entries, so there is no trailing separator.
			if (i != length - 1) {
				result.append(',');
			}
		}
		return result.toString();
	}

	/**
	 * @param dnsCommaSeparated comma separated IP addresses. Null clears the list.
	 */
	public void setDnsFromCommaSeparatedString(String dnsCommaSeparated) {
		if (dnsCommaSeparated == null) {
			mDns = null;
			return;
		}
		mDns = Splitter.on(',').omitEmptyStrings().splitToList(com.google.common.base.CharMatcher.is(' ').removeFrom(dnsCommaSeparated));
	}

	/**
	 * @return non-null.
	 */
	@NonNull
	public Boolean isActive() {
		// As with isAvailable, null from a missing "active" key reads as false.
		return mActive == null ? false : mActive;
	}

	public void setActive(Boolean active) {
		mActive = active;
	}

	public void setWpaEnterprise(WPAEnterprise wpaEnterprise) {
		mWpaEnterprise = wpaEnterprise;
	}

	public WPAEnterprise getWpaEnterprise() {
		return mWpaEnterprise;
	}

	@Nullable
	public Boolean getHidden() {
		return mHidden;
	}

	/**
	 * Username and password pair stored under the "wpa_enterprise" key; it is parceled and
	 * compared on its own, so the outer class can nest it.
	 */
	public static class WPAEnterprise implements Parcelable, Content {

		private static final String JSON_KEY_USERNAME = "username";
		private static final String JSON_KEY_PASSWORD = "password";

		@SerializedName(JSON_KEY_USERNAME)
		private String mUsername;
		@SerializedName(JSON_KEY_PASSWORD)
		private String mPassword;

		public WPAEnterprise() {
		}

		public void setPassword(String password) {
			mPassword = password;
		}

		public void setUsername(String username) {
			mUsername = username;
		}

		public String getPassword() {
			return mPassword;
		}

		public String getUsername() {
			return mUsername;
		}

		@Override
		public String toString() {
			return "WPAEnterprise{" +
					"mUsername='" + mUsername + '\'' +
					", mPassword='" + mPassword + '\'' +
					'}';
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			final WPAEnterprise that = (WPAEnterprise) o;
			// Each field compares null-safely, so two instances with both fields null are equal.
			return (mUsername != null ? mUsername.equals(that.mUsername) : that.mUsername == null)
					&& (mPassword != null ? mPassword.equals(that.mPassword) : that.mPassword == null);
		}

		@Override
		public int hashCode() {
			// Combines the two field hashes with the usual factor of 31, matching equals: a null
			// field contributes 0.
			int result = mUsername != null ? mUsername.hashCode() : 0;
			result = 31 * result + (mPassword != null ? mPassword.hashCode() : 0);
			return result;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Username is written before password; the Parcel constructor below must read them in
			// this same order.
			dest.writeString(mUsername);
			dest.writeString(mPassword);
		}

		protected WPAEnterprise(Parcel in) {
			mUsername = in.readString();
			mPassword = in.readString();
		}

		public static final Creator<WPAEnterprise> CREATOR = new Creator<WPAEnterprise>() {
			@Override
			public WPAEnterprise createFromParcel(Parcel source) {
				return new WPAEnterprise(source);
			}

			@Override
			public WPAEnterprise[] newArray(int size) {
				return new WPAEnterprise[size];
			}
		};
	}

	/**
	 * Leaves every field null; the getters above supply the defaults when values are read.
	 */
	public DeviceInfoWifi() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; swapping any two lines would
	 * shift every later value.
	 */
	protected DeviceInfoWifi(Parcel in) {
		// Booleans travel as a three-state byte: 0 means null, 1 means true, and any other value
		// (2 is written) means false, so an absent JSON flag stays distinct from false.
		byte tmpMAvailable = in.readByte();
		mAvailable = tmpMAvailable == 0 ? null : tmpMAvailable == 1;
		byte tmpMHidden = in.readByte();
		mHidden = tmpMHidden == 0 ? null : tmpMHidden == 1;
		byte tmpMActive = in.readByte();
		mActive = tmpMActive == 0 ? null : tmpMActive == 1;
		mMode = in.readString();
		mEssid = in.readString();
		mPassword = in.readString();
		mEncryption = in.readString();
		mAddress = in.readString();
		mIp = in.readString();
		mMask = in.readString();
		mRouter = in.readString();
		// A list written as null comes back as null, keeping the distinction between "no DNS data"
		// and an empty list.
		mDns = in.createStringArrayList();
		// A presence byte precedes the strength, so a null Integer is not turned into 0 during the
		// round trip.
		if (in.readByte() == 0) {
			mStrength = null;
		} else {
			mStrength = in.readInt();
		}
		// The nested class's loader is passed so its CREATOR can be found; a null written on the
		// other side is read back as null.
		mWpaEnterprise = in.readParcelable(WPAEnterprise.class.getClassLoader());
	}

	@Override
	public String toString() {
		return "DeviceInfoWifi{" +
				"mAvailable=" + mAvailable +
				", mHidden=" + mHidden +
				", mActive=" + mActive +
				", mMode='" + mMode + '\'' +
				", mEssid='" + mEssid + '\'' +
				", mPassword='" + mPassword + '\'' +
				", mEncryption='" + mEncryption + '\'' +
				", mAddress='" + mAddress + '\'' +
				", mIp='" + mIp + '\'' +
				", mMask='" + mMask + '\'' +
				", mRouter='" + mRouter + '\'' +
				", mDns=" + mDns +
				", mStrength=" + mStrength +
				", mWpaEnterprise=" + mWpaEnterprise +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final DeviceInfoWifi that = (DeviceInfoWifi) o;
		// Each clause is the negation of an inequality test, so two nulls count as equal and a
		// null against a non-null does not.
		return !(mAvailable != null ? !mAvailable.equals(that.mAvailable) : that.mAvailable != null)
				&& !(mHidden != null ? !mHidden.equals(that.mHidden) : that.mHidden != null)
				&& !(mActive != null ? !mActive.equals(that.mActive) : that.mActive != null)
				&& !(mMode != null ? !mMode.equals(that.mMode) : that.mMode != null)
				&& !(mEssid != null ? !mEssid.equals(that.mEssid) : that.mEssid != null)
				&& !(mPassword != null ? !mPassword.equals(that.mPassword) : that.mPassword != null)
				&& !(mEncryption != null ? !mEncryption.equals(that.mEncryption) : that.mEncryption != null)
				&& !(mAddress != null ? !mAddress.equals(that.mAddress) : that.mAddress != null)
				&& !(mIp != null ? !mIp.equals(that.mIp) : that.mIp != null)
				&& !(mMask != null ? !mMask.equals(that.mMask) : that.mMask != null)
				&& !(mRouter != null ? !mRouter.equals(that.mRouter) : that.mRouter != null)
				&& !(mDns != null ? !mDns.equals(that.mDns) : that.mDns != null)
				&& !(mStrength != null ? !mStrength.equals(that.mStrength) : that.mStrength != null)
				&& (mWpaEnterprise != null ? mWpaEnterprise.equals(that.mWpaEnterprise) : that.mWpaEnterprise == null);
	}

	@Override
	public int hashCode() {
		// Folds every field in the same order as equals, with null contributing 0, so equal
		// objects produce equal hashes.
		int result = (mAvailable != null ? mAvailable.hashCode() : 0);
		result = 31 * result + (mHidden != null ? mHidden.hashCode() : 0);
		result = 31 * result + (mActive != null ? mActive.hashCode() : 0);
		result = 31 * result + (mMode != null ? mMode.hashCode() : 0);
		result = 31 * result + (mEssid != null ? mEssid.hashCode() : 0);
		result = 31 * result + (mPassword != null ? mPassword.hashCode() : 0);
		result = 31 * result + (mEncryption != null ? mEncryption.hashCode() : 0);
		result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
		result = 31 * result + (mIp != null ? mIp.hashCode() : 0);
		result = 31 * result + (mMask != null ? mMask.hashCode() : 0);
		result = 31 * result + (mRouter != null ? mRouter.hashCode() : 0);
		result = 31 * result + (mDns != null ? mDns.hashCode() : 0);
		result = 31 * result + (mStrength != null ? mStrength.hashCode() : 0);
		result = 31 * result + (mWpaEnterprise != null ? mWpaEnterprise.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Encodes null as 0, true as 1 and false as 2, mirroring the decoding in the Parcel
		// constructor.
		dest.writeByte((byte) (null == mAvailable ? 0 : mAvailable ? 1 : 2));
		dest.writeByte((byte) (null == mHidden ? 0 : mHidden ? 1 : 2));
		dest.writeByte((byte) (null == mActive ? 0 : mActive ? 1 : 2));
		dest.writeString(mMode);
		dest.writeString(mEssid);
		dest.writeString(mPassword);
		dest.writeString(mEncryption);
		dest.writeString(mAddress);
		dest.writeString(mIp);
		dest.writeString(mMask);
		dest.writeString(mRouter);
		dest.writeStringList(mDns);
		// Writes 0 for a missing strength; otherwise writes 1 followed by the int, as the
		// constructor expects.
		if (mStrength == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(mStrength);
		}
		// writeParcelable records the nested object's class along with its data, which is what
		// lets readParcelable rebuild it with the given class loader.
		dest.writeParcelable(mWpaEnterprise, flags);
	}

	/**
	 * Android finds this factory through the public static CREATOR field when unparceling, so the
	 * field name and its modifiers must stay as they are.
	 */
	public static final Creator<DeviceInfoWifi> CREATOR = new Creator<DeviceInfoWifi>() {
		@Override
		public DeviceInfoWifi createFromParcel(Parcel source) {
			return new DeviceInfoWifi(source);
		}

		@Override
		public DeviceInfoWifi[] newArray(int size) {
			return new DeviceInfoWifi[size];
		}
	};
}
