/*
 * Retrofit inbox status endpoint; a null Long omits the ts query parameter.
 */
package app.inbox2

import com.jalvazo.platform.sky.data.network.cloud.inbox.AppInboxStatusResource
import retrofit2.http.GET
import retrofit2.http.Query

interface InboxStatusApiImpl {
    @GET("api/v1/inbox/status")
    suspend fun getInboxStatus(@Query("ts") l: Long?): AppInboxStatusResource
}
