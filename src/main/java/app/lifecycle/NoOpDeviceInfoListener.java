/*
 * Supplies one lazily created, shared listener whose callbacks take device reports and do nothing
 * with them; DeviceInfoListenerProvider hands out this listener. The instance is built on the
 * first getInstance call and reused after that.
 */
package app.lifecycle;

import com.jalvazo.platform.model.device.DeviceInfoAudio;
import com.jalvazo.platform.model.device.DeviceInfoBattery;
import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.model.device.DeviceInfoClock;
import com.jalvazo.platform.model.device.DeviceInfoDisplay;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.device.DeviceInfoMemory;
import com.jalvazo.platform.model.device.DeviceInfoScreensaver;
import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.model.device.DevicePrivacy;

import java.util.List;

/**
 * A No-op singleton implementation of the DeviceInfoListener interface.
 * All methods in this class are empty.
 */
public class NoOpDeviceInfoListener implements DeviceInfoListener {

    /*
     * A single instance of the class.
     */
    private static volatile NoOpDeviceInfoListener instance;

    /**
     * Gets the single instance of the NoOpDeviceInfoListener class, creating
     * it if it doesn't exist. This method is thread-safe.
     *
     * @return The instance of NoOpDeviceInfoListener.
     */
    public static NoOpDeviceInfoListener getInstance() {
        // The unlocked check skips synchronization on every call after creation.
        if (instance == null) {
            synchronized (NoOpDeviceInfoListener.class) {
                // Checked again under the class lock, since another thread may have created the
                // instance between the first check and taking the lock; without it two instances
                // could be built.
                if (instance == null) {
                    // The field is volatile, so a thread passing the unlocked check sees a fully
                    // constructed object.
                    instance = new NoOpDeviceInfoListener();
                }
            }
        }
        return instance;
    }

    /**
     * DeviceInfoListener interface implementation
     */

    @Override
    public void onAudioInfo(long timestamp, DeviceInfoAudio audioInfo) {
    }

    /**
     * Like every callback here, the arguments, including null ones, are accepted and ignored, so
     * no device data is kept.
     */
    @Override
    public void onBatteryInfo(long timestamp, DeviceInfoBattery batteryInfo) {
    }

    @Override
    public void onBluetoothInfo(long timestamp, DeviceInfoBluetooth bluetoothInfo) {
    }

    @Override
    public void onClockInfo(long timestamp, DeviceInfoClock clockInfo) {
    }

    @Override
    public void onDisplayInfo(long timestamp, DeviceInfoDisplay displayInfo) {
    }

    @Override
    public void onGeneralInfo(long timestamp, DeviceInfoInfo generalInfo) {
    }

    @Override
    public void onMemoryInfo(long timestamp, DeviceInfoMemory memoryInfo) {
    }

    @Override
    public void onPairedDevices(long timestamp, List pairedDevices) {
    }

    @Override
    public void onPrivacyInfo(long timestamp, DevicePrivacy privacyInfo) {
    }

    @Override
    public void onScreensaverInfo(long timestamp, DeviceInfoScreensaver screensaverInfo) {
    }

    @Override
    public void onWifiInfo(long timestamp, DeviceInfoWifi wifiInfo) {
    }
}
