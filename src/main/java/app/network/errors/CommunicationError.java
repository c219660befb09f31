package app.network.errors;

/**
 * What went wrong in a call to the device or the cloud: ConnectionError, DeviceError or ServerError.
 */
public abstract class CommunicationError {
}
