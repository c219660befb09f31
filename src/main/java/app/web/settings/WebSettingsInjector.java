package app.web.settings;

import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;

public interface WebSettingsInjector {
    /**
     * BaseWebSettingsFragment casts generatedComponent() to this type and calls it once per instance.
     */
    public void inject(DeviceWebSettingsFragment frag);
}
