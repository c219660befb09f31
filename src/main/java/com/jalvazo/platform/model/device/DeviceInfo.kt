/*
 * Holds one device's reported state as optional sections that Gson fills from JSON using the keys
 * in the companion, and lets that state be passed around as a Parcelable. Only the constructor
 * parameters are parcelled. writeToParcel writes them in declaration order and
 * Creator.createFromParcel reads them back in that same order, so any added, removed or reordered
 * section must change both methods together. Sections absent from the JSON stay null.
 */
package com.jalvazo.platform.model.device

import android.os.Parcel
import android.os.Parcelable
import app.json.Content
import com.jalvazo.platform.sky.model.DeviceStatus
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover only these constructor parameters.
 */
data class DeviceInfo(
    var deviceId: String = "",
    @SerializedName(JSON_STATUS_INDICATORS)
    var guiStatusIndicators: DeviceGuiStatusIndicators?			= null,
    @SerializedName(JSON_KEY_INFO)
    var info: DeviceInfoInfo?									= null,
    @SerializedName(JSON_KEY_BATTERY)
    var battery: DeviceInfoBattery?								= null,
    @SerializedName(JSON_KEY_DISPLAY)
    var display: DeviceInfoDisplay?								= null,
    @SerializedName(JSON_KEY_SCREENSAVER)
    var screensaver: DeviceInfoScreensaver?						= null,
    @SerializedName(JSON_KEY_AUDIO)
    var audio: DeviceInfoAudio?									= null,
    @SerializedName(JSON_KEY_WIFI)
    var wifi: DeviceInfoWifi?									= null,
    @SerializedName(JSON_KEY_BLUETOOTH)
    var bluetooth: DeviceInfoBluetooth?							= null,
    @SerializedName(JSON_KEY_MEMORY)
    var memory: DeviceInfoMemory?								= null,
    @SerializedName(JSON_KEY_CLOCK)
    var clock: DeviceInfoClock?									= null,
    @SerializedName(JSON_KEY_PRIVACY)
    var privacy: DevicePrivacy?									= null,
    @SerializedName(JSON_KEY_TOUCH)
    var touch: DeviceTouch?										= null

) : Parcelable, Content {

	// region fields

	@SerializedName(JSON_KEY_APPS)
	var apps: List<DeviceApp>? = null

	/**
	 * apps and deviceStatus are body properties, so they take part in neither equals nor the
	 * parcel, and a DeviceInfo rebuilt by Creator has both null.
	 */
	@SerializedName(JSON_KEY_DEVICE_STATUS)
	var deviceStatus: DeviceStatus? = null

	// endregion

	// region Parcelable

	override fun describeContents(): Int {
		// Zero declares no special contents, such as file descriptors, for this object.
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(deviceId)
        // writeParcelable writes each section's class name before its data, or a null marker for
        // an absent section, which lets readParcelable restore nulls.
        dest.writeParcelable(guiStatusIndicators, flags)
        dest.writeParcelable(info, flags)
        dest.writeParcelable(battery, flags)
        dest.writeParcelable(display, flags)
        dest.writeParcelable(screensaver, flags)
        dest.writeParcelable(audio, flags)
        dest.writeParcelable(wifi, flags)
        dest.writeParcelable(bluetooth, flags)
        dest.writeParcelable(memory, flags)
        dest.writeParcelable(clock, flags)
        dest.writeParcelable(privacy, flags)

        // DeviceTouch writes only its raw fields, with no class name, so a leading 0 or 1 records
        // whether touch data follows, and Creator reads this flag before parsing any.
        if(touch == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            touch?.writeToParcel(dest, flags)
        }

	}

	class Creator : Parcelable.Creator<DeviceInfo> {

		override fun createFromParcel(`in`: Parcel): DeviceInfo {

			// Reads in exactly the order writeToParcel wrote. deviceId is asserted non-null
			// because it was written from a non-null String, so a null read there throws.
			return DeviceInfo(
                `in`.readString()!!,
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                `in`.readParcelable(DeviceInfo::class.java.classLoader),
                if (`in`.readInt() == 0) null else DeviceTouch.CREATOR.createFromParcel(`in`)
			)
		}

		override fun newArray(size: Int): Array<DeviceInfo?> {
			return arrayOfNulls(size)
		}
	}

	// endregion

	// region constants

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()

		/**
		 * These are the JSON names mapped to properties by the annotations above; for example, the
		 * "status" key fills deviceStatus.
		 */
		private const val JSON_KEY_APPS = "apps"
		private const val JSON_KEY_BATTERY = "battery"
		private const val JSON_KEY_SCREENSAVER = "screensaver"
        private const val JSON_KEY_AUDIO = "audio"
        private const val JSON_KEY_WIFI = "wifi"
        private const val JSON_KEY_BLUETOOTH = "bluetooth"
        private const val JSON_KEY_MEMORY = "memory"
        private const val JSON_STATUS_INDICATORS = "guiStatusIndicators"
        private const val JSON_KEY_DISPLAY = "display"
		private const val JSON_KEY_DEVICE_STATUS = "status"
        private const val JSON_KEY_INFO = "info"
        private const val JSON_KEY_SECURITY = "security"
        private const val JSON_KEY_CLOCK = "clock"
        private const val JSON_KEY_PRIVACY = "privacy"
        private const val JSON_KEY_TOUCH = "touch"

	}

	// endregion

}
