package com.jalvazo.platform.sky.data.common;

import app.network.errors.CommunicationError;

/**
 * A failed call to the device or the cloud, with the mapped CommunicationError.
 */
public abstract class CommunicationException extends JalvaZoException {
    private final CommunicationError communicationError;

    protected CommunicationException(CommunicationError communicationError, Throwable cause) {
        super(String.valueOf(communicationError), cause);
        this.communicationError = communicationError;
    }

    public final CommunicationError getCommunicationError() {
        return communicationError;
    }
}
