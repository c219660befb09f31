/*
 * Fetches app store data from the cloud market API and turns every request failure into a
 * JalvaZoException. The constructor builds one StoreApi whose requests authenticate with the cloud
 * account's username and password, or go without auth when no cloud is given. Most listing and
 * lookup methods send the same device filters taken from deviceCharacteristics: product type,
 * firmware, comma-joined features and a display-size query map. Each method hands its continuation
 * to a StoreApi call through requestCloud, which suspends until the call answers and maps any
 * exception.
 */
package app.market3

import android.content.Context
import app.network.errors.CloudExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreCategoryType
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.market.AppReport
import com.jalvazo.platform.sky.model.cloud.market.LikeResponse
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics
import net.landevex.BasicAuthCredentials
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Store repository backed by the cloud market API.
 */
class CloudStoreClient(
    context: Context,
    cloud: DtoCloud?,
    private val deviceCharacteristics: DtoDeviceCharacteristics?
) : BaseApiFactory(context), StoreRepository {
    /**
     * Built once per client, so the credentials chosen here hold for the client's lifetime; a null
     * cloud selects the request type without auth and no credentials.
     */
    private val cloudApi: StoreApi = createApi(
        StoreApi::class.java,
        if (cloud == null) {
            ApiRequest(ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH)
        } else {
            ApiRequest(
                ApiRequest.RequestType.JALVAZO_CLOUD,
                credentials = BasicAuthCredentials(cloud.username, cloud.password)
            )
        }
    )

    override suspend fun refreshStore(): Any? {
        return requestCloud {
            // When deviceCharacteristics is null, product type, firmware and features all go as
            // null, and the display-size map is still built, from a null list.
            cloudApi.getShapeTypes(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun getAppsByShapeType(q: String?, start: Int, count: Int): Any? {
        return requestCloud {
            // The third API parameter takes its default value, app_type=app
            cloudApi.getAppsByShapeType(
                q,
                deviceCharacteristics?.productType,
                "app",
                deviceCharacteristics?.firmware,
                start,
                count,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun getAppsByDeveloper(id: Int, q: String?, start: Int, count: Int): Any? {
        return requestCloud {
            // Paging works through start and count here as in the other listings; the developer id
            // is the first argument and the search text the third.
            cloudApi.getAppsByDeveloper(
                id,
                deviceCharacteristics?.productType,
                q,
                deviceCharacteristics?.firmware,
                start,
                count,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun getAppsByCategory(q: String?, start: Int, count: Int): Any? {
        return requestCloud {
            // The third API parameter takes its default value, null, so app_type is left out
            cloudApi.getAppsByCategory(
                q,
                deviceCharacteristics?.productType,
                null,
                deviceCharacteristics?.firmware,
                start,
                count,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    @Throws(JalvaZoException::class)
    override suspend fun getAppInfo(id: String?): StoreApp? {
        return requestCloud {
            // The result is cast to StoreApp? without a runtime check of its type; the
            // JalvaZoException declared above comes from the mapping in requestCloud.
            cloudApi.getAppInfo(
                id,
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun getFeaturedApps(): Any? {
        return requestCloud {
            cloudApi.getFeaturedApps(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    /**
     * The response is discarded, but a failed request still throws the mapped JalvaZoException.
     */
    override suspend fun reportApp(id: String, report: AppReport) {
        // The explicit Unit type is needed because the result is not assigned, so T has nothing to
        // be inferred from.
        requestCloud<Unit> {
            cloudApi.reportApp(id, report.toAppReportRequest(), it)
        }
    }

    override suspend fun searchApps(id: String): Any? {
        return requestCloud {
            cloudApi.searchApps(
                id,
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun setAppLiked(install: Boolean, storeApp: StoreApp): LikeResponse? {
        return requestCloud {
            if (install) {
                cloudApi.unlikeApp(storeApp.`package`, it)
            } else {
                cloudApi.likeApp(storeApp.`package`, it)
            }
        }
    }

    override suspend fun getPrivateApps(): Any? {
        return requestCloud {
            cloudApi.getPrivateApps(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    override suspend fun getCategories(types: Array<StoreCategoryType>): Any? {
        return requestCloud {
            // Each constant name is lowercased and joined with commas, so two constants FOO and
            // BAR are sent as "foo,bar".
            cloudApi.getCategories(
                types.joinToString(",") { theType -> theType.name.lowercase() },
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams(), it
            )
        }
    }

    companion object {
        /**
         * Reached only through a safe call, so a null features list sends null and never reaches
         * StoreQueryKt.
         */
        private fun List<*>.joinWithComma(): String? = StoreQueryKt.toCommaSeparated(this)

        /**
         * The receiver is nullable, so a missing screen list is handed to toDisplayTypeQueryMap as
         * null; the cast to a map of strings is not checked at runtime for its key and value
         * types.
         */
        @Suppress("UNCHECKED_CAST")
        private fun List<*>?.toDisplaySizeParams() = StoreQueryKt.toDisplayTypeQueryMap(this) as Map<String, String>

        /**
         * Converts the report into the request body that StoreApi.reportApp sends.
         */
        private fun AppReport.toAppReportRequest() = AppReportMapperKt.toAppReportRequest(this)
    }

    /**
     * The block passes the continuation on to a StoreApi call. Any Exception it throws,
     * coroutine CancellationException included, is rethrown as the JalvaZoException built by
     * CloudExceptionMapper, so callers never see the raw network error.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend inline fun <T> requestCloud(crossinline block: (Continuation<Any?>) -> Any?): T = try {
        // StoreApi is Java in the compiled form of suspend functions: the call gets this
        // coroutine's continuation and answers a value or COROUTINE_SUSPENDED.
        suspendCoroutineUninterceptedOrReturn<Any?> { block(it) } as T
    } catch (exception: Exception) {
        // Throwables that are not Exceptions, such as Errors, are not caught and pass through
        // unmapped.
        throw CloudExceptionMapper.from(exception).toJalvaZoException()
    }
}
