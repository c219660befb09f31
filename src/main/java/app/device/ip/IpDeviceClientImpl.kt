package app.device.ip

import android.content.Context
import app.data.legacy.LegacyDeviceApi
import app.data.legacy.LegacyDeviceRepository
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/**
 * A display known only by its address: its info answers with the model it reports.
 */
class IpDeviceClientImpl(
    context: Context,
    device: DtoNetworkDevice
) : BaseApiFactory(context), LegacyDeviceRepository {

    private val api = createApi(LegacyDeviceApi::class.java, ApiRequest(ApiRequest.RequestType.DEVICE, device))

    override suspend fun fetchDeviceInfo(): Any? = try {
        api.fetchInfo().model
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }
}
