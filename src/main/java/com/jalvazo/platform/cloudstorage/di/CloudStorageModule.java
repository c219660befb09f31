package com.jalvazo.platform.cloudstorage.di;

import androidx.annotation.Keep;

import repo.BucketRepositoryApi;

import app.bucket.BucketCloudRepository;

import repo.LocalBucketStore;

import pritarix.CloudKeyStore;

/**
 * Binding declarations only: each maps a data-source interface to the parameter passed in.
 */
@Keep
public abstract class CloudStorageModule {

    public abstract LocalBucketStore provideDbDataSource(CloudKeyStore cloudKeyStore);

    public abstract BucketRepositoryApi provideCloudApiDataSource(BucketCloudRepository bucketCloudRepository);
}
