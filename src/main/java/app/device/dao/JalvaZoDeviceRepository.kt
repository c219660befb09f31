/*
 * Wraps a DeviceDao behind the DeviceListDb contract and turns stored entities into JalvaZoDevice
 * models and back. Observing calls wrap the DAO's Flow or LiveData in a mapping step, so every
 * emission is converted as it arrives. One-shot reads map each returned row, and writes turn a
 * model into an entity before the DAO stores it. Per-field setters pass their arguments straight
 * to the DAO, and status updates fan out through the DAO's default setDeviceStatus.
 */
package app.device.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceUpdate
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import kotlinx.coroutines.flow.map

/**
 * Converts DeviceDao entities to JalvaZoDevice models and models back to entities, so callers
 * never handle entities.
 */
class JalvaZoDeviceRepository(db: JalvaZoDatabase) : DeviceListDb {

    /**
     * The DAO is taken from db.getAppsDao() once, at construction, and every method in the class
     * reads and writes through this one instance.
     */
    private val dao: DeviceDao = db.getAppsDao()

    override suspend fun clearDevices() {
        dao.clearDevices()
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    /**
     * Each emitted entity list is mapped element by element into models on the Flow before
     * asLiveData converts it, so three stored rows become a three-item model list on every
     * emission.
     */
    override fun observeDevices(): LiveData<List<JalvaZoDevice>> {
        return dao.observeDeviceFlow()
            .map { list -> list.map { JalvaZoDeviceMapperKt.toDevice(it) } }
            .asLiveData()
    }

    /**
     * After mapping, distinctUntilChanged drops any model equal to the one emitted before it, so
     * observers skip repeated values; how well this works depends on the model's equals.
     */
    override fun observeDevice(deviceId: String): LiveData<JalvaZoDevice> {
        return dao.observeDevice(deviceId)
            .map { JalvaZoDeviceMapperKt.toDevice(it) }
            .distinctUntilChanged()
    }

    override suspend fun renameDevice(deviceId: String, newName: String) {
        dao.renameDevice(deviceId, newName)
    }

    /**
     * New devices go through insertDevice, while replaceDevice below calls the DAO's
     * replaceDevice; both convert the model with the same toEntity mapper.
     */
    override suspend fun addDevice(device: JalvaZoDevice) {
        dao.insertDevice(JalvaZoDeviceMapperKt.toEntity(device))
    }

    override suspend fun replaceDevice(device: JalvaZoDevice) {
        dao.replaceDevice(JalvaZoDeviceMapperKt.toEntity(device))
    }

    /**
     * Only the id and the new name are packed into the JalvaZoDeviceUpdate, so this partial update
     * carries no other field.
     */
    override suspend fun updateDevice(deviceId: String, newName: String) {
        dao.updateDevice(JalvaZoDeviceUpdate(deviceId, newName))
    }

    override suspend fun setEnabled(deviceId: String, enabled: Boolean) {
        dao.setEnabled(deviceId, enabled)
    }

    /**
     * Relies on the DAO's default implementation, which splits the status into the separate
     * per-field setters.
     */
    override suspend fun setDeviceStatus(deviceId: String, status: DeviceStatus) {
        dao.setDeviceStatus(deviceId, status)
    }

    override suspend fun setOnline(deviceId: String, online: Boolean) {
        dao.setOnline(deviceId, online)
    }

    override suspend fun setDeviceDiscovered(deviceId: String, discovered: Boolean) {
        dao.setDeviceDiscovered(deviceId, discovered)
    }

    override suspend fun setWifiConfigured(deviceId: String, wifiConfigured: Boolean) {
        dao.setWifiConfigured(deviceId, wifiConfigured)
    }

    /**
     * Uses the with-info mapper rather than the plain one; when the DAO returns null, the mapper
     * is never called and null is returned.
     */
    override suspend fun getDeviceWithFullInfo(deviceId: String): JalvaZoDevice? {
        return dao.getDeviceWithFullInfo(deviceId)?.let { JalvaZoDeviceWithInfoMapperKt.toDeviceWithInfo(it) }
    }

    override suspend fun getDevices(): List<JalvaZoDevice> {
        return dao.getAllDevices().map { JalvaZoDeviceMapperKt.toDevice(it) }
    }

    override suspend fun setFirmwareUpgrading(deviceId: String, upgrading: Boolean) {
        dao.setFirmwareUpgrading(deviceId, upgrading)
    }

    override suspend fun setWifiAccessMode(deviceId: String, wifiAccessMode: WifiAccessMode) {
        dao.setWifiAccessMode(deviceId, wifiAccessMode)
    }

    /**
     * Reads getAllDeviceRows, whereas getDevices reads getAllDevices; both lists go through the
     * same entity-to-model mapper.
     */
    override suspend fun getDevicesFull(): List<JalvaZoDevice> {
        return dao.getAllDeviceRows().map { JalvaZoDeviceMapperKt.toDevice(it) }
    }

    /**
     * These expression-bodied overrides hand their arguments directly to the matching DAO setter,
     * with no mapping step.
     */
    override suspend fun setDeviceShared(deviceId: String, shared: Boolean) = dao.setDeviceShared(deviceId, shared)

    override suspend fun setMasterKey(deviceId: String, masterKey: String?) = dao.setMasterKey(deviceId, masterKey)

    override suspend fun setIp(deviceId: String, ip: String) = dao.setIp(deviceId, ip)

    override suspend fun setInSync(deviceId: String, inSync: Boolean) = dao.setInSync(deviceId, inSync)

}
