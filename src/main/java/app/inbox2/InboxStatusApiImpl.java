package app.inbox2;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.jalvazo.platform.sky.data.network.cloud.inbox.AppInboxStatusResource;

public interface InboxStatusApiImpl {
    /**
     * Suspending GET; the ts value is sent as a query parameter.
     */
    @GET("api/v1/inbox/status")
    Object getInboxStatus(@Query("ts") Long l, Continuation<? super AppInboxStatusResource> continuation);
}
