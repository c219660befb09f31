package com.jalvazo.platform.sky.ui;

/**
 * The view-model key the component lists for MainActivityViewModel: its fully qualified name.
 */
public abstract class MainActivityViewModelName {
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.MainActivityViewModel";
    }
}
