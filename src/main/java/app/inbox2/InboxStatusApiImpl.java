package app.inbox2;

import Gb.Continuation;

import Sc.GET;
import Sc.Query;

import com.jalvazo.platform.sky.data.network.cloud.inbox.AppInboxStatusResource;

public interface InboxStatusApiImpl {
    /**
     * Suspending GET; the ts value is sent as a query parameter.
     */
    @GET("api/v1/inbox/status")
    Object getInboxStatus(@Query("ts") Long l, Continuation<? super AppInboxStatusResource> continuation);
}
