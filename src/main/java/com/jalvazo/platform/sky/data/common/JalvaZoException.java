package com.jalvazo.platform.sky.data.common;

/**
 * Base of the app's own failures; the exception mappers turn network failures into one.
 */
public abstract class JalvaZoException extends RuntimeException {
    protected JalvaZoException(String message, Throwable cause) {
        super(message, cause);
    }
}
