/*
 * Lets the component inject dependencies into an AboutFirmwareVersionFragment instance.
 */
package app.device.settings;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutFirmwareVersionFragment;

public interface AboutFirmwareVersionFragmentInjector {
    void inject(AboutFirmwareVersionFragment fragment);
}
