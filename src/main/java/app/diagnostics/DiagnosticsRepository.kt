package app.diagnostics


import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo

/**
 * These are suspending calls seen from Java. Each returns its result or a coroutine suspension
 * marker.
 */
interface DiagnosticsRepository {

fun getAppInfo(): AppDiagnosticInfo?

suspend fun fetchDeviceInfo(): ByteArray?

suspend fun fetchDevice(networkDevice: DtoNetworkDevice?): Any?
}
