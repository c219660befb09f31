package app.data.legacy;

import app.config.UrlScheme;

import retrofit2.http.GET;

import com.jalvazo.platform.sky.data.network.legacy_device.LegacyDeviceInfoResponseBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style API: the response body is delivered through the continuation.
 */
public interface LegacyDeviceApi {

    /**
     * This call is pinned to the plain http scheme rather than the default one.
     */
    @UrlScheme(scheme = "http")
    @GET("api/v1/info")
    Object fetchInfo(@NotNull Continuation<? super LegacyDeviceInfoResponseBody> continuation);
}
