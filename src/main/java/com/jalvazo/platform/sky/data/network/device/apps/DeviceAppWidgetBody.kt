/*
 * Describes one widget placed on a device: its index, package, uuid, a free-form settings map, a
 * visibility flag and optional working modes keyed by name. Gson fills it from JSON using the key
 * constants declared in the companion. writeToParcel and createFromParcel both delegate to the
 * companion's write and read. Keeping the two directions side by side makes it easy to keep their
 * field order identical.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.json.CollectionElementType

@Keep
data class DeviceAppWidgetBody(
    @field:SerializedName(INDEX)
    var index: Int = 0,

    @field:SerializedName(PACKAGE)
    val packageName: String? = null,

    @field:SerializedName(UUID)
    val uuid: String? = null,

    @field:SerializedName(SETTINGS)
    val settings: Map<String, Any?> = emptyMap(),

    @field:SerializedName(IS_SHOWING)
    val isShowing: Boolean = false,

    @field:SerializedName(WORKING_MODES)
    @field:CollectionElementType(String::class, DeviceAppWidgetModeBody::class)
    val workingModes: Map<String, DeviceAppWidgetModeBody>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to the companion so read and write share one place and one field order.
        CREATOR.write(this, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeviceAppWidgetBody> {

        private const val INDEX = "index"
        private const val PACKAGE = "package"
        private const val UUID = "uuid"
        private const val IS_SHOWING = "is_showing"
        private const val SETTINGS = "settings"
        private const val WORKING_MODES = "working_modes"

        override fun createFromParcel(parcel: Parcel): DeviceAppWidgetBody {
            return read(parcel)
        }

        override fun newArray(size: Int): Array<DeviceAppWidgetBody?> {
            return arrayOfNulls(size)
        }

        /**
         * The class loader of this class is passed to readHashMap so Parcelable map values, such
         * as DeviceAppWidgetModeBody entries, can be recreated through their CREATOR.
         */
        fun read(parcel: Parcel): DeviceAppWidgetBody {
            val classLoader = DeviceAppWidgetBody::class.java.classLoader
            // Named arguments are evaluated in the order written here, which matches write.
            // isShowing is read before settings even though the constructor declares settings
            // first.
            return DeviceAppWidgetBody(
                index = parcel.readInt(),
                packageName = parcel.readString(),
                uuid = parcel.readString(),
                isShowing = parcel.readInt() != 0,
                settings = parcel.readHashMap(classLoader) as Map<String, Any?>,
                workingModes = parcel.readHashMap(classLoader) as Map<String, DeviceAppWidgetModeBody>?
            )
        }

        fun write(widgetBody: DeviceAppWidgetBody, dest: Parcel, flags: Int) {
            dest.writeInt(widgetBody.index)
            dest.writeString(widgetBody.packageName)
            dest.writeString(widgetBody.uuid)
            // true is stored as 1 and false as 0, matching the non-zero test in read.
            dest.writeInt(if (widgetBody.isShowing) 1 else 0)
            // writeMap passes each value through Parcel.writeValue, so every settings value must
            // be a type a Parcel can write.
            dest.writeMap(widgetBody.settings)
            dest.writeMap(widgetBody.workingModes)
        }
    }

}
