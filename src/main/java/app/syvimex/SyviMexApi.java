package app.syvimex;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemResource;

public interface SyviMexApi {
    @GET("api/shapes/{id}")
    Object fetchShape(@Path("id") String id, @Query("angle") Integer angle, Continuation<? super SyviMexItemResource> continuation);
}
