package com.jalvazo.platform.sky.data.common;

/**
 * A local failure of the app itself, not of a call.
 */
public class ApplicationException extends JalvaZoException {
    public ApplicationException(String message) {
        super(message, null);
    }

    public ApplicationException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }
}
