/*
 * Maps a panel's JSON object onto Kotlin fields by the serialized names on each field, so Gson can
 * fill it.
 */
package com.jalvazo.platform.sky.model

import com.google.gson.annotations.SerializedName

data class PanelDataInCoordinates(

	@field:SerializedName("angle")
	val angle: Int,

	@field:SerializedName("mounting_points")
	val mountingPoints: List<Point>,

	@field:SerializedName("type")
	val type: String,

	@field:SerializedName("uuid")
	val uuid: String,

	@field:SerializedName("vertexes")
	val vertexes: List<Point>
)
