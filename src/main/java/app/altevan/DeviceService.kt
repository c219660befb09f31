package app.altevan

import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/** The device's local API as the shape recognition and DeviceApiClient use it. */
interface DeviceService {
    @GET("api/v1?info=1")
    suspend fun getDeviceInfo(): DeviceInfo

    @GET("api/v1?display=1&audio=1&clock=1&privacy=1&touch=1")
    fun getSettings(): Call<ResponseBody>

    @GET("api/v1/status")
    fun getStatus(): Call<ResponseBody>

    @PUT("api/v1/info")
    suspend fun rename(@Body request: RenameRequest): Void

    /** Starts the device's layout setup pattern of the given type. */
    @PUT("api/v1/layout/setup/start")
    suspend fun send(@Query("type") type: String)

    @GET("api/v1/layout/panels")
    suspend fun getPanels(): List<ScreenPanelResource>
}

data class RenameRequest(val name: String)

/** What the device is asked to start: the type of its setup pattern. */
data class IntegrationInfo(val type: String)
