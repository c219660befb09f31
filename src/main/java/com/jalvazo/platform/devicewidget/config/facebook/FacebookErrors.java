package com.jalvazo.platform.devicewidget.config.facebook;

import androidx.annotation.NonNull;

import com.google.api.client.http.HttpResponseException;

/*
 * Class for facebook errors
 */
abstract class FacebookErrors {

    /**
     * Determines whether the Exception is an {@link HttpResponseException} with status
     * 400 or 401, which indicates an authentication error.
     * @param e The raised Exception
     * @return {@code true} If the Exception indicates an authorization error
     */
    public static boolean isAuthError(@NonNull final Exception e) {
        // Any other exception type, and any other HTTP status such as 403 or 500, returns false.
        if (e instanceof HttpResponseException) {
            final int code = ((HttpResponseException) e).getStatusCode();
            return (code == 401 || code == 400);
        }
        return false;
    }
}
