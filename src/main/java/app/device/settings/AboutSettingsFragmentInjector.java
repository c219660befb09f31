/*
 * Lets the component inject dependencies into an AboutSettingsFragment instance.
 */
package app.device.settings;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsFragment;

public interface AboutSettingsFragmentInjector {
    void inject(AboutSettingsFragment fragment);
}
