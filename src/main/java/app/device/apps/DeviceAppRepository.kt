/*
 * Builds one DeviceAppApi for the given device from the DEVICE request settings, then sends every
 * app operation through call. call hands the current continuation to a continuation-taking
 * DeviceAppApi method, turns an unsuccessful Response into an HttpException, and converts whatever
 * is thrown with DeviceExceptionMapper. Each public method only shapes its arguments or maps the
 * answer around that one call.
 */
package app.device.apps

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppBody
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException
import retrofit2.Response

/** The apps on one display over its local API (DeviceAppApi); failures come out as JalvaZoException. */
class DeviceAppRepository(context: Context, device: DtoNetworkDevice) : BaseApiFactory(context), DeviceAppService {
    private val api: DeviceAppApi = createApi(DeviceAppApi::class.java, ApiRequest(ApiRequest.RequestType.DEVICE, device))

    /**
     * suspendCoroutineUninterceptedOrReturn lets block return either the value at once or the
     * suspension marker. In the second case the coroutine resumes later with the value.
     */
    private suspend fun <T> call(block: (Continuation<T>) -> Any?): T = try {
        val result = suspendCoroutineUninterceptedOrReturn<T> { c -> block(c) }
        // the calls that answer a Response report a failing status as a value: it fails here
        if (result is Response<*> && !result.isSuccessful) throw HttpException(result)
        result
    } catch (e: Exception) {
        // Exception here also covers the HttpException thrown just above, so a failing status
        // leaves through the same mapper.
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun getApps(): List<DeviceApp> =
        call<List<DeviceAppBody>> { api.getApps(it) }.map(DeviceAppMapperKt::toDeviceApp)

    override suspend fun getAppStates(): List<DeviceAppState> = call { api.getAppStates(it) }

    /**
     * A null list is sent as an empty one, and every element goes as its toString text.
     */
    override suspend fun installApps(list: List<*>?): Any? = call<Any?> { api.installApps(list.orEmpty().map { a -> a.toString() }, it) }

    override suspend fun cloneApp(packageName: String?, uuid: String?): Any? = call<Any?> { api.cloneApp(packageName, uuid, it) }

    override suspend fun addWidget(packageName: String?): Any? = call<Any?> { api.addWidget(packageName, it) }

    /**
     * Order is kept. DeviceAppWidget elements are sent by id, and anything else by toString.
     */
    override suspend fun reorderApps(list: List<*>?): Any? =
        call<Any?> { api.reorderApps(list.orEmpty().map { w -> if (w is DeviceAppWidget) w.id else w.toString() }, it) }

    override suspend fun showApp(packageName: String?, uuid: String?): Any? = call<Any?> { api.showApp(packageName, uuid, it) }

    override suspend fun uninstallApp(packageName: String?, uuid: String?): Any? = call<Any?> { api.uninstallApp(packageName, uuid, it) }

    override suspend fun updateWidgetMode(widget: DeviceAppWidget, mode: DeviceAppWidgetMode) {
        // Package, widget id and mode id go as separate arguments next to a body built from the
        // mode, and the answer is discarded.
        call<Any?> { api.updateWidgetMode(widget.appPackage, widget.id, mode.id, DeviceAppWidgetModeMapperKt.toWidgetModeBody(mode), it) }
    }
}
