/*
 * Stateless singleton that wraps any exception in a CloudStorageException, except a
 * CancellationException. That one is rethrown as is, so cancellation is not reported as a storage
 * failure.
 */
package app.pritarix;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.cloudstorage.CloudStorageException;

import java.util.concurrent.CancellationException;

public final class CloudStorageExceptions {
    public static final CloudStorageExceptions INSTANCE = new CloudStorageExceptions();

    private CloudStorageExceptions() {
    }

    public final CloudStorageException toCloudStorageException(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "<this>");
        if (exc instanceof CancellationException) {
            throw (CancellationException) exc;
        } else {
            return new CloudStorageException(exc);
        }
    }
}
