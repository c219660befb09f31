package app.syvimex


import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemResource

interface SyviMexApi {
    @GET("api/shapes/{id}")
suspend fun fetchShape(@Path("id") id: String?, @Query("angle") angle: Int?): SyviMexItemResource
}
