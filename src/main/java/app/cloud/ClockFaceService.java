package app.cloud;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.jalvazo.platform.sky.data.network.cloud.privivio.ClockFaceCategoryResource;
import com.jalvazo.platform.sky.data.network.cloud.privivio.IconInfoResource;

import java.util.List;

/**
 * Remote endpoints for icon categories, icon listing and icon reports. Each takes a continuation
 * as its last parameter.
 */
public interface ClockFaceService {
   @GET("api/v1/dev/icons/categories")
   Object getCategories(kotlin.coroutines.Continuation<? super List<ClockFaceCategoryResource>> continuation);

   @GET("api/v1/dev/icons")
   Object getIcons(@Query("category") long category, @Query("limit") Integer limit, @Query("skip") Integer skip, @Query("search") String search, kotlin.coroutines.Continuation<? super List<IconInfoResource>> continuation);

   /**
    * iconId fills the {icon_id} segment of the path.
    */
   @PUT("api/v1/dev/icons/{icon_id}/report")
   Object reportIcon(@Path("icon_id") String iconId, @Body ClockFaceReportResource report, kotlin.coroutines.Continuation<? super Unit> continuation);
}
