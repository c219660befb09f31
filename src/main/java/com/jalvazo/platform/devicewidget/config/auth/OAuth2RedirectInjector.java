package com.jalvazo.platform.devicewidget.config.auth;

// Injects the dependencies of OAuth2RedirectActivity.
public interface OAuth2RedirectInjector {
    /**
     * OAuth2RedirectActivityBase casts its component to this type and calls inject once.
     */
    void doInject(OAuth2RedirectActivity activity);
}
