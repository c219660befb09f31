/*
 * Implements MarketRepository by passing store queries to a StoreRepository and app-state and
 * lifecycle calls to an AppWidgetRepository. Each store result is cast to the type the interface
 * returns. Lists are read leniently and filtered by element type, while single objects are cast
 * directly. Categories from getStoreCategories are also kept in LiveData for observers.
 */
package app.market2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.market3.StoreRepository
import app.widgets.AppWidgetRepository
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.model.store.MarketPrivateApps
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreApps
import com.jalvazo.platform.model.store.StoreCategory
import com.jalvazo.platform.model.store.StoreCategoryType
import com.jalvazo.platform.model.store.StoreFeaturedCategory
import com.jalvazo.platform.sky.model.ShapeType
import com.jalvazo.platform.sky.model.cloud.market.AppReport
import com.jalvazo.platform.sky.model.cloud.market.LikeResponse

class StoreAppsGateway(
    private val marketApi: StoreRepository,
    private val elraViaRepo: AppWidgetRepository,
) : MarketRepository {

    /**
     * Filled only by getStoreCategories; until that runs, observers of categories receive no
     * value.
     */
    private val cachedCategories = MutableLiveData<List<StoreCategory>>()

    /**
     * A null result gives an empty list, and any element that is not a StoreFeaturedCategory is
     * dropped without an error.
     */
    override suspend fun getFeaturedCategories() =
        (marketApi.getFeaturedApps() as List<*>?).orEmpty().filterIsInstance<StoreFeaturedCategory>()

    /**
     * A null result passes through as null, but a non-null value of another type throws
     * ClassCastException.
     */
    override suspend fun search(query: String) =
        marketApi.searchApps(query) as StoreApps?

    override suspend fun fetchStoreApp(packageName: String) = marketApi.getAppInfo(packageName) as StoreApp?

    override suspend fun sendReport(appId: String, report: AppReport) {
        marketApi.reportApp(appId, report)
    }

    /**
     * A non-null cast, so a null result throws instead of being returned.
     */
    override suspend fun fetchAppsForShape(shapeType: String, limit: Int, offset: Int) =
        marketApi.getAppsByShapeType(shapeType, limit, offset) as StoreApps

    /**
     * Keeps only the ShapeType elements of refreshStore's list, and null yields an empty list.
     */
    override suspend fun fetchTopApps() =
        (marketApi.refreshStore() as List<*>?).orEmpty().filterIsInstance<ShapeType>()

    override suspend fun fetchAppsInCategory(categoryId: String, limit: Int, offset: Int) =
        marketApi.getAppsByCategory(categoryId, limit, offset) as StoreApps

    /**
     * The cast checks only the LiveData type, not its elements, so a wrong element type fails
     * later when an observer reads an item.
     */
    @Suppress("UNCHECKED_CAST")
    override val appStates: LiveData<List<DeviceAppState>>
        get() = elraViaRepo.observeModes() as LiveData<List<DeviceAppState>>

    override suspend fun fetchAppsFromDeveloper(developerId: Int, appType: String?, limit: Int, offset: Int) =
        marketApi.getAppsByDeveloper(developerId, appType, limit, offset) as StoreApps

    /**
     * Exposes the cached list through the read-only LiveData type, so outside code cannot set it.
     */
    override val categories: LiveData<List<StoreCategory>> get() = cachedCategories

    override suspend fun install(packageName: String) {
        elraViaRepo.deleteWidgetById(packageName)
    }

    /** Stops this caller's polling of the device's app states. */
    override fun stop() {
        elraViaRepo.disconnect()
    }

    /** Polls the device's app states until every caller that started has stopped. */
    override fun start() {
        elraViaRepo.refresh()
    }

    /**
     * The dislike flag is passed through unchanged with the app.
     */
    override suspend fun updateLike(dislike: Boolean, app: StoreApp) =
        marketApi.setAppLiked(dislike, app) as LikeResponse?

    override suspend fun loadPrivateApps() = marketApi.getPrivateApps() as MarketPrivateApps

    /**
     * The spread copies the vararg into a new array. Calling with no types passes an empty array.
     */
    override suspend fun getStoreCategories(vararg types: StoreCategoryType): List<StoreCategory> {
        val result = (marketApi.getCategories(arrayOf(*types)) as List<*>?).orEmpty().filterIsInstance<StoreCategory>()
        // LiveData.setValue throws unless called on the main thread, so this method must run
        // there. The cache is set before returning, so observers get the same list the caller
        // does.
        cachedCategories.value = result
        return result
    }
}
