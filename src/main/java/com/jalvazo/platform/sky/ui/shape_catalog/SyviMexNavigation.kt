package com.jalvazo.platform.sky.ui.shape_catalog

import androidx.annotation.Keep
import app.network.errors.CommunicationError

/** Navigation events of the shape catalog. */
sealed class SyviMexNavigation {

    /** There was an error making a call to Cloud API. */
    @Keep
    data class CloudError(
        val error: CommunicationError
    ) : SyviMexNavigation()

    /** Go back in the activity back stack. */
    @Keep
    data class Back(val goUp: Boolean = false) : SyviMexNavigation()

    /** Go to the Browse Shapes screen. */
    @Keep
    data class BrowseShapes(
        val filter: List<String> = listOf(),
        val panelsCount: Int? = null,
        val isPanelCountConfigurable: Boolean = true
    ) : SyviMexNavigation()

    /** Go to the Preview Shape Screen. */
    @Keep
    data class PreviewShape(
        val shapeId: String? = null,
        val angle: Int = 0
    ) : SyviMexNavigation()

    /** Go to the How To Connect Shapes Screen. */
    @Keep
    data class HowToConnect(
        val shapeId: String? = null,
        val angle: Int = 0
    ) : SyviMexNavigation()

    /** Go to the How To Set Up Screen. */
    @Keep
    data class HowToSetUp(
        val shapeId: String? = null,
        val angle: Int = 0
    ) : SyviMexNavigation()

    /** Go to the How To Cover Up Screen. */
    @Keep
    data class HowToCoverUp(
        val shapeId: String? = null,
        val angle: Int = 0
    ) : SyviMexNavigation()

    /** Go to the How To Mount Screen. */
    @Keep
    data class HowToMount(
        val shapeId: String? = null,
        val angle: Int = 0
    ) : SyviMexNavigation()

    /** A shape was selected. */
    @Keep
    data class ShapeSelected(
        val productCode: String,
        val shapeId: String,
        val angle: Int
    ) : SyviMexNavigation()

    @Keep
    object ShapeEditor : SyviMexNavigation()

    /**
     * Go to the next page of the shape editor. It holds no page index, so the receiver decides
     * which page is next.
     */
    @Keep
    object ShapeEditorNextPage : SyviMexNavigation()

    /**
     * Go to the previous page of the shape editor. It holds no page index either.
     */
    @Keep
    object ShapeEditorPrevPage : SyviMexNavigation()
}
