/*
 * Retrofit declaration of one suspending GET of an older device's info, with UrlScheme set to
 * http.
 */
package app.data.legacy

import app.config.UrlScheme

import retrofit2.http.GET

import com.jalvazo.platform.sky.data.network.legacy_device.LegacyDeviceInfoResponseBody

interface LegacyDeviceApi {

    @UrlScheme(scheme = "http")
    @GET("api/v1/info")
    suspend fun fetchInfo(): LegacyDeviceInfoResponseBody
}
