/*
 * Two discovery sources report into a single forwarding listener: an NSD browser for the
 * _jalvazo-api._tcp. service and an HTTP poller against a fixed setup host and address. That
 * listener keeps only MdnsJalvaZoDevice entries in Normal boot mode, converts them and passes them
 * to the listener given to startDiscovery. Events that arrive while no listener is set are
 * dropped, so startDiscovery needs to come before startDiscoveryAsync.
 */
package app.device.repository

import android.content.Context
import app.device.discovery.MdnsDeviceParser
import app.di5.ScreenDeviceFactory
import app.discovery.Device
import app.discovery.LocalNetworkDiscovery
import app.discovery.http.HttpDiscovery
import app.firmware.FirmwareRepository
import app.integration.host.IntegrationScreenHost
import app.network.Endpoints
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.MdnsJalvaZoDevice
import com.jalvazo.platform.sky.model.device.DeviceBootMode
import com.jalvazo.platform.sky.model.toJalvaZoDevice
import device.discovery.DeviceStatusMapper
import nsd.discovery.NsdDiscovery

/**
 * Displays in normal mode on the local network, found over mDNS and by polling the setup host
 * (RecoveryDeviceTracker finds those in recovery mode). The listener hears them as JalvaZoDevice.
 */
class DeviceInfoRepository(
    context: Context,
    firmwareRepository: FirmwareRepository,
    deviceApiProvider: ScreenDeviceFactory,
    networkMonitor: IntegrationScreenHost
) {
    /**
     * Callbacks from forward always get a non-null, already converted device, since filtered-out
     * devices never reach them.
     */
    interface ShapeSkipped {
        fun onDeviceFound(device: JalvaZoDevice?)
        fun onDeviceUpdated(device: JalvaZoDevice?)
        fun onDeviceLost(device: JalvaZoDevice?)
    }

    /**
     * Null until startDiscovery, and a later call replaces it.
     */
    private var listener: ShapeSkipped? = null

    private val forward = object : LocalNetworkDiscovery.DiscoveryListener {
        override fun onDeviceFound(device: Device?) { normal(device)?.let { listener?.onDeviceFound(it) } }
        override fun onDeviceUpdated(device: Device?) { normal(device)?.let { listener?.onDeviceUpdated(it) } }
        override fun onDeviceLost(device: Device?) { normal(device)?.let { listener?.onDeviceLost(it) } }
    }

    private val discoveries: List<LocalNetworkDiscovery> = listOf(
        NsdDiscovery(context, forward, "_jalvazo-api._tcp.", MdnsDeviceParser(firmwareRepository)),
        HttpDiscovery(listOf(Endpoints.of("setup.host", "172.18.17.1")), forward,
            DeviceStatusMapper(firmwareRepository), deviceApiProvider, networkMonitor)
    )

    private fun normal(device: Device?): JalvaZoDevice? = mdns(device)?.toJalvaZoDevice()

    /**
     * Any other Device type, or a boot mode other than Normal, gives null. A recovery-mode device
     * therefore triggers no callback at all.
     */
    private fun mdns(device: Device?): MdnsJalvaZoDevice? =
        (device as? MdnsJalvaZoDevice)?.takeIf { it.bootMode == DeviceBootMode.Normal }

    fun startDiscovery(listener: ShapeSkipped) {
        this.listener = listener
    }

    /**
     * Sources start one after the other in list order, NSD first, and stopping follows the same
     * order.
     */
    suspend fun startDiscoveryAsync() = discoveries.forEach { it.start() }

    suspend fun stopDiscoveryAsync() = discoveries.forEach { it.stop() }

    /** The normal-mode devices found so far by either discovery; one entry per device id. */
    fun getDevices(): List<MdnsJalvaZoDevice> =
        discoveries.flatMap { it.getDevices() }.mapNotNull(::mdns).distinctBy { it.deviceId }

    /**
     * refresh is called on each source without suspending.
     */
    fun resetDiscovery() = discoveries.forEach { it.refresh() }
}
