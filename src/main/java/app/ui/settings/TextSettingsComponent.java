/*
 * Declares the injection entry point that InjectableFragment casts its component to.
 */
package app.ui.settings;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsFragment;

public interface TextSettingsComponent {
    void inject(TextSettingsFragment textSettingsFragment);
}
