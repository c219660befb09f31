/*
 * Declares a Retrofit POST call to a flush endpoint that sends a list of strings as the body and
 * completes through a Kotlin continuation.
 */
package app.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface AppStatusApi {
    @POST("/api/v1/apps/status/flush")
    Object flush(@Body List<String> packages, Continuation<? super Unit> completion);
}
