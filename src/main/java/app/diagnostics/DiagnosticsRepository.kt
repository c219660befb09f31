package app.diagnostics

import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo
import com.jalvazo.platform.sky.model.diagnostics.DeviceDiagnosticInfo

/**
 * The app's info is read at once; the app logs and a device's info are suspending calls.
 */
interface DiagnosticsRepository {

  fun getAppInfo(): AppDiagnosticInfo

  suspend fun fetchDeviceInfo(): ByteArray?

  suspend fun fetchJalvaZoDevice(device: DtoNetworkDevice): DeviceDiagnosticInfo
}
