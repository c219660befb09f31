/*
 * Single-method contract that injects dependencies into an add-device activity instance.
 */
package app.setup;

import com.jalvazo.platform.sky.ui.setup.AddDeviceActivity;

public interface AddDeviceActivityInjector {
    void injectAddDeviceActivity(AddDeviceActivity addDeviceActivity);
}
