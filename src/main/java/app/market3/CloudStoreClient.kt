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

/**
 * Store repository backed by the cloud market API.
 */
class CloudStoreClient(
    context: Context,
    cloud: DtoCloud?,
    private val deviceCharacteristics: DtoDeviceCharacteristics?
) : BaseApiFactory(context), StoreRepository {
    /**
     * Auth is fixed when the client is built. A null cloud sends unauthenticated requests;
     * otherwise every request carries basic auth from the cloud username and password. Changing
     * accounts needs a new client.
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

    /**
     * With a null deviceCharacteristics, every device filter below is sent as null. The same
     * product type, firmware, features and screens filters are repeated in each listing call, so
     * keep them in step when adding one.
     */
    override suspend fun loadStoreHome(): StoreResponse? {
        return requestCloud {
            cloudApi.getShapeTypes(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun loadAppList(q: String, start: Int, count: Int): StoreResponse? {
        return requestCloud {
            // The third API parameter is left at its default value
            cloudApi.getApps(
                q,
                deviceCharacteristics?.productType,
                firmware = deviceCharacteristics?.firmware,
                start = start,
                count = count,
                features = deviceCharacteristics?.features?.joinWithComma(),
                screens = deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun loadCategoryApps(id: Int, q: String, start: Int, count: Int): StoreResponse? {
        return requestCloud {
            cloudApi.getAppsByDeveloper(
                id,
                deviceCharacteristics?.productType,
                q,
                deviceCharacteristics?.firmware,
                start,
                count,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun searchAppsPaged(q: String, start: Int, count: Int): StoreResponse? {
        return requestCloud {
            // The third API parameter is left at its default value
            cloudApi.getAppById(
                q,
                deviceCharacteristics?.productType,
                firmware = deviceCharacteristics?.firmware,
                start = start,
                count = count,
                features = deviceCharacteristics?.features?.joinWithComma(),
                screens = deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    @Throws(JalvaZoException::class)
    override suspend fun getAppDetails(id: String): StoreApp? {
        return requestCloud {
            cloudApi.getAppInfo(
                id,
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun refreshStore(): StoreResponse? {
        return requestCloud {
            cloudApi.getFeaturedApps(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    /**
     * The response is discarded, but a failed request still throws the mapped JalvaZoException.
     */
    override suspend fun reportApp(id: String, report: AppReport) {
        requestCloud {
            cloudApi.reportApp(id, report.toAppReportRequest())
        }
    }

    override suspend fun loadAppVersions(id: String): StoreResponse? {
        return requestCloud {
            cloudApi.searchApps(
                id,
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun setAppInstalled(install: Boolean, storeApp: StoreApp): LikeResponse? {
        return requestCloud {
            if (install) {
                cloudApi.unlikeApp(storeApp.`package`)
            } else {
                cloudApi.likeApp(storeApp.`package`)
            }
        }
    }

    override suspend fun loadUserApps(): StoreResponse? {
        return requestCloud {
            cloudApi.getPrivateApps(
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    override suspend fun loadCategories(types: Array<StoreCategoryType>): StoreResponse? {
        return requestCloud {
            // Category types go as one lowercase comma-joined value, so types A and B become
            // "a,b".
            cloudApi.getCategories(
                types.joinToString(",") { theType -> theType.name.lowercase() },
                deviceCharacteristics?.productType,
                deviceCharacteristics?.firmware,
                deviceCharacteristics?.features?.joinWithComma(),
                deviceCharacteristics?.supportedScreens.toDisplaySizeParams()
            )
        }
    }

    companion object {
    }

    /**
     * Because this is inline, the block may call suspend functions. Any Exception it throws,
     * coroutine CancellationException included, is rethrown as the JalvaZoException built by
     * CloudExceptionMapper, so callers never see the raw network error.
     */
    private inline fun <T> requestCloud(block: () -> T): T = try {
        block()
    } catch (exception: Exception) {
        throw CloudExceptionMapper.from(exception).toJalvaZoException()
    }
}
