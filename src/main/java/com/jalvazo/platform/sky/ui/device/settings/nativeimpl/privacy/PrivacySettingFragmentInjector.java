/*
 * Sets the view model assisted factory on a privacy setting fragment; this must happen before the
 * fragment uses that factory.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy;

public abstract class PrivacySettingFragmentInjector {
    public static void inject(PrivacySettingFragment fragment, PrivacySettingViewModel.AssistedFactory viewModelAssistedFactory) {
        fragment.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
