/*
 * Fetches firmware info from the cloud. The Retrofit interface sends the product variant and
 * current version as the "product" and "version" query parameters. Client builds that interface
 * through BaseApiFactory and implements FirmwareService on top of it, turning each response into a
 * Firmware.
 */
package network.firmware

import android.content.Context
import app.network.errors.CloudExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.cloud.firmware.FirmwareInfoResponse
import com.jalvazo.platform.sky.model.firmware.Firmware
import firmware.FirmwareMapper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for the firmware info endpoint.
 */
interface RemoteFirmwareService {
    @GET("api/v1/firmware/info")
    suspend fun fetchFirmwareInfo(@Query("product") productVariant: String, @Query("version") currentVersion: String): FirmwareInfoResponse

    /**
     * The FirmwareService on the cloud's address; no sign-in is needed for firmware info.
     */
    class Client(context: Context) : BaseApiFactory(context), FirmwareService {
        private val api = createApi(RemoteFirmwareService::class.java, ApiRequest(ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH))

        override suspend fun fetchFirmwareInfo(productVariant: String, currentVersion: String): Firmware = try {
            // The mapper also receives the requested product variant alongside the response.
            FirmwareMapper.instance.toFirmware(api.fetchFirmwareInfo(productVariant, currentVersion), productVariant)
        } catch (ex: Exception) {
            // Any exception from the call or the mapping is rethrown after passing through
            // CloudExceptionMapper.
            throw CloudExceptionMapper.from(ex).toJalvaZoException()
        }
    }
}
