/*
 * Stores per-device screen layout settings through the database's settings DAO.
 * ScreenLayoutMapperKt converts between the ScreenLayout model and its entity form.
 */
package app.layout

import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import java.io.File

class ScreenLayoutRepositoryImpl(
    db: JalvaZoDatabase
) : ScreenLayoutStorage {

    private val dao = db.settingsDao

    override suspend fun updatePanelsCount(deviceId: String, panelsCount: Int) {
        dao.updatePanelsCount(deviceId, panelsCount)
    }

    override suspend fun updatePreviewImage(deviceId: String, file: File) {
        // Only the file's absolute path is stored, not the image bytes, so the file must stay at
        // that path to remain usable.
        dao.updateImagePath(deviceId, file.absolutePath)
    }

    override suspend fun saveLayout(deviceId: String, layout: ScreenLayout) {
        // The mapper attaches deviceId to the entity, which ties the row to that device.
        dao.insert(ScreenLayoutMapperKt.toEntity(layout, deviceId))
    }

    override suspend fun deleteLayout(deviceId: String): ScreenLayout? {
        val layout = dao.findByDeviceId(deviceId)
        return layout?.let { ScreenLayoutMapperKt.toScreenLayout(it) }
    }
}
