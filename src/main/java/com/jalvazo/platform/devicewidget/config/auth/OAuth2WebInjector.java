package com.jalvazo.platform.devicewidget.config.auth;

// Injects the dependencies of OAuth2WebActivity.
public interface OAuth2WebInjector {
    /**
     * OAuth2WebActivityBase casts its component to this type and calls inject once.
     */
    void doInject(OAuth2WebActivity activity);
}
