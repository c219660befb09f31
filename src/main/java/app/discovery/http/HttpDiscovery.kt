/*
 * Finds devices by polling a fixed list of hostnames over HTTP and reports them to the discovery
 * listener. start subscribes to network availability. Each time the network becomes available, the
 * polling worker is restarted; when it is lost, every known host is dropped. Each round asks all
 * hosts for their status at once: a parsed status adds or replaces a device, and a connection
 * error removes it. The device list and the host-to-id map are shared across coroutines and are
 * changed only under the object's lock.
 */
package app.discovery.http

import app.discovery.Device
import app.discovery.LocalNetworkDiscovery
import app.discovery.LocalNetworkDiscovery.DiscoveryListener
import app.di5.ScreenDeviceFactory
import app.integration.host.IntegrationScreenHost
import app.network.errors.ConnectionError
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class HttpDiscovery(
    private val localHostnames: List<String>,
    mDiscoveryListener: DiscoveryListener?,
    private val serviceParser: LocalNetworkDiscovery.DeviceParser,
    private val deviceApiProvider: ScreenDeviceFactory,
    private val networkMonitor: IntegrationScreenHost,
) : LocalNetworkDiscovery(serviceParser, mDiscoveryListener) {

    /**
     * Set by start and cleared by stop; a network-available event restarts the worker only while
     * it is true.
     */
    private var started = false
    private var workerJob: Job? = null
    private var networkJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private val discoveredDevices = mutableListOf<Device?>()
    /**
     * Maps each polled hostname to the device id its last status reported, so onHostLost can find
     * the device by host.
     */
    private val deviceIdsByHost = mutableMapOf<String, String>()
    /**
     * Starts as true, so the first collection in start launches the worker at once, before the
     * monitor reports anything.
     */
    private val networkAvailable =
        networkMonitor.getListViewModel().stateIn(scope, SharingStarted.WhileSubscribed(), true)

    /**
     * Hands out the internal list itself, so callers see later additions and removals.
     */
    override fun getDevices(): List<Device?> = discoveredDevices

    /**
     * Polling runs on its own timer, so an explicit refresh does nothing.
     */
    override fun refresh() {
        AppLogger.verbose(TAG, "Http Discovery refresh ignored")
    }

    override suspend fun start() {
        // Cancelling any earlier subscription keeps a repeated start from leaving two collectors
        // running.
        networkJob?.cancel()
        started = true
        networkJob = scope.launch {
            networkAvailable.collect {
                if (it) {
                    AppLogger.verbose(TAG, "Network Available!")
                    if (started) {
                        AppLogger.debug(TAG, "Restarting discover worker")
                        // Cancelling and relaunching makes probing begin immediately instead of
                        // waiting out the current interval.
                        workerJob?.cancel()
                        workerJob = launchWorker()
                    }
                } else {
                    AppLogger.verbose(TAG, "Network Lost!")
                    // onHostLost removes entries from the map, so iterate over a copy of the keys
                    synchronized(this@HttpDiscovery) { deviceIdsByHost.keys.toList() }.forEach { host -> onHostLost(host) }
                }
            }
        }
        AppLogger.verbose(TAG, "Http Discovery started")
    }

    override suspend fun stop() {
        // Probes run inside the worker job, so joining it means no probe is still registering
        // devices when stop returns.
        networkJob?.cancelAndJoin()
        networkJob = null
        workerJob?.cancelAndJoin()
        workerJob = null
        started = false
        AppLogger.verbose(TAG, "Http Discovery stopped")
    }

    @Synchronized
    fun onHostLost(host: String) {
        // Unknown hosts are ignored, so repeated loss reports for the same host do nothing.
        val deviceId = deviceIdsByHost[host] ?: return
        val device = discoveredDevices.firstOrNull { d -> d?.id == deviceId } ?: return
        AppLogger.verbose(TAG, "Device lost ${device.id}")
        discoveredDevices.remove(device)
        deviceIdsByHost.remove(host)
        discoveryListener?.onDeviceLost(device)
    }

    /**
     * The loop ends only on cancellation, and the delay follows each round: if a round takes 3 s,
     * rounds start about 13 s apart.
     */
    fun launchWorker(): Job =
        scope.launch {
            AppLogger.verbose(TAG, "Discovery worker started")
            try {
                while (isActive) {
                    launchProbes()
                    delay(WORKER_INTERVAL_MS)
                }
            } finally {
                AppLogger.verbose(TAG, "Worker stopped")
            }
        }

    /**
     * coroutineScope returns only after every host's probe has finished, while the hosts
     * themselves are probed concurrently.
     */
    private suspend fun launchProbes() = coroutineScope {
        localHostnames.map { host ->
            launch { fetchStatus(host) }
        }.joinAll()
    }

    private suspend fun fetchStatus(host: String) {
        // A new device client is built from createEmptyDto(host) on every probe; nothing is kept
        // between rounds.
        val deviceDto = DtoNetworkDevice.createEmptyDto(host)
        val device = deviceApiProvider.createScreenDevice(deviceDto)
        val status = try {
            device.getDeviceStatus()
        } catch (e: DeviceCommunicationException) {
            // Only a connection failure removes the host; other communication errors leave the
            // device listed and skip registration.
            if (e.communicationError is ConnectionError)
                onHostLost(host)
            null
        }
        status?.let {
            registerDevice(host, it)
        }
    }

    @Synchronized
    private fun registerDevice(host: String, status: DeviceStatus) {
        // The map stores status.deviceId, while lookups compare Device.id, so onHostLost finds the
        // device only if the parser sets the id to that value.
        val discoveredDevice = serviceParser.parse(status, host)
        val knownDevice = discoveredDevices.firstOrNull { it?.id == discoveredDevice?.id }
        if (knownDevice == null) {
            AppLogger.verbose(TAG, "Device discovered ${discoveredDevice?.id}")
            discoveredDevices.add(discoveredDevice)
            deviceIdsByHost[host] = status.deviceId
            discoveryListener?.onDeviceFound(discoveredDevice)
        } else if (knownDevice != discoveredDevice) {
            AppLogger.verbose(TAG, "Device updated ${discoveredDevice?.id}")
            discoveredDevices.remove(knownDevice)
            discoveredDevices.add(discoveredDevice)
            deviceIdsByHost[host] = status.deviceId
            discoveryListener?.onDeviceUpdated(discoveredDevice)
        }
    }

    companion object {
        private const val TAG = "HttpDiscovery"
        private const val WORKER_INTERVAL_MS = 10_000L
    }
}
