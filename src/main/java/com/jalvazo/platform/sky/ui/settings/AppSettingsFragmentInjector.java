package com.jalvazo.platform.sky.ui.settings;

/**
 * Implemented by the fragment component; base.BasePreferenceFragment calls it once to inject the fragment.
 */
public interface AppSettingsFragmentInjector {
    void inject(AppSettingsFragment fragment);
}
