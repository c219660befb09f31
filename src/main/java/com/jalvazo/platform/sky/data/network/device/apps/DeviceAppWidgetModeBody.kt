/*
 * Carries one working mode of a widget: an optional enabled flag, an optional cycle count and an
 * optional list of schedule entries. Every field can be null, so writeToParcel prefixes each one
 * with a presence int, 0 for absent and 1 for present. createFromParcel reads that flag before
 * deciding whether to read the value.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceAppWidgetModeBody(
    @field:SerializedName("enabled")
    val enabled: Boolean? = null,

    @field:SerializedName("cycles")
    val cycles: Int? = null,

    @field:SerializedName("entries")
    val entries: List<ScheduleEntryBody>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Example: enabled=false, cycles=null and two entries write the ints 1, 0, 0, 1, 2, followed
     * by each entry's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }

        if (cycles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cycles)
        }

        if (entries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes first so the reader knows how many entries to rebuild; entries are
            // written inline, without a class name.
            dest.writeInt(entries.size)
            entries.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceAppWidgetModeBody> {
        override fun createFromParcel(parcel: Parcel): DeviceAppWidgetModeBody {

            // The first readInt is the presence flag; the second, read only when the flag is
            // non-zero, is the value itself.
            val enabled: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val cycles: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

            val hasEntries = parcel.readInt() != 0
            val entries: List<ScheduleEntryBody>? =
                if (!hasEntries) null else (0 until parcel.readInt()).map {
                    ScheduleEntryBody.createFromParcel(
                        parcel
                    )
                }

            return DeviceAppWidgetModeBody(enabled, cycles, entries)
        }

        override fun newArray(size: Int): Array<DeviceAppWidgetModeBody?> {
            return arrayOfNulls(size)
        }
    }
}
