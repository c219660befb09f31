package app.discovery

/** A device found on the local network; discoveries match found, updated and lost devices by id. */
abstract class Device {
    abstract val id: String
}
