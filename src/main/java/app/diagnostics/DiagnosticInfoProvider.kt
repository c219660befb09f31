/*
 * Gathers diagnostic data for the app and for networked devices. getAppInfo reads build and
 * package fields synchronously. fetchDeviceInfo dumps the log buffer on the IO dispatcher and
 * keeps only lines that contain this app's package name. fetchJalvaZoDevice merges a live query of
 * one device with the record stored in DeviceListRepository, preferring the live values.
 */
package app.diagnostics

import android.content.Context
import android.os.Build
import app.device.repository.DeviceListRepository
import app.di5.SensorDeviceFactory
import app.extensions.getPackageInfo
import app.util2.AppLogger
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo
import com.jalvazo.platform.sky.model.diagnostics.DeviceDiagnosticInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each device call builds a fresh sensor device from the factory, and the stored record is looked
 * up by the same device id.
 */
class DiagnosticInfoProvider(
    private val context: Context,
    private val deviceRepoProvider: SensorDeviceFactory,
    private val deviceListRepo: DeviceListRepository
) : DiagnosticsRepository {

    companion object {
        private val TAG = DiagnosticInfoProvider::class.java.simpleName
    }

    override fun getAppInfo(): AppDiagnosticInfo {
        // The app version falls back to "UNKNOWN" when getPackageInfo returns null, while the
        // first field is a fixed literal rather than a value read from the package.
        return AppDiagnosticInfo(
            "3.6.7 (260)",
            "${Build.BRAND} ${Build.MODEL}",
            "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            context.getPackageInfo()?.versionName ?: "UNKNOWN"
        )
    }

    override suspend fun fetchDeviceInfo(): ByteArray? {
        AppLogger.verbose(TAG, "Reading app logs")

        // With "-d", logcat prints the existing buffer and exits, so forEachLine reaches the end
        // instead of waiting for new lines.
        val command = arrayOf("logcat", "-d")
        return withContext(Dispatchers.IO) {

            val process = Runtime.getRuntime().exec(command)
            val buf = StringBuilder()

            process.inputStream
                .bufferedReader()
                .forEachLine {
                    // exec starts no shell, so the lines are kept for the package name here.
                    if (!it.contains(context.packageName)) return@forEachLine
                    buf.append(it)
                    buf.append('\n')
                }

            // This string is never null, so the caller gets an empty byte array rather than null
            // when no line matches.
            buf.toString()

        }.also {
            AppLogger.verbose(TAG, "Reading logs finished")
        }?.toByteArray()
    }

    override suspend fun fetchJalvaZoDevice(device: DtoNetworkDevice): DeviceDiagnosticInfo {
        val sensorDevice = deviceRepoProvider.createSensorDevice(device)
        // Only the third, seventh and tenth parameters are requested; the rest keep their defaults
        val devDetails: DeviceInfo? = try {
            sensorDevice.updateDeviceInfoFlags(null, null, true, null, null, null, true, null, null, true, null, null)
        } catch (ex: DeviceCommunicationException) {
            AppLogger.warn(TAG, "Can't get full device info for ${device.ip} / ${device.id}")
            null
        }
        // The device name and IP come only from this stored record, while the other fields use it
        // only where the live value is null.
        val storedDevDetails = deviceListRepo.getDeviceById(device.id)

        // The flag is true only when the live query returned data. For example, if the query
        // threw, the serial and flash sizes come from the stored record and the flag is false;
        // with neither source, strings become "UNKNOWN" and memory figures 0.
        return DeviceDiagnosticInfo(
            storedDevDetails?.deviceName ?: "UNKNOWN",
            devDetails?.info?.deviceSN ?: storedDevDetails?.info?.info?.deviceSN ?: "UNKNOWN",
            storedDevDetails?.ip ?: "UNKNOWN",
            devDetails?.wifi?.address ?: storedDevDetails?.info?.wifi?.address ?: "UNKNOWN",
            devDetails?.info?.softwareVersion ?: storedDevDetails?.info?.info?.softwareVersion ?: "UNKNOWN",
            devDetails?.info?.model ?: storedDevDetails?.info?.info?.model ?: "UNKNOWN",
            devDetails != null,
            devDetails?.memory?.totalFlash ?: storedDevDetails?.info?.memory?.totalFlash ?: 0,
            devDetails?.memory?.freeFlash ?: storedDevDetails?.info?.memory?.freeFlash ?: 0,
            devDetails?.memory?.totalRam ?: storedDevDetails?.info?.memory?.totalRam ?: 0,
            devDetails?.memory?.freeRam ?: storedDevDetails?.info?.memory?.freeRam ?: 0
        )
    }
}
