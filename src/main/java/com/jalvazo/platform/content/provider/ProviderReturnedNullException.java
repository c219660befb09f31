/*
 * Checked exception that only passes its detail message to Exception.
 */
package com.jalvazo.platform.content.provider;

public class ProviderReturnedNullException extends Exception {
    public ProviderReturnedNullException(String detailMessage) {
        super(detailMessage);
    }
}
