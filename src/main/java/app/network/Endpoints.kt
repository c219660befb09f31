package app.network

/**
 * Addresses of the outside servers, read where the clients are built. Each comes from the system
 * property "jalvazo.<name>" when set (the start command and the tests point them at the loopback
 * stand-in); otherwise the code's own address stays.
 */
object Endpoints {
    @JvmStatic
    fun of(name: String, default: String): String = System.getProperty("jalvazo.$name") ?: default

    /**
     * A display's local API: the "device.url" setting stands for its address on the home network;
     * a display at the setup host (its own access point, when that is set too) answers there.
     */
    @JvmStatic
    fun device(ip: String?, default: String): String =
        if (ip != null && ip == System.getProperty("jalvazo.setup.host")) "http://$ip/" else of("device.url", default)
}
