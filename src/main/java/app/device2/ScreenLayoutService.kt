/*
 * Declares suspending calls that create a layout from shape vertices, list the screen's panels and
 * read its layout.
 */
package app.device2

import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex

interface ScreenLayoutService {
    suspend fun createLayout(vertices: List<ShapeVertex>, shapeId: String, shapeName: String)

    /**
     * Typed as a Collection, so callers get no index access from it.
     */
    suspend fun getPanels(): Collection<ScreenPanel>

    /** A null etag (the default) asks for the full layout. */
    @Throws(JalvaZoException::class)
    suspend fun getScreenLayout(etag: String? = null): ScreenLayout?
}
