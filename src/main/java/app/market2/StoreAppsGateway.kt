package app.market2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.market3.StoreRepository
import app.widgets.AppWidgetRepository
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreCategoryType
import com.jalvazo.platform.sky.model.cloud.market.AppReport

class StoreAppsGateway(
    private val marketApi: StoreRepository,
    private val elraViaRepo: AppWidgetRepository,
) : MarketRepository {

    /**
     * Filled only by fetchCategoriesByType; until that runs, observers of getCachedApps receive no
     * value.
     */
    private val cachedApps = MutableLiveData<List<StoreApp>>()

    override suspend fun loadHomeSections() = marketApi.loadStoreHome()

    override suspend fun searchApps(query: String, page: Int, pageSize: Int) =
        marketApi.searchAppsPaged(query, page, pageSize)

    override suspend fun getAppDetails(id: String) = marketApi.getAppDetails(id)

    override suspend fun submitReport(id: String, report: AppReport) {
        marketApi.reportApp(id, report)
    }

    override suspend fun fetchAppManifest(id: String) = marketApi.loadAppVersions(id)

    override suspend fun fetchTopApps() = marketApi.refreshStore()

    override suspend fun fetchAppsByCategory(query: String, page: Int, pageSize: Int) =
        marketApi.loadAppList(query, page, pageSize)

    override fun getInstalledApps() = elraViaRepo.observeModes()

    override suspend fun loadCategoryApps(type: Int, query: String, page: Int, pageSize: Int) =
        marketApi.loadCategoryApps(type, query, page, pageSize)

    override fun getCachedApps(): LiveData<List<StoreApp>> = cachedApps

    override suspend fun installApp(id: String) {
        elraViaRepo.deleteWidgetById(id)
    }

    override fun refreshElraVia() {
        elraViaRepo.disconnect()
    }

    override fun clearElraVia() {
        elraViaRepo.refresh()
    }

    override suspend fun publishApp(installed: Boolean, app: StoreApp) {
        marketApi.setAppInstalled(installed, app)
    }

    override suspend fun getAccountInfo() = marketApi.loadUserApps()

    override suspend fun fetchCategoriesByType(types: Array<StoreCategoryType>): List<StoreApp> {
        // The array is spread into the vararg parameter, so an empty array passes no types.
        val result = marketApi.loadCategories(*types)
        // Setting LiveData.value is allowed only on the main thread, so this must run in a
        // main-thread coroutine context. The cache is updated before the list is returned.
        cachedApps.value = result
        return result
    }

}
