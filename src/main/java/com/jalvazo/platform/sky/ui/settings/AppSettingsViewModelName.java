package com.jalvazo.platform.sky.ui.settings;

/**
 * The view-model key the component lists for AppSettingsViewModel: its fully qualified name.
 */
public abstract class AppSettingsViewModelName {
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.settings.AppSettingsViewModel";
    }
}
