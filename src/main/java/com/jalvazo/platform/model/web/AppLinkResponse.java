/*
 * Reads the "status" and "message" query parameters from an App Link URI once, at construction.
 * Each one is null when its parameter is absent.
 */
package com.jalvazo.platform.model.web;

import android.net.Uri;

/**
 * Holds the status and message query parameters of an App Link response.
 */
public class AppLinkResponse {

    private static final String KEY_SUCCESS = "success";
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";
    private String mMessage;
    private String mStatus;

    public AppLinkResponse(final Uri uri) {
        mStatus = uri.getQueryParameter(KEY_STATUS);
        mMessage = uri.getQueryParameter(KEY_MESSAGE);
    }

    public String getMessage() {
        return mMessage;
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean isSuccess() {
        // KEY_SUCCESS is compared as a value, not used as a key. For example, "?status=success"
        // gives true, while a missing status or one with different case gives false.
        return mStatus != null && mStatus.equals(KEY_SUCCESS);
    }
}
