/*
 * Holds one scheduled entry with an id, the owning widget id, a time string and a list of day
 * numbers. Gson maps it to JSON, and it is parcelled field by field. The days list is stored as
 * its length followed by each int, and createFromParcel reads the strings and the list back in
 * exactly that order.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScheduleEntryBody(

    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("widget_id")
    val widget_id: String? = null,

    @field:SerializedName("time")
    val time: String? = null,

    @field:SerializedName("days")
    val days: List<Int> = ArrayList(),

    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(widget_id)
        dest.writeString(time)
        // Example: days [1, 3] is written as 2, 1, 3; an empty list writes just 0.
        dest.writeInt(days.size)
        days.forEach {
            dest.writeInt(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScheduleEntryBody> {
        override fun createFromParcel(parcel: Parcel): ScheduleEntryBody {

            val id = parcel.readString()
            val widgetId = parcel.readString()
            val time = parcel.readString()
            val daysCount = parcel.readInt()
            // A count of 0 yields an empty list rather than null, so days is never null after
            // reading.
            val days: List<Int> = (0 until daysCount).map { parcel.readInt() }

            return ScheduleEntryBody(
                id, widgetId, time, days
            )
        }

        override fun newArray(size: Int): Array<ScheduleEntryBody?> {
            return arrayOfNulls(size)
        }
    }
}
