/*
 * Declares one operation that receives a SettingsActivity to inject into.
 */
package settings.navigation;

import com.jalvazo.platform.sky.ui.device.settings.SettingsActivity;

public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
