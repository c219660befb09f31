/*
 * Calls on a single device's local API. Suspend functions return a Resource for device info, name
 * changes, integration requests and panels, while settings and status requests report through an
 * optional callback.
 */
package device.api

import app.altevan.IntegrationInfo
import app.lifecycle2.Callback
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.model.Resource
import com.jalvazo.platform.sky.model.layout.ScreenPanel

/** One device's local API, with failures answered as error Resources. */
interface DeviceApi {
    suspend fun fetchDeviceInfo(): Resource<DeviceInfo>
    fun requestSettings(callback: Callback<Unit>?)
    fun requestStatus(callback: Callback<Unit>?)
    suspend fun updateDeviceName(name: String): Resource<Void>
    suspend fun sendRequest(integrationInfo: IntegrationInfo): Resource<Unit>
    suspend fun fetchPanels(): Resource<List<ScreenPanel>>
}
