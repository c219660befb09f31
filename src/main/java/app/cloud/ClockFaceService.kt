package app.cloud

import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory


import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.jalvazo.platform.sky.data.network.cloud.privivio.ClockFaceCategoryResource
import com.jalvazo.platform.sky.data.network.cloud.privivio.IconInfoResource


/**
 * Remote endpoints for icon categories, icon listing and icon reports. Each takes a continuation
 * as its last parameter.
 */
interface ClockFaceService {
   @GET("api/v1/dev/icons/categories")
   suspend fun getCategories(): List<ClockFaceCategory>

   @GET("api/v1/dev/icons")
   suspend fun getIcons(@Query("category") id: Long, @Query("limit") page: Int, @Query("skip") pageSize: Int, @Query("search") query: String): List<Any?>

   /**
    * iconId fills the {icon_id} segment of the path.
    */
   @PUT("api/v1/dev/icons/{icon_id}/report")
suspend fun reportIcon(@Path("icon_id") iconId: String?, @Body report: ClockFaceReportResource?)
}
