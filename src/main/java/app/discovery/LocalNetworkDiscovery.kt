package app.discovery

/**
 * Finds devices on the local network (mDNS or HTTP probing): the parser turns what is found into a
 * Device, and the listener hears about found, updated and lost devices.
 */
abstract class LocalNetworkDiscovery(
    protected val parser: DeviceParser,
    var discoveryListener: DiscoveryListener?
) {
    interface DeviceParser {
        /** The device a found service (or status) describes, or null when it is not one. */
        fun parse(service: Any, hostAddress: String): Device?
    }

    interface DiscoveryListener {
        fun onDeviceFound(device: Device?)
        fun onDeviceUpdated(device: Device?)
        fun onDeviceLost(device: Device?)
    }

    /** The devices found so far. */
    abstract fun getDevices(): List<Device?>

    abstract fun refresh()

    abstract suspend fun start()

    abstract suspend fun stop()
}
