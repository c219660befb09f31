package app.settings

import android.content.Context
import api.mapper.DeviceMapper
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.device.settings.DeviceSettingsResponseBody
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.settings.DeviceSettings
import retrofit2.http.GET
import settings.api.DeviceSettingsApi

/**
 * Reads one device's settings schema over its local API; failures come out as the app's device
 * errors, like the other device clients.
 */
class SettingsApiClient(context: Context, device: DtoNetworkDevice) : BaseApiFactory(context), DeviceSettingsApi {

    interface SettingsApi {
        @GET("api/v1/settings")
        suspend fun getSettings(): DeviceSettingsResponseBody
    }

    private val api = createApi(SettingsApi::class.java, ApiRequest(ApiRequest.RequestType.DEVICE, device))

    override suspend fun fetchSettings(): DeviceSettings = try {
        DeviceMapper.INSTANCE.toDeviceSettings(api.getSettings())
    } catch (error: Exception) {
        throw DeviceExceptionMapper.from(error).toJalvaZoException()
    }
}
