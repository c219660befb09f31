/*
 * Abstract Room database that hands out one DAO for buckets and one for key-value pairs.
 */
package com.jalvazo.platform.cloudstorage.data.db;

import androidx.room.RoomDatabase;

import app.cache2.BucketDao;
import app.cache2.KeyValuePairDao;

public abstract class CloudStorageDataBase extends RoomDatabase {

    public abstract BucketDao getBucketDao();

    public abstract KeyValuePairDao getKeyValuePairDao();
}
