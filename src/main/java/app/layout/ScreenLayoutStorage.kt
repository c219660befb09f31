package app.layout

import com.jalvazo.platform.sky.model.layout.ScreenLayout
import java.io.File

/**
 * Storage of a device's screen layout. Every call is keyed by deviceId.
 */
interface ScreenLayoutStorage {
    suspend fun saveLayout(deviceId: String, layout: ScreenLayout)
    suspend fun deleteLayout(deviceId: String): ScreenLayout?
    suspend fun updatePanelsCount(deviceId: String, panelsCount: Int)
    suspend fun updatePreviewImage(deviceId: String, file: File)
}
