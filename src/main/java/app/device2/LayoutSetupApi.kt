/*
 * Retrofit endpoints that drive a device's layout setup; the custom highlight goes as a JSON body.
 */
package app.device2


import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query


interface LayoutSetupApi {
    @POST("api/v1/layout/setup/customhiglight")
    suspend fun sendCustomHighlight(@retrofit2.http.Body map: Map<String, String>?)

    /**
     * A null type is left out of the URL.
     */
    @PUT("api/v1/layout/setup/start")
    suspend fun startSetup(@Query("type") str: String?)

    @PUT("api/v1/layout/setup/stop")
    suspend fun stopSetup()

    @PUT("api/v1/layout/setup/visual-check")
    suspend fun runVisualCheck()
}
