/*
 * Data-access class built on SuspendDao that holds a LocalBucketStore, which is handed in at
 * construction and must not be null.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import app.bucket.LocalBucketStore;

import util.suspend.SuspendDao;

public final class ValueDao extends SuspendDao {

    private final LocalBucketStore database;

    public ValueDao(final LocalBucketStore db) {
        super();
        Intrinsics.checkNotNullParameter(db, "db");
        this.database = db;
    }

}
