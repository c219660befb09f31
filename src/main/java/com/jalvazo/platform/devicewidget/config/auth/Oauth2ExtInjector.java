package com.jalvazo.platform.devicewidget.config.auth;

// Injects the dependencies of Oauth2ExtActivity.
public interface Oauth2ExtInjector {
    /**
     * Oauth2ExtActivityBase casts its component to this type and calls inject once.
     */
    void doInject(Oauth2ExtActivity activity);
}
