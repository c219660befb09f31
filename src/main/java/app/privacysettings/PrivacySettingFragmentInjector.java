/*
 * Declares the single inject method that the base fragment calls on its generated component.
 */
package app.privacysettings;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingFragment;

public interface PrivacySettingFragmentInjector {
    void inject(PrivacySettingFragment fragment);
}
