/*
 * Returns the shared no-op listener, so device reports are discarded.
 */
package app.lifecycle;

public abstract class DeviceInfoListenerProvider {

    public static DeviceInfoListener getListener() {
        return NoOpDeviceInfoListener.getInstance();
    }
}
