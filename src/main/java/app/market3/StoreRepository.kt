/*
 * Declares the store's operations as suspend calls: paged listings by category, developer or shape
 * type, search, one app's details, liking an app, private apps, reporting and refreshing. Every
 * call except reportApp returns Any?, so callers must cast each result to the type they expect.
 */
package app.market3


import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreCategoryType
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.cloud.market.AppReport

interface StoreRepository {
/**
 * Takes no paging; the listing calls below page with limit and skip.
 */
suspend fun getFeaturedApps(): Any?

suspend fun getCategories(types: Array<StoreCategoryType>): Any?

suspend fun getAppsByDeveloper(developerId: Int, appType: String?, limit: Int, skip: Int): Any?

suspend fun setAppLiked(liked: Boolean, app: StoreApp): Any?

suspend fun getAppsByShapeType(shapeType: String?, limit: Int, skip: Int): Any?

suspend fun getAppsByCategory(categoryId: String?, limit: Int, skip: Int): Any?

suspend fun searchApps(query: String): Any?

  /**
   * The only method here that declares JalvaZoException.
   */
suspend fun getAppInfo(packageName: String?): Any?

suspend fun getPrivateApps(): Any?

suspend fun reportApp(id: String, report: AppReport)

/** The display shape types the store lists apps for. */
suspend fun refreshStore(): Any?
}
