/*
 * Suspending database access to screen layout entities keyed by device id; findByDeviceId answers
 * null when no row matches.
 */
package app.layout

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity

interface ScreenLayoutDao {
    suspend fun insert(entity: ScreenLayoutEntity)
    suspend fun updatePanelsCount(deviceId: String, panelsCount: Int)
    suspend fun updateImagePath(deviceId: String, imagePath: String)
    suspend fun findByDeviceId(deviceId: String): ScreenLayoutEntity?
}
