/*
 * Wraps a DeviceService built by createApi for one network device and exposes its calls either as
 * Resource results or as callbacks. The suspend methods catch every Exception and pass success or
 * failure through one shared ResponseHandler, so callers get a Resource instead of a thrown error.
 * requestSettings and requestStatus enqueue their call instead and report only whether it
 * succeeded, discarding any body.
 */
package device.api

import android.content.Context
import app.lifecycle2.Callback
import app.lifecycle2.enqueue
import app.network2.BaseApiFactory
import app.device2.PanelMapper
import app.altevan.DeviceService
import app.altevan.IntegrationInfo
import app.altevan.RenameRequest
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.ResponseHandler
import com.jalvazo.platform.sky.model.Resource
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.model.device.DeviceInfo as DtoDeviceInfo

class DeviceApiClient(device: DtoNetworkDevice, context: Context) : BaseApiFactory(context), DeviceApi {
    /**
     * The service is bound to a DEVICE-type ApiRequest for the given device, so every call on it
     * targets that device.
     */
    private val deviceService = createApi(
        DeviceService::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE, device)
    )

    private val responseHandler = ResponseHandler()

    override suspend fun fetchDeviceInfo(): Resource<DtoDeviceInfo> {
        return try {
            responseHandler.handleSuccess(deviceService.getDeviceInfo())
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    override fun requestSettings(callback: Callback<Unit>?) {
        deviceService.getSettings().enqueue {
            onResponse {
                // A non-successful response reports onFailure with null, while onError passes the
                // throwable, so callbacks must accept both; with a null callback the outcome is
                // dropped.
                if (it.isSuccessful) callback?.onSuccess(Unit)
                else callback?.onFailure(null)
            }
            onError { callback?.onFailure(it) }
        }
    }

    override fun requestStatus(callback: Callback<Unit>?)  {
        deviceService.getStatus().enqueue {
            onResponse {
                if (it.isSuccessful) callback?.onSuccess(Unit)
                else callback?.onFailure(null)
            }
            onError { callback?.onFailure(it) }
        }
    }

    override suspend fun updateDeviceName(name: String): Resource<Void> {
        return try {
            responseHandler.handleSuccess(deviceService.rename(RenameRequest(name)))
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    override suspend fun sendRequest(integrationInfo: IntegrationInfo): Resource<Unit> =
        try {
            // The result of send is ignored; success means only that the call returned without
            // throwing.
            deviceService.send(integrationInfo.type)
            responseHandler.handleSuccess(Unit)
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }

    override suspend fun fetchPanels(): Resource<List<ScreenPanel>> =
        try {
            // Mapping each panel with PanelMapper.toPanel happens inside the try, so a mapping
            // exception also becomes an error Resource.
            responseHandler.handleSuccess(deviceService.getPanels().map { PanelMapper.toPanel(it) })
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
}
