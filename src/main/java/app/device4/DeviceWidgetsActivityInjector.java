/*
 * Injection entry point that fills in a DeviceWidgetsActivity's dependencies.
 */
package app.device4;

import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;

public interface DeviceWidgetsActivityInjector {
    void inject(DeviceWidgetsActivity deviceWidgetsActivity);
}
