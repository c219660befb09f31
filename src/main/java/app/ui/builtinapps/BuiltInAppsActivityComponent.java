package app.ui.builtinapps;

import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface BuiltInAppsActivityComponent {
    void inject(BuiltInAppsActivity activity);
}
