/*
 * Tracks services found through Android NSD as a list of parsed devices and passes changes on to
 * the discovery listener. By default the constructor builds a ServiceDiscovery from the system
 * NsdManager, a NetworkMonitor and a service type parsed from serviceName. start and stop register
 * and unregister one lazily built callback object. Each found, lost or resolved callback turns the
 * raw service info into a Device through the DeviceParser, matches it by id, and edits the shared
 * services list before notifying the listener.
 */
package nsd.discovery

import app.discovery.Device
import app.discovery.LocalNetworkDiscovery
import android.content.Context
import android.net.nsd.NsdManager
import app.integration.host.NetworkMonitor
import app.util2.AppLogger
import kotlinx.coroutines.GlobalScope
import nsd.discovery.ServiceTypeParserKt.parseServiceType

class NsdDiscovery @JvmOverloads constructor(
    context: Context,
    deviceListener: LocalNetworkDiscovery.DiscoveryListener?,
    private val serviceName: String,
    private val serviceParser: LocalNetworkDiscovery.DeviceParser,
    private var nsdManager: ServiceDiscovery = NsdServiceDiscovery(
        context.getSystemService(Context.NSD_SERVICE) as NsdManager,
        NetworkMonitor(
            context,
            GlobalScope
        ), parseServiceType(serviceName)
    ),
) : LocalNetworkDiscovery(serviceParser, deviceListener) {

    /**
     * Devices currently known, matched between callbacks by id; getDevices hands out this same
     * list rather than a copy.
     */
    private val services = ArrayList<Device>()
    /**
     * Built lazily once, so start and stop always pass the identical callback object.
     */
    private val listener: ServiceDiscovery.DiscoveryListener by lazy {
        object : ServiceDiscovery.DiscoveryListener {
            override fun onDiscoveryStarted() {

            }

            override fun onServiceLost(serviceInfo: JalvaZoNsdServiceInfo) {
                AppLogger.verbose(
                    TAG,
                    "Service lost: ${serviceInfo.serviceType} ${serviceInfo.serviceName} / ${serviceInfo.host}"
                )

                var listedService: Device? = null

                // The lost info is parsed only to get its id; when no host is known, an empty
                // address is passed to the parser.
                val updatedService =
                    serviceParser.parse(serviceInfo, serviceInfo.host?.hostAddress ?: "")

                for (service in services) {
                    if (service.id == updatedService?.id) {
                        listedService = service
                        break
                    }
                }

                // Only a device already in the list is removed and reported, and the listener
                // receives the freshly parsed device, not the stored one.
                if (listedService != null) {
                    services.remove(listedService)
                    discoveryListener?.onDeviceLost(updatedService)
                }
            }

            override fun onDiscoveryStopped() {

            }

            override fun onServiceFound(serviceInfo: JalvaZoNsdServiceInfo) {
                AppLogger.verbose(
                    TAG,
                    "Service discovered: ${serviceInfo.serviceType} ${serviceInfo.serviceName} ${serviceInfo.host}"
                )

                val service = serviceParser.parse(serviceInfo, serviceInfo.host?.hostAddress ?: "")
                if (service != null) {
                    services.add(service)
                    discoveryListener?.onDeviceFound(service)
                }
            }

            override fun onServiceResolved(serviceInfo: JalvaZoNsdServiceInfo) {
                AppLogger.verbose(
                    TAG,
                    "Service updated: ${serviceInfo.serviceType} ${serviceInfo.serviceName} / ${serviceInfo.host}"
                )

                var listedService: Device? = null

                val updatedService =
                    serviceParser.parse(serviceInfo, serviceInfo.host?.hostAddress ?: "")

                for (service in services) {
                    if (service.id == updatedService?.id) {
                        listedService = service
                        break
                    }
                }

                // Uses Device equality, so an unchanged re-resolution stays silent. For example, a
                // resolve with no stored match and a non-null parse compares null with the device,
                // so the device is added and reported as updated.
                if (updatedService != listedService) {
                    listedService?.let { services.remove(it) }
                    updatedService?.let { services.add(it) }
                    discoveryListener?.onDeviceUpdated(updatedService)
                }
            }
        }
    }

    override fun getDevices(): List<Device?> = services


    override fun refresh() {
        nsdManager.release()
        AppLogger.verbose(TAG, "Discovery refreshed")
    }

    override suspend fun start() {
        nsdManager.startDiscovery(listener)
        AppLogger.verbose(TAG, "Discovery started")
    }

    override suspend fun stop() {
        nsdManager.stopDiscovery(listener)
        AppLogger.verbose(TAG, "Discovery stopped")
    }

    companion object Factory {
        val TAG = NsdDiscovery::class.simpleName!!
    }
}
