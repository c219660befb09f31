package app.network2

import android.content.Context
import app.network.RetrofitFactory
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import net.landevex.BasicAuthCredentials

/**
 * Base for API factories. It builds a service of the requested interface type for the target
 * described by an ApiRequest.
 */
abstract class BaseApiFactory(private val context: Context) {

    /**
     * A null cloud yields null credentials, and a JALVAZO_CLOUD request cannot carry null
     * credentials.
     */
    fun DtoCloud?.toCredentials(): BasicAuthCredentials? =
        this?.let { BasicAuthCredentials(it.username, it.password) }

    /**
     * Which fields must be set depends on type. DEVICE and DEVICE_WITHOUT_AUTH need a device, and
     * JALVAZO_CLOUD needs credentials. CUSTOM_URL needs a URL, while JALVAZO_CLOUD_WITHOUT_AUTH
     * accepts a null URL.
     */
    class ApiRequest(
        val type: RequestType,
        val device: DtoNetworkDevice? = null,
        val credentials: BasicAuthCredentials? = null,
        val baseUrl: String? = null
    ) {
        enum class RequestType {
            DEVICE,
            DEVICE_WITHOUT_AUTH,
            JALVAZO_CLOUD,
            JALVAZO_CLOUD_WITHOUT_AUTH,
            CUSTOM_URL
        }
    }

    protected fun <T> createApi(api: Class<T>, dtoWrapper: ApiRequest): T {
        val retrofit = when (dtoWrapper.type) {
            // Both device types require the request to carry a device.
            ApiRequest.RequestType.DEVICE -> RetrofitFactory.createForDeviceWithAuth(context, dtoWrapper.device!!)
            ApiRequest.RequestType.DEVICE_WITHOUT_AUTH -> RetrofitFactory.createForDevice(context, dtoWrapper.device!!)
            // The URL is passed as given and may be null here. Only the credentials are required.
            ApiRequest.RequestType.JALVAZO_CLOUD -> RetrofitFactory.createWithAuth(context, dtoWrapper.baseUrl, dtoWrapper.credentials!!)
            // A custom URL request must supply its URL.
            ApiRequest.RequestType.CUSTOM_URL -> RetrofitFactory.createForUrl(context, dtoWrapper.baseUrl!!)
            // The URL may be null for this type, unlike CUSTOM_URL.
            ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH -> RetrofitFactory.createForDefaultUrl(context, dtoWrapper.baseUrl)
        }
        return retrofit.create(api)
    }
}
