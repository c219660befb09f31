package app.network

/**
 * Addresses of the outside servers, read where the clients are built. Each comes from the system
 * property "jalvazo.<name>" when set (the start command and the tests point them at the loopback
 * stand-in); otherwise the code's own address stays.
 */
object Endpoints {
    @JvmStatic
    fun of(name: String, default: String): String = System.getProperty("jalvazo.$name") ?: default
}
