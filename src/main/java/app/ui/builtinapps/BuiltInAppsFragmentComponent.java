package app.ui.builtinapps;

import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once to inject the fragment.
 */
public interface BuiltInAppsFragmentComponent {
    void inject(BuiltInAppsFragment fragment);
}
