package com.jalvazo.platform.sky.data.network.device.schedule



import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import androidx.annotation.Keep

import com.jalvazo.platform.model.device.Schedule
import com.jalvazo.platform.model.device.ScheduleEntry

/**
 * Every call takes a Continuation, so each method is called as a coroutine suspend function.
 */
@Keep
interface ScheduleModeApi {

    @GET("/api/v1/schedule")
    suspend fun getSchedule(): Schedule

    /**
     * @param body an instance of {@link ScheduleEntry}
     */
    @POST("/api/v1/schedule/entries")
    suspend fun addEntry(@Body entry: ScheduleEntry): String

    /**
     * Same path as addEntry. PUT together with the id query picks the entry the body replaces.
     */
    @PUT("/api/v1/schedule/entries")
    suspend fun updateEntry(@Body body: ScheduleEntry?, @Query("id") entryId: String?)

    @PUT("/api/v1/schedule/sound")
    suspend fun putSound(@Body body: ScheduleSoundRequestBody?)

    /**
     * The entry is chosen only by the id query; no body is sent.
     */
    @DELETE("/api/v1/schedule/entries")
    suspend fun deleteEntry(@Query("id") entry: ScheduleEntry)

}
