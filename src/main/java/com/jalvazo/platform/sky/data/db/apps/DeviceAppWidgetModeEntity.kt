/*
 * Working mode whose three nullable fields are each written to a Parcel as a presence int followed
 * by the value, and read back by WidgetModeEntityCreator in the same order.
 */
package com.jalvazo.platform.sky.data.db.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class DeviceAppWidgetModeEntity(

    @SerializedName("enabled")
    var isEnabled: Boolean? = null,

    @SerializedName("cycles")
    val cycles: Int? = null,

    @SerializedName("entries")
    val entries: @kotlin.jvm.JvmSuppressWildcards List<ScheduleEntryEntity>? = null

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Example: null writes [0], true writes [1, 1], false writes [1, 0]; the flag lets null
        // survive, which a single int could not.
        isEnabled.apply {
            this?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
        cycles.apply {
            this?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
        entries.apply {
            this?.also {
                writeInt(1)
                // Entries go out as a count and then each entry inline, e.g. two entries give [1,
                // 2, entry, entry].
                writeInt(it.size)
                it.forEach { entry -> entry.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    class WidgetModeEntityCreator : Parcelable.Creator<DeviceAppWidgetModeEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceAppWidgetModeEntity {
            return DeviceAppWidgetModeEntity(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0 ) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<ScheduleEntryEntity>().apply {
                    repeat(parcel.readInt()) {
                        add(ScheduleEntryEntity.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<DeviceAppWidgetModeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppWidgetModeEntity> = WidgetModeEntityCreator()
    }
}
