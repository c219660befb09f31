/*
 * Declares the data-layer bindings: provideDbDataSource exposes a CloudKeyStore as the
 * LocalBucketStore, and provideCloudApiDataSource exposes a BucketCloudRepository as the
 * BucketRepositoryApi.
 */
package com.jalvazo.platform.cloudstorage.di;

import androidx.annotation.Keep;

import app.bucket.BucketRepositoryApi;

import app.bucket.BucketCloudRepository;

import app.bucket.LocalBucketStore;

import app.pritarix.CloudKeyStore;

@Keep
public abstract class CloudStorageModule {

    public abstract LocalBucketStore provideDbDataSource(CloudKeyStore cloudKeyStore);

    public abstract BucketRepositoryApi provideCloudApiDataSource(BucketCloudRepository bucketCloudRepository);
}
