/*
 * Retrofit endpoints of a device's screen layout: read its panels or the whole layout, and write a
 * layout back.
 */
package app.device2


import retrofit2.Response

import retrofit2.http.HeaderMap
import retrofit2.http.PUT

import com.jalvazo.platform.sky.data.network.device.layout.LayoutDataResource
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutResource
import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource


interface LayoutApi {
    @retrofit2.http.GET("api/v1/layout/panels")
suspend fun getPanels(): List<ScreenPanelResource>

    /**
     * Wrapped in Response, so a non-2xx reply is returned to the caller instead of thrown.
     */
    @retrofit2.http.GET("api/v1/layout")
suspend fun getLayout(@HeaderMap map: Map<String, String>?): Response<ScreenLayoutResource>

    @PUT("api/v1/layout")
    suspend fun saveLayout(@retrofit2.http.Body layoutDataResource: LayoutDataResource?)
}
