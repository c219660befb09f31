/*
 * Declares the injection entry point that fills in a DeviceSettingsFragment's dependencies.
 */
package app.ui.devicesettings;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsFragment;

public interface DeviceSettingsInjector {
    void inject(DeviceSettingsFragment deviceSettingsFragment);
}
