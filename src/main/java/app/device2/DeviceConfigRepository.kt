/*
 * Sends layout-setup commands to one device through a LayoutSetupApi built by
 * BaseApiFactory.createApi with a DEVICE request for that device. Each suspend method forwards a
 * single call to that API. Any Exception raised along the way is converted by
 * DeviceExceptionMapper into its JalvaZo exception and rethrown, so callers only need to handle
 * that one error type.
 */
package app.device2

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.layout.ScreenLayoutConfigurationType

class DeviceConfigRepository(context: Context, device: DtoNetworkDevice) : BaseApiFactory(context),
    LayoutSetupService {

    private val deviceId = device.id
    private val repository = createApi(
        LayoutSetupApi::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE, device)
    )

    override suspend fun setConfigurationType(type: ScreenLayoutConfigurationType) {
        try {
            // Because this when is used as an expression, it must cover every
            // ScreenLayoutConfigurationType constant, so any new constant needs its own pattern
            // string here.
            val pattern = when (type) {
                ScreenLayoutConfigurationType.MANUAL -> "manual"
                ScreenLayoutConfigurationType.CAMERA -> "camera_recognition_pattern"
            }
            repository.startSetup(pattern)
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

    override suspend fun runVisualCheck() {
        try {
            repository.runVisualCheck()
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

    override suspend fun sendCustomHighlight(colors: Map<String, String>) {
        try {
            // Entries with the color value 0x000000 are left out of the request
            val filteredColors = LinkedHashMap<String, String>()
            colors.entries.forEach {
                // The comparison is an exact string match, so "#000000" or "0X000000" are still
                // sent. For example, {"a": "0xff0000", "b": "0x000000"} sends {"a": "0xff0000"},
                // and if every entry is black an empty map is sent.
                if (it.value != "0x000000") {
                    filteredColors[it.key] = it.value
                }
            }
            repository.sendCustomHighlight(filteredColors)
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

    override suspend fun stopSetup() {
        try {
            repository.stopSetup()
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

}
