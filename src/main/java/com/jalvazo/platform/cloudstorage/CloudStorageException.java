/*
 * Unchecked exception that wraps any checked cause for cloud storage callers.
 */
package com.jalvazo.platform.cloudstorage;

public class CloudStorageException extends RuntimeException {

    public CloudStorageException(Exception e) {
        super(e);
    }
}
