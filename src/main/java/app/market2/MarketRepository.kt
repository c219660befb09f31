package app.market2

import androidx.lifecycle.LiveData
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

/**
 * The app market of one device: listings from the cloud store, and the install states of the
 * device's apps, polled while a screen has started the repository.
 */
interface MarketRepository {
    /** Install states of the device's apps; refreshed while started. */
    val appStates: LiveData<List<DeviceAppState>>

    /** Store categories of the last getStoreCategories call. */
    val categories: LiveData<List<StoreCategory>>

    /** Starts polling the device for app states; each start needs a stop. */
    fun start()

    fun stop()

    suspend fun install(packageName: String)

    suspend fun getStoreCategories(vararg types: StoreCategoryType): List<StoreCategory>

    suspend fun getFeaturedCategories(): List<StoreFeaturedCategory>

    /** The display shape types the store lists apps for. */
    suspend fun fetchTopApps(): List<ShapeType>

    suspend fun fetchAppsForShape(shapeType: String, limit: Int, offset: Int): StoreApps

    suspend fun fetchAppsInCategory(categoryId: String, limit: Int, offset: Int): StoreApps

    /** Apps of one developer; without a page, the first [RELATED_APPS] (the related apps of a details screen). */
    suspend fun fetchAppsFromDeveloper(developerId: Int, appType: String?, limit: Int = RELATED_APPS, offset: Int = 0): StoreApps

    suspend fun fetchStoreApp(packageName: String): StoreApp?

    /** Likes the app, or with [dislike] takes the like back; answers the new like count. */
    suspend fun updateLike(dislike: Boolean, app: StoreApp): LikeResponse?

    suspend fun loadPrivateApps(): MarketPrivateApps

    suspend fun sendReport(appId: String, report: AppReport)

    suspend fun search(query: String): StoreApps?

    companion object {
        const val RELATED_APPS = 10
    }
}
