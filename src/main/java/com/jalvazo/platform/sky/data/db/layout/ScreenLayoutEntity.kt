package com.jalvazo.platform.sky.data.db.layout

import kotlin.Pair
import androidx.annotation.Keep
import app.layout.ScreenLayoutVertexEntity

/**
 * Represents a device screen layout containing an ordered set of vertices in [layout].
 */
@Keep
data class ScreenLayoutEntity(
    /**
     * Id of the device for which this layout has been fetched.
     */
    val deviceId: String,

    /**
     * Flattened screen layout, consisting of an ordered set of vertices.
     */
    val layout: List<ScreenLayoutVertexEntity>,

    /**
     * The amount of panels/segments/pixels of the screen.
     */
    val panelsCount: Int?,

    /**
     * Etag of this layout.
     */
    val eTag: String?,

    /**
     * Actual width of the screen.
     */
    val width: Int,

    /**
     * Actual height of the screen.
     */
    val height: Int,

    /**
     * Screen type.
     */
    val type: ScreenLayoutTypeEntity,

    /**
     * Path to the image of the device.
     */
    val imagePath: String? = null,

    /**
     * If device real shape matched the layout
     */
    val shapeMatch: Boolean,

    /**
     * List of supported screens.
     */
    val supportedScreens: List<Pair<ScreenLayoutTypeEntity, ScreenLayoutSizeEntity>>
)
