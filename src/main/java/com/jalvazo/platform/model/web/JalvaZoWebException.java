package com.jalvazo.platform.model.web;

/**
 * JalvaZo server error exception.
 */
public class JalvaZoWebException extends Exception {

    private WebError mWebError;

    /**
     * Constructor.
     *
     * @param webError web error returned from the server
     */
    public JalvaZoWebException(WebError webError) {
        // No message goes to Exception, so getMessage returns null; details come only from
        // getWebError.
        this.mWebError = webError;
    }

    public WebError getWebError() {
        return mWebError;
    }
}
