/*
 * Wraps a cloud device API client that is built from the basic-auth credentials in a DtoCloud,
 * with no client when none is given. Calls list, add and remove devices through that client and do
 * nothing when it is absent. Every exception is converted by CloudExceptionMapper before it is
 * rethrown.
 */
package cloud.velraria

import android.content.Context
import app.network.errors.CloudExceptionMapper
import cloud.CloudDeviceMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.cloud.devices.AddDeviceRequest
import com.jalvazo.platform.sky.data.network.cloud.devices.CloudDeviceResource
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.devices.CloudDevice
import net.landevex.BasicAuthCredentials

class CloudDeviceRepository(context: Context, cloud: DtoCloud?) : BaseApiFactory(context),
    CloudDeviceSource {
    private var client: CloudDeviceApi? = null

    init {
        setCloud(cloud)
    }

    override fun setCloud(cloud: DtoCloud?) {
        // A null cloud drops the client, which also makes isConnected false.
        client = if (cloud != null) createApi(
            CloudDeviceApi::class.java,
            ApiRequest(
                ApiRequest.RequestType.JALVAZO_CLOUD,
                credentials = BasicAuthCredentials(cloud.username, cloud.password)
            )
        ) else null
    }

    /**
     * Returns null when there is no client or the API returns null. Otherwise each resource is
     * mapped, and a failure during mapping is converted as well.
     */
    override suspend fun getDevices(): List<CloudDevice>? {
        try {
            val devices: List<CloudDeviceResource>? =
                if (client != null) client!!.getDevices() else null
            if (devices != null) {
                return devices.map { CloudDeviceMapper.toCloudDevice(it) }
            }
        } catch (t: Exception) {
            throw CloudExceptionMapper.from(t).toJalvaZoException()
        }
        return null
    }

    override suspend fun addDevice(deviceId: String, serialNumber: String, ipAddress: String, masterKey: String) {
        try {
            // The request is built inside the try, so failures there are converted too.
            val request = AddDeviceRequest(
                deviceId,
                serialNumber,
                ipAddress,
                masterKey
            )
            if (client != null) client!!.addDevice(request.toFieldMap())
        } catch (t: Exception) {
            throw CloudExceptionMapper.from(t).toJalvaZoException()
        }
    }

    override suspend fun removeDevice(deviceId: String?) {
        try {
            // The single id is sent as a one-element list, even when it is null.
            if (client != null) client!!.removeDevice(listOf(deviceId))
        } catch (t: Exception) {
            throw CloudExceptionMapper.from(t).toJalvaZoException()
        }
    }

    /**
     * Reflects only whether a client exists, and makes no network check.
     */
    override val isConnected: Boolean
        get() = client != null
}
