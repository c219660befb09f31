/*
 * Callback contract for device status reports, with one method per category such as audio,
 * battery, Wi-Fi or privacy. Every method receives a long timestamp and a typed model object, and
 * the provider in this package supplies a no-op implementation that ignores them.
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

public interface DeviceInfoListener {

    void onAudioInfo(long timestamp, DeviceInfoAudio audioInfo);

    void onBatteryInfo(long timestamp, DeviceInfoBattery batteryInfo);

    void onBluetoothInfo(long timestamp, DeviceInfoBluetooth bluetoothInfo);

    void onClockInfo(long timestamp, DeviceInfoClock clockInfo);

    void onDisplayInfo(long timestamp, DeviceInfoDisplay displayInfo);

    void onGeneralInfo(long timestamp, DeviceInfoInfo generalInfo);

    void onMemoryInfo(long timestamp, DeviceInfoMemory memoryInfo);

    /**
     * The only callback with a raw List, so the paired device element type is unchecked and
     * implementations must cast.
     */
    void onPairedDevices(long timestamp, List pairedDevices);

    void onPrivacyInfo(long timestamp, DevicePrivacy privacyInfo);

    void onScreensaverInfo(long timestamp, DeviceInfoScreensaver screensaverInfo);

    void onWifiInfo(long timestamp, DeviceInfoWifi wifiInfo);
}
