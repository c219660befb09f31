package devices

/**
 * A device found on the local network, known by its id.
 */
abstract class Device {
    abstract val id: String
}
