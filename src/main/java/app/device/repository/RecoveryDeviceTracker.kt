package app.device.repository

import android.content.Context
import app.discovery.Device
import app.discovery.LocalNetworkDiscovery
import app.firmware.FirmwareRepository
import app.util2.AppLogger
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.RecoveryMdnsDevice
import com.jalvazo.platform.sky.model.device.DeviceBootMode
import com.jalvazo.platform.sky.model.toJalvaZoDevice

/**
 * Tracks devices on the local network that are in recovery mode.
 *
 * listener may be null. By default the discovery is the NSD one FirmwareDiscoveryFactory builds,
 * whose callbacks forward to the listener given here; later listeners come through
 * startDiscovery.
 */
class RecoveryDeviceTracker @JvmOverloads constructor(
    context: Context,
    private val firmwareRepository: FirmwareRepository,
    private var listener: RecoveryDeviceListener? = null,
    private val localNetworkDiscovery: LocalNetworkDiscovery =
        FirmwareDiscoveryFactory.createDiscovery(context, Forward(listener))
) {

    /**
     * Receives only devices whose boot mode is Recovery, already converted to JalvaZoDevice.
     */
    interface RecoveryDeviceListener {
        fun onDeviceFound(device: JalvaZoDevice?)

        fun onDeviceUpdated(device: JalvaZoDevice?)

        fun onDeviceLost(device: JalvaZoDevice?)
    }

    /** Nulls and devices not in recovery mode are dropped without a report. */
    private class Forward(private val listener: RecoveryDeviceListener?) : LocalNetworkDiscovery.DiscoveryListener {
        private fun recovery(device: Device?) =
            (device as RecoveryMdnsDevice?)?.takeIf { it.bootMode == DeviceBootMode.Recovery }

        override fun onDeviceFound(device: Device?) {
            recovery(device)?.let {
                AppLogger.verbose(tag, "Found new device in recovery mode: ${it.deviceId}(${it.name})")
                listener?.onDeviceFound(it.toJalvaZoDevice())
            }
        }

        override fun onDeviceUpdated(device: Device?) {
            recovery(device)?.let {
                AppLogger.verbose(tag, "Updated device in recovery mode: $it")
                listener?.onDeviceUpdated(it.toJalvaZoDevice())
            }
        }

        override fun onDeviceLost(device: Device?) {
            recovery(device)?.let {
                AppLogger.verbose(tag, "Lost device in recovery mode: ${it.deviceId}(${it.name})")
                listener?.onDeviceLost(it.toJalvaZoDevice())
            }
        }
    }

    /**
     * A new list of the Recovery-mode entries, in the order getDevices yields them. An element of
     * any other type throws ClassCastException.
     */
    fun getRecoveryDevices(): List<RecoveryMdnsDevice> =
        localNetworkDiscovery.getDevices().mapNotNull { it as RecoveryMdnsDevice? }
            .filter { it.bootMode == DeviceBootMode.Recovery }

    fun resetDiscovery() = localNetworkDiscovery.refresh()

    /**
     * Replaces both the stored listener and the discovery's listener with a
     * RecoveryDiscoveryListener, which applies the same Recovery filter.
     */
    fun startDiscovery(listener: RecoveryDeviceListener) {
        this.listener = listener
        localNetworkDiscovery.discoveryListener = RecoveryDiscoveryListener(listener)
    }

    suspend fun startDiscoveryAsync() = localNetworkDiscovery.start()

    suspend fun stopDiscoveryAsync() = localNetworkDiscovery.stop()

    companion object {
        val tag: String = RecoveryDeviceTracker::class.java.simpleName
    }
}
