package com.jalvazo.platform.sky.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The annotation strings are snake_case keys that differ from the property names.
 */
data class PanelDataInCoordinates(

	@field:c_2("angle")
	val angle: Int,

	@field:c_2("mounting_points")
	val mountingPoints: List<Point>,

	@field:c_2("type")
	val type: String,

	@field:c_2("uuid")
	val uuid: String,

	@field:c_2("vertexes")
	val vertexes: List<Point>
)
