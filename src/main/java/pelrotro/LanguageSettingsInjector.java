/*
 * Declares how the language settings fragment receives its injected dependencies.
 */
package pelrotro;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageSettingsFragment;

public interface LanguageSettingsInjector {
    void inject(LanguageSettingsFragment languageSettingsFragment);
}
