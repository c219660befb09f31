package app.layout.preview

import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex

/**
 * Screen layouts and shapes of the devices (DevicePreviewRepository). Suspend functions: their
 * Java form took Continuations.
 */
interface CloudLayoutProvider {
    /** Refreshes the layout of the given device. */
    suspend fun getShape(deviceId: String)

    /** The layout of the provider's device; without forceRefresh a stored one is answered. */
    suspend fun getLayout(forceRefresh: Boolean = false): ScreenLayout?

    suspend fun updateShape(shape: CloudShape, list: List<ShapeVertex>)

    suspend fun getShapes(): List<ScreenPanel>
}
