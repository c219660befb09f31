/*
 * Reads and writes a device's screen layout through a LayoutApi built by BaseApiFactory for that
 * device. getPanels maps each returned resource with PanelMapper.toPanel. createLayout turns
 * vertices, title and description into a resource through Mapper and saves it. getScreenLayout
 * makes a conditional request keyed by an ETag and hands any new ETag to Mapper together with the
 * body. Every method sends its failures, including unexpected status codes, through
 * DeviceExceptionMapper, so callers only see JalvaZo exceptions.
 */
package app.device2

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.data.network.device.layout.Mapper
import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex
import app.device2.PanelMapper.toPanel
import java.net.HttpURLConnection

class DeviceLayoutRepository(context: Context, dtoNetworkDevice: DtoNetworkDevice) : BaseApiFactory(context),
    ScreenLayoutService {

    companion object {
        private val TAG = DeviceLayoutRepository::class.simpleName!!
    }

    private val deviceId = dtoNetworkDevice.id
    private val repository = createApi(
        LayoutApi::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE, dtoNetworkDevice)
    )

    override suspend fun getPanels(): Collection<ScreenPanel> {
        try {
            return repository.getPanels().map { toPanel(it) }
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

    override suspend fun createLayout(
        panels: List<ShapeVertex>,
        title: String,
        description: String
    ) {
        try {
            val layoutResource =
                Mapper.INSTANCE.toLayoutDataResource(panels, title, description)
            repository.saveLayout(layoutResource)
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }

    @Throws(JalvaZoException::class)
    override suspend fun getScreenLayout(etag: String?): ScreenLayout? {
        try {
            // run is inline, so the return in front of the when below exits getScreenLayout
            // directly with the value of the chosen branch.
            return run {
                val requestHeaders = HashMap<String, String>()
                // With a null or empty etag no If-None-Match header is added, and the request is
                // unconditional.
                if (!etag.isNullOrEmpty()) {
                    requestHeaders["If-None-Match"] = etag
                }

                AppLogger.verbose(TAG, "Updating SKY layout for device $deviceId (etag: $etag)")
                val response = repository.getLayout(requestHeaders)
                // Branches: 200 builds a new layout, 304 returns null to mean the caller's copy is
                // current, and anything else throws. For example, a 500 reaches the catch below
                // and is mapped like any other failure.
                return when (response.code()) {
                    HttpURLConnection.HTTP_OK -> {
                        val responseHeaders = response.headers()
                        val newEtag =
                            responseHeaders.firstOrNull {
                                it.first
                                    .lowercase() == "etag"
                            }?.second
                        AppLogger.verbose(TAG, "Got new layout for device $deviceId (etag: $newEtag)")

                        // A 200 response without a body also returns null here.
                        response.body()?.let {
                            Mapper.INSTANCE.toScreenLayout(it, newEtag)
                        }
                    }
                    HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        AppLogger.verbose(TAG, "Layout for device $deviceId is up to date")
                        null
                    }
                    else -> {
                        throw Exception("Unexpected response code ${response.code()}!")
                    }
                }
            }
        } catch (error: Exception) {
            throw DeviceExceptionMapper.from(error).toJalvaZoException()
        }
    }
}
