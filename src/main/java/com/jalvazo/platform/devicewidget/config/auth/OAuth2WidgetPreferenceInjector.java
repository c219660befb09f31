package com.jalvazo.platform.devicewidget.config.auth;

// Injects the dependencies of OAuth2WidgetPreferenceActivity.
public interface OAuth2WidgetPreferenceInjector {
    /**
     * OAuth2WidgetPreferenceActivityBase casts its component to this type and calls inject once.
     */
    void doInject(OAuth2WidgetPreferenceActivity activity);
}
