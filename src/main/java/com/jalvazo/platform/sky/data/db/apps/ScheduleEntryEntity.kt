/*
 * Holds one schedule entry: an id, a widget id, a time string and a list of day numbers, which
 * Gson maps from the snake_case JSON keys shown. It writes itself to an Android Parcel by hand and
 * is rebuilt through CREATOR, which Android finds by that field name.
 */
package com.jalvazo.platform.sky.data.db.apps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScheduleEntryEntity (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("widget_id")
    val widgetId: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("days")
    val days: List<Int> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(widgetId)
        out.writeString(time)
        // The size goes before the elements so that createFromParcel knows how many ints to read,
        // and an empty list writes just 0.
        out.writeInt(days.size)
        for(it in days) {
            out.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEntryEntity> = ScheduleEntryEntityCreator()
    }

    class ScheduleEntryEntityCreator : Parcelable.Creator<ScheduleEntryEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduleEntryEntity {
            // Reads must follow writeToParcel's order exactly.
            val id = parcel.readString()
            val widgetId = parcel.readString()
            val time = parcel.readString()
            val daysSize = parcel.readInt()
            val days = ArrayList<Int>(daysSize)
            for (i in 0 until daysSize) {
                days.add(parcel.readInt())
            }
            return ScheduleEntryEntity(id = id, widgetId = widgetId, time = time, days = days)
        }

        override fun newArray(size: Int): Array<ScheduleEntryEntity?> {
            return arrayOfNulls(size)
        }
    }

}
