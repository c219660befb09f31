package nsd.discovery

/*
Discovers services on the local network and reports them to a listener.
*/
interface ServiceDiscovery {

  fun release()

  suspend fun stopDiscovery(listener: DiscoveryListener)

  suspend fun startDiscovery(listener: DiscoveryListener)

/*
Known service types, identified by their service type string.
UNKNOWN has an empty string as its value.
*/
  enum class ServiceType(val value: String) {
    UNKNOWN(""),
    JALVAZO_PRIVATE_API("_jalvazo-papi._tcp."),
    JALVAZO_PUBLIC_API("_jalvazo-api._tcp."),
    JALVAZO_FIRMWARE_API("_jalvazo-fwapi._tcp.");

/*
    Looks up a ServiceType by its value; returns UNKNOWN when none matches.
    */
    companion object {
      /**
       * The whole string is compared, so a type without its trailing dot matches nothing and
       * yields UNKNOWN. The first constant whose value matches wins.
       */
      fun fromValue(value: String): ServiceType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
  }

  interface DiscoveryListener {

    fun onServiceLost(data: JalvaZoNsdServiceInfo)

    fun onServiceResolved(data: JalvaZoNsdServiceInfo)

    fun onDiscoveryStarted()

    fun onDiscoveryStopped()

    fun onServiceFound(data: JalvaZoNsdServiceInfo)
  }
}
