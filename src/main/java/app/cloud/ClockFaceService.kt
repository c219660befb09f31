/*
 * Retrofit declarations of the icon catalogue's cloud endpoints, answering network resources
 * rather than the domain types that ClockFaceRepository answers.
 */
package app.cloud

import com.jalvazo.platform.sky.data.network.cloud.privivio.ClockFaceCategoryResource
import com.jalvazo.platform.sky.data.network.cloud.privivio.IconInfoResource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Remote endpoints for icon categories, icon listing and icon reports. Each is a suspend call.
 */
interface ClockFaceService {
   @GET("api/v1/dev/icons/categories")
   suspend fun getCategories(): List<ClockFaceCategoryResource>

   /**
    * Retrofit leaves any null query parameter out of the URL. Category is non-null, so it is
    * always sent.
    */
   @GET("api/v1/dev/icons")
   suspend fun getIcons(@Query("category") category: Long, @Query("limit") limit: Int?, @Query("skip") skip: Int?, @Query("search") search: String?): List<IconInfoResource>

   /**
    * iconId fills the {icon_id} segment, and the report is sent as the request body.
    */
   @PUT("api/v1/dev/icons/{icon_id}/report")
   suspend fun reportIcon(@Path("icon_id") iconId: String, @Body report: ClockFaceReportResource)
}
