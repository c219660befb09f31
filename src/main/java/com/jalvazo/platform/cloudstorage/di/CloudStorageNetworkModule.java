/*
 * Builds the networking pieces for cloud storage: a LoggedInUser holder and a Retrofit client for
 * the storage API. provideLoggedInUser returns the same LoggedInUser instance that is handed to
 * AuthHeaderInterceptor, so both work with one object. provideRetrofit adds that interceptor
 * either to a copy of a supplied OkHttpClient or to a new client, then sets the base URL and a
 * Gson converter.
 */
package com.jalvazo.platform.cloudstorage.di;

import app.cache.entry.LoggedInUser;

import retrofit2.Retrofit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import javax.inject.Singleton;

import app.bucket.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public final class CloudStorageNetworkModule {
    private final OkHttpClient externalHttpClient;
    private final LoggedInUser loggedInUser;

    public CloudStorageNetworkModule() {
        // Passes mask 1, so the delegating constructor drops the client and no external client is
        // used.
        this(null, 1, null);
    }

    public CloudStorageNetworkModule(OkHttpClient externalHttpClient) {
        this.externalHttpClient = externalHttpClient;
        // Built once per module, so the provider and every interceptor made here share this
        // instance.
        this.loggedInUser = new LoggedInUser(null, null, 3, null);
    }

    // Default-argument constructor: bit 0 of the mask means the client was omitted.
    public CloudStorageNetworkModule(OkHttpClient httpClient, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : httpClient);
    }

    @Singleton
    public final LoggedInUser provideLoggedInUser() {
        return this.loggedInUser;
    }

    @Singleton
    public final Retrofit provideRetrofit() {
        // Reuse the external client when one was given, else build a fresh one.
        OkHttpClient httpClient = this.externalHttpClient;
        OkHttpClient okClient = null;
        if (httpClient != null) {
            // newBuilder copies the supplied client's settings, so the supplied client itself is
            // left without the interceptor.
            OkHttpClient.Builder builderNewBuilder = httpClient.newBuilder();
            if (builderNewBuilder != null) {
                OkHttpClient.Builder builderAddInterceptor = builderNewBuilder.addInterceptor(new AuthHeaderInterceptor(this.loggedInUser));
                if (builderAddInterceptor != null) {
                    okClient = builderAddInterceptor.build();
                }
            }
        }
        // Reached when no client was supplied; the new client's only added interceptor is the auth
        // one.
        if (okClient == null) {
            okClient = new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(this.loggedInUser)).build();
            Intrinsics.checkNotNullExpressionValue(okClient, "Builder()\n            .a…er))\n            .build()");
        }
        // The base URL ends in a slash, which Retrofit requires, and endpoint paths are resolved
        // relative to it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(app.network.Endpoints.of("cloud.url", "https://developer.example") + "/api/v1/cloud/storage/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "retrofit");
        return retrofit;
    }
}
