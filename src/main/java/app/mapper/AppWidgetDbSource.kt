/*
 * Serves one device's apps from the database and turns each stored entity into the app model
 * through DeviceAppMapper; every query and write is scoped to the deviceId given at construction.
 * The suspend members reach the DAO's Continuation-style methods through
 * suspendCoroutineUninterceptedOrReturn, so a DAO call that finishes at once hands back its value
 * directly.
 */
package app.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity
import com.jalvazo.platform.sky.model.apps.DeviceApp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** One device's apps in the app table (DeviceAppEntityDao, whose suspend members Java declares with Continuations). */
class AppWidgetDbSource(private val deviceId: String, database: JalvaZoDatabase) : DeviceAppStore {
    private val dao = database.getDeviceDao()

    /**
     * The cast gives the DAO's live result its entity list type; the whole list is converted again
     * on each emission.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeApps(): LiveData<List<DeviceApp>> =
        (dao.observeElraVia(deviceId) as LiveData<List<DeviceAppEntity>>).map { it.map(DeviceAppMapper::toDeviceApp) }

    /** This device's apps of the given package. */
    override suspend fun fetchApp(uuid: String?): List<DeviceApp> = fetchAllApps().filter { it.packageName == uuid }

    override suspend fun fetchAllApps(): List<DeviceApp> =
        suspendCoroutineUninterceptedOrReturn<List<DeviceAppEntity>> { c -> dao.loadApp(deviceId, c) }.map(DeviceAppMapper::toDeviceApp)

    /** The device's stored apps become exactly these. */
    override suspend fun updateApps(apps: List<DeviceApp>) {
        // Each app is made into an entity carrying this deviceId before the device's stored rows
        // are replaced.
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> dao.replaceApps(deviceId, apps.map { DeviceAppMapper.toDeviceAppEntity(it, deviceId) }, c) }
    }

    /**
     * A null entity from the DAO gives null rather than an app.
     */
    override suspend fun findApp(packageName: String?): DeviceApp? =
        suspendCoroutineUninterceptedOrReturn<DeviceAppEntity?> { c -> dao.updateDeviceApp(deviceId, packageName, c) }?.let(DeviceAppMapper::toDeviceApp)
}
