/*
 * Provides static setters that write dependencies straight into SelectShapeFragment's
 * package-visible fields, one field per method, each overwriting whatever that field held.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import app.analytics.AnalyticsTracker;

/**
 * SelectShapeFragment injector.
 */
public abstract class SelectShapeFragmentInjector {
    public static void injectNavigator(SelectShapeFragment fragment, AnalyticsTracker tracker) {
        fragment.viewModelFactory = tracker;
    }

    public static void injectSettings(SelectShapeFragment fragment, SelectShapeViewModel.AssistedFactory assistedFactory) {
        fragment.viewModelAssistedFactory = assistedFactory;
    }
}
