/*
 * Unchecked cloud storage failure that also carries the StorageError for the failed exchange; a
 * null error throws in the constructor before the field is set.
 */
package com.jalvazo.platform.cloudstorage;

import kotlin.jvm.internal.Intrinsics;

import errors.StorageError;

public class CommunicationCloudStorageException extends CloudStorageException {
    private final StorageError error;

    public CommunicationCloudStorageException(StorageError error, Exception e) {
        super(e);
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    public final StorageError getError() {
        return error;
    }
}
