/*
 * A checked exception for OAuth1 token errors. getErrorMessage returns the message given at
 * construction, which is the same value as getMessage.
 */
package com.jalvazo.platform.client.oauth;

/**
 * An exception that occurs during an OAuth1 token request.
 */
public final class OAuthException extends Exception {

    private final String message;

    public OAuthException(String msg) {
        super(msg);
        message = msg;
    }

    public String getErrorMessage() {
        return message;
    }

    public OAuthException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        message = detailMessage;
    }
}
