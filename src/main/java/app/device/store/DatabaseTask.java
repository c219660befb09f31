/*
 * Wraps a local bucket store read as a suspendable task with no input, where the Unit parameter is
 * ignored and the result is whatever getBuckets produces for the continuation.
 */
package app.device.store;

import app.bucket.LocalBucketStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import util.suspend.SuspendInvoker;

public final class DatabaseTask extends SuspendInvoker {
    private final LocalBucketStore database;

    public DatabaseTask(LocalBucketStore db) {
        super();
        Intrinsics.checkNotNullParameter(db, "db");
        this.database = db;
    }

    @Override
    public Object invokeImpl(Object params, Continuation continuation) {
        return invoke((Unit) params, continuation);
    }

    protected Object invoke(Unit unit, Continuation continuation) {
        // Hands the continuation straight to the store, so this task adds no work of its own.
        return this.database.getBuckets(continuation);
    }
}
