/*
 * Bridges generic discovery callbacks to a RecoveryDeviceTracker listener. Each callback casts the
 * Device to RecoveryMdnsDevice and checks its boot mode. A matching device is logged under the
 * tracker's tag, converted with toJalvaZoDevice and forwarded as the matching found, lost or
 * updated event.
 */
package app.device.repository;

import app.discovery.Device;
import app.discovery.LocalNetworkDiscovery;
import app.util2.AppLogger;

import com.jalvazo.platform.sky.model.RecoveryMdnsDevice;
import com.jalvazo.platform.sky.model.RecoveryMdnsDeviceKt;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;

/**
 * Forwards Recovery-mode devices to a fixed listener as JalvaZoDevice values and ignores every
 * other device.
 */
public final class RecoveryDiscoveryListener implements LocalNetworkDiscovery.DiscoveryListener {
    /**
     * Receives only converted Recovery-mode devices; set once in the constructor and never
     * replaced.
     */
    final RecoveryDeviceTracker.RecoveryDeviceListener listener;

    RecoveryDiscoveryListener(RecoveryDeviceTracker.RecoveryDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeviceUpdated(Device device) {
        // The cast throws ClassCastException if the discovery delivers any other Device type; a
        // null device passes through and is ignored below.
        handleUpdated((RecoveryMdnsDevice) device);
    }

    @Override
    public void onDeviceLost(Device device) {
        handleLost((RecoveryMdnsDevice) device);
    }

    @Override
    public void onDeviceFound(Device device) {
        handleFound((RecoveryMdnsDevice) device);
    }

    public void handleFound(RecoveryMdnsDevice device) {
        // A null device yields a null boot mode, which fails the comparison, so nothing is logged
        // or forwarded.
        if ((device != null ? device.getBootMode() : null) == DeviceBootMode.Recovery) {
            AppLogger.verbose(RecoveryDeviceTracker.Companion.getTag(), "Found new device in recovery mode: " + device.getDeviceId() + "(" + device.getName() + ")");
            listener.onDeviceFound(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
        }
    }

    public void handleLost(RecoveryMdnsDevice device) {
        if ((device != null ? device.getBootMode() : null) == DeviceBootMode.Recovery) {
            AppLogger.verbose(RecoveryDeviceTracker.Companion.getTag(), "Lost device in recovery mode: " + device.getDeviceId() + "(" + device.getName() + ")");
            listener.onDeviceLost(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
        }
    }
    public void handleUpdated(RecoveryMdnsDevice device) {
        if ((device != null ? device.getBootMode() : null) == DeviceBootMode.Recovery) {
            // Unlike found and lost, this logs the device's own string form rather than its id and
            // name.
            AppLogger.verbose(RecoveryDeviceTracker.Companion.getTag(), "Updated device in recovery mode: " + device);
            listener.onDeviceUpdated(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
        }
    }
}
