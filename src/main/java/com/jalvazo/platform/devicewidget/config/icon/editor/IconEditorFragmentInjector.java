package com.jalvazo.platform.devicewidget.config.icon.editor;

import app.analytics.AnalyticsTracker;

/**
 * The fragment component's view of IconEditorFragment: doInject (from FragmentInjector) and the
 * member injection of its analytics tracker.
 */
public interface IconEditorFragmentInjector extends FragmentInjector {

    static void injectAppProcessUtils(IconEditorFragment instance, AnalyticsTracker tracker) {
        FragmentDependencyHelper.setDependency(instance, tracker);
    }
}
