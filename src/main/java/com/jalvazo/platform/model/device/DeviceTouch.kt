/*
 * Models touch settings as two min/max limits plus an integer threshold, read by Gson and
 * parcelled as five bare ints in the order limit.min, limit.max, range.min, range.max, threshold,
 * which the nested creators read back in that same order. @Keep stops code shrinking from removing
 * or renaming the class that Gson reflects over.
 */
package com.jalvazo.platform.model.device

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceTouch(
	@SerializedName("limit")
	var limit: Limit,
	@SerializedName("range")
	var range: Limit,
	@SerializedName("threshold")
	var threshold: Int
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * No class name or null flag is written, so a reader must already know a DeviceTouch follows,
	 * as DeviceInfo does with its 0/1 flag.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {

		limit.writeToParcel(dest, flags)

		range.writeToParcel(dest, flags)

		dest.writeInt(threshold)

	}

	data class Limit(
		@SerializedName("min")
		var min: Int,
		@SerializedName("max")
		var max: Int
	): Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(min)
			dest.writeInt(max)
		}

		/**
		 * A companion named CREATOR compiles to the static CREATOR field that the parcel framework
		 * requires.
		 */
		companion object CREATOR : Parcelable.Creator<Limit> {

			override fun createFromParcel(`in`: Parcel): Limit {
				return Limit(`in`.readInt(), `in`.readInt())
			}

			override fun newArray(size: Int): Array<Limit?> {
				return arrayOfNulls(size)
			}
		}

	}



	companion object CREATOR : Parcelable.Creator<DeviceTouch> {

		override fun createFromParcel(`in`: Parcel): DeviceTouch {

			return DeviceTouch(
				Limit.CREATOR.createFromParcel(`in`),
				Limit.CREATOR.createFromParcel(`in`),
				`in`.readInt()
			)
		}

		override fun newArray(size: Int): Array<DeviceTouch?> {
			return arrayOfNulls(size)
		}
	}

}
