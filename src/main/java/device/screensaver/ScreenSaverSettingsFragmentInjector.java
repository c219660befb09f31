package device.screensaver;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsFragment;

/**
 * inject() casts the result of generatedComponent() to this type, so that component must implement it.
 */
public interface ScreenSaverSettingsFragmentInjector {
   void inject(ScreenSaverSettingsFragment fragment);
}
