package com.jalvazo.platform.sky.data.network.device.schedule;

import kotlin.Unit;
import app.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import androidx.annotation.Keep;

import com.jalvazo.platform.model.device.Schedule;
import com.jalvazo.platform.model.device.ScheduleEntry;

/**
 * Every call takes a Continuation, so each method is called as a coroutine suspend function.
 */
@Keep
public interface ScheduleModeApi {

    @GET("/api/v1/schedule")
    Object getSchedule(Continuation<? super Schedule> continuation);

    /**
     * @param body an instance of {@link ScheduleEntry}
     */
    @POST("/api/v1/schedule/entries")
    Object addEntry(@Body ScheduleEntry body, Continuation<? super PostEntryResponseBody> continuation);

    /**
     * Same path as addEntry. PUT together with the id query picks the entry the body replaces.
     */
    @PUT("/api/v1/schedule/entries")
    Object updateEntry(@Body ScheduleEntry body, @Query("id") String entryId, Continuation<? super Unit> continuation);

    @PUT("/api/v1/schedule/sound")
    Object putSound(@Body ScheduleSoundRequestBody body, Continuation<? super Unit> continuation);

    /**
     * The entry is chosen only by the id query; no body is sent.
     */
    @DELETE("/api/v1/schedule/entries")
    Object deleteEntry(@Query("id") String entryId, Continuation<? super Unit> continuation);

}
