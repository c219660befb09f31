/*
 * Talks to a device's firmware endpoints through a FirmwareApi, built by the base factory with a
 * device-without-auth request. Each suspend method makes one API call and reduces the response to
 * a result. Upgrade status is mapped through DeviceMapper. Stop, start and upload return true only
 * when the response carries a success value. The API instance made at construction is the only
 * state the calls share.
 */
package app.firmware2

import android.content.Context
import android.util.Log
import api.mapper.DeviceMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.device.firmware.responses.StopFirmwareUpgradeResponse
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UpdateFirmwareStatusResponse
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeType
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus
import java.net.URL
import okhttp3.MultipartBody

internal class FirmwareUpgradeService2 constructor(
    context: Context,
    dtoNetworkDevice: DtoNetworkDevice
) : BaseApiFactory(context), FirmwareRepository {
    companion object {
        private const val TAG = "FirmwareUpgrade"
    }

    /**
     * Created once per service instance, so every call targets the device given to the
     * constructor.
     */
    private val api = createApi(
        FirmwareApi::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE_WITHOUT_AUTH, dtoNetworkDevice)
    )

    override suspend fun getUpgradeStatus(): FirmwareUpgradeStatus {
        val response: UpdateFirmwareStatusResponse = api.getFirmwareUpgradeStatus()
        return DeviceMapper.INSTANCE.toFirmwareUpgradeStatus(response)
    }

    override suspend fun stopUpgrade(): Boolean {
        val response: StopFirmwareUpgradeResponse = api.stopFirmwareUpgrade()
        // The error is only logged, and the return value still depends solely on success.
        if (response.error != null) {
            Log.w(TAG, "${response.error!!.code} ${response.error!!.message}")
        }

        return response.success != null
    }

    override suspend fun startUpgrade(type: FirmwareUpgradeType, url: URL?): Boolean {
        // UNKNOWN is rejected before any network call, returning false. The when below must still
        // list it because it is used as an exhaustive expression.
        if (type == FirmwareUpgradeType.UNKNOWN) {
            Log.w(TAG, "Unknown upgrade type")
            return false
        }

        val upgradeType: String = when (type) {
            FirmwareUpgradeType.UNKNOWN -> "unknown"
            FirmwareUpgradeType.LOCAL -> "local"
            FirmwareUpgradeType.REMOTE -> "remote"
        }

        // A null url is sent as null, for example for a local upgrade with no download location.
        val response = api.startFirmwareUpgrade(upgradeType, url?.toString())
        return response.success != null
    }

    override suspend fun uploadAndUpgrade(asset: Asset, listener: UploadListener): Boolean {
        val body = AssetUploadBody(asset, listener)
        // The body is sent in the multipart form field "upload_file" with the file name
        // "firmware".
        val part = MultipartBody.Part.createFormData("upload_file", "firmware", body)

        val response = api.uploadFirmware(part)
        return response.success != null
    }
}
