package com.jalvazo.platform.sky.data.common;

import app.network.errors.CommunicationError;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A failed call to the cloud.
 */
public final class CloudCommunicationException extends CommunicationException {
    public CloudCommunicationException(CommunicationError communicationError, Throwable cause) {
        super(communicationError, cause);
    }

    public CloudCommunicationException(CommunicationError communicationError) {
        this(communicationError, null);
    }

    // Default-argument form: bit 1 of the mask leaves out the cause.
    public CloudCommunicationException(CommunicationError communicationError, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(communicationError, (mask & 2) != 0 ? null : cause);
    }
}
