package app.syvimex

import android.content.Context
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemResource
import com.jalvazo.platform.sky.model.DtoCloud
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SyviMexApi {
    @GET("api/shapes/{id}")
    suspend fun fetchShape(@Path("id") id: String, @Query("angle") angle: Int?): SyviMexItemResource

    companion object {
        /**
         * The service on the cloud's address: signed in with the cloud's credentials when there
         * is a cloud, without them when it is null.
         */
        operator fun invoke(context: Context, cloud: DtoCloud?): SyviMexApi = object : BaseApiFactory(context) {
            val api: SyviMexApi = createApi(
                SyviMexApi::class.java,
                if (cloud == null) ApiRequest(ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH)
                else ApiRequest(ApiRequest.RequestType.JALVAZO_CLOUD, credentials = cloud.toCredentials())
            )
        }.api
    }
}
