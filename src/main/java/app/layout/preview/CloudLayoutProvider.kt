package app.layout.preview

import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex

/** A display's screen layout and panels, as DevicePreviewRepository serves them to Kotlin callers. */
interface CloudLayoutProvider {
    /** Refreshes the layout of the given device. */
    suspend fun getShape(deviceId: String)

    /** The repository's device layout; forceRefresh is false when omitted. */
    suspend fun getLayout(forceRefresh: Boolean = false): ScreenLayout?

    suspend fun updateShape(shape: CloudShape, list: List<ShapeVertex>)

    suspend fun getShapes(): Collection<ScreenPanel>
}
