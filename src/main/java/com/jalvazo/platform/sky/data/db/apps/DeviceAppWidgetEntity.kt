/*
 * Widget entry whose settings map and working modes are flattened into a Parcel by hand: each
 * nullable map is written as a presence flag, then an entry count, then its key and value pairs.
 * WidgetEntityCreator reads the same sequence back into LinkedHashMaps, so entry order survives
 * the round trip. The nested DeviceAppWidgetModeEntity values are written and read inline by that
 * class's own writeToParcel and CREATOR.
 */
package com.jalvazo.platform.sky.data.db.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.json.CollectionElementType
import java.util.LinkedHashMap

@Keep
data class DeviceAppWidgetEntity(

    @SerializedName("index")
    var index: Int = 0,

    @SerializedName("package")
    val packageName: String? = null,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("settings")
    val settings: Map<String, Any?>? = emptyMap(),

    @SerializedName("is_showing")
    val isShowing: Boolean = false,

    @CollectionElementType(String::class, DeviceAppWidgetModeEntity::class)
    @SerializedName("working_modes")
    val workingModes: @kotlin.jvm.JvmSuppressWildcards MutableMap<String, DeviceAppWidgetModeEntity>? = null

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(index)
        writeString(packageName)
        writeString(uuid)
        //Presence flag, then the number of settings and each entry
        settings?.apply {
            writeInt(1)
            writeInt(size)
            //Values have no fixed type, so they are written with writeValue
            entries.forEach { (key, value) ->
                writeString(key)
                // writeValue stores a type tag before each value, which is why readValue on the
                // reading side needs a class loader.
                writeValue(value)
            }
        } ?: writeInt(0)
        // The boolean is stored as 1 or 0 and read back as readInt() != 0.
        writeInt(if (isShowing) 1 else 0)
        //Working modes, written the same way if present
        workingModes?.apply {
            writeInt(1)
            writeInt(size)
            entries.forEach { (key, value) ->
                writeString(key)
                // No length prefix precedes a mode, so the reader stays aligned only if the mode's
                // CREATOR consumes exactly what this call writes.
                value.writeToParcel(dest, flags)
            }
        } ?: writeInt(0)
    }

    class WidgetEntityCreator : Parcelable.Creator<DeviceAppWidgetEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceAppWidgetEntity {
            return DeviceAppWidgetEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0 ) null else LinkedHashMap<String, Any?>().apply {
                    repeat(parcel.readInt()) { //get number of settings
                        this[parcel.readString()!!] = parcel.readValue(DeviceAppWidgetEntity::class.java.classLoader)
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else LinkedHashMap<String, DeviceAppWidgetModeEntity>().apply {
                    repeat(parcel.readInt()) {
                        this[parcel.readString()!!] = DeviceAppWidgetModeEntity.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<DeviceAppWidgetEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppWidgetEntity> = WidgetEntityCreator()
    }

}
