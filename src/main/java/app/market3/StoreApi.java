/*
 * Retrofit declaration of the app store HTTP endpoints. Each method is a suspend function that
 * takes a Continuation last and returns Object, following the coroutine calling convention. The
 * read endpoints share a versioned JSON Accept header and a common set of filters: product,
 * firmware, client_features, and a free-form query map. The last two are marked encoded, so
 * Retrofit appends them without escaping them again; that suits maps built by
 * StoreQueryKt.toDisplayTypeQueryMap. Liking an app, unliking it and reporting it are the only
 * write calls. StoreApiDefaults fills in default arguments for two of the methods.
 */
package app.market3;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.jalvazo.platform.model.store.MarketPrivateApps;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreApps;
import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.model.store.StoreFeaturedCategory;
import com.jalvazo.platform.sky.model.ShapeType;
import com.jalvazo.platform.sky.model.cloud.market.LikeResponse;

import java.util.List;
import java.util.Map;

public interface StoreApi {
  /**
   * limit and skip are boxed Integers here, so passing null drops those parameters from the URL.
   * When called through StoreApiDefaults, appType defaults to "app".
   */
  @GET("/api/v1/apps")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getAppsByShapeType(@Query("display_type") String displayType, @Query("product") String product, @Query("app_type") String appType, @Query("firmware") String firmware, @Query("limit") Integer limit, @Query("skip") Integer skip, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super StoreApps> continuation);

  @GET("/api/v1/apps/categories")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getCategories(@Query("type") String type, @Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super List<StoreCategory>> continuation);

  /**
   * Unlike getAppsByShapeType, limit and skip are primitive ints here, so they are always sent.
   * The id fills the path segment after /apps/.
   */
  @GET("/api/v1/apps/{id}")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getAppsByCategory(@Path("id") String id, @Query("product") String product, @Query("app_type") String appType, @Query("firmware") String firmware, @Query("limit") int limit, @Query("skip") int skip, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super StoreApps> continuation);

  /**
   * The package name fills a path segment; Retrofit percent-encodes it, because the path is not
   * marked encoded.
   */
  @GET("/api/v1/apps/{package}/info")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getAppInfo(@Path("package") String packageName, @Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super StoreApp> continuation);

  @GET("/api/v1/apps/private")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getPrivateApps(@Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super MarketPrivateApps> continuation);

  @GET("/api/v1/apps/featured")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getFeaturedApps(@Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super List<? extends StoreFeaturedCategory>> continuation);

  /**
   * Shares the /api/v1/apps path with getAppsByShapeType and getAppsByDeveloper; the server tells
   * them apart only by which query parameters are present (search, display_type or developer).
   */
  @GET("/api/v1/apps")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object searchApps(@Query("search") String search, @Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super StoreApps> continuation);

  @GET("/api/v1/displays")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getShapeTypes(@Query("product") String product, @Query("firmware") String firmware, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super List<ShapeType>> continuation);

  /**
   * The developer is sent as a numeric id; limit and skip are always sent because they are
   * primitives.
   */
  @GET("/api/v1/apps")
  @Headers({"Accept: application/com.jalvazo.v2+json", "Content-Type: application/json"})
  Object getAppsByDeveloper(@Query("developer") int developer, @Query("product") String product, @Query("app_type") String appType, @Query("firmware") String firmware, @Query("limit") int limit, @Query("skip") int skip, @Query(encoded = true, value = "client_features") String clientFeatures, @QueryMap(encoded = true) Map<String, String> queryMap, Continuation<? super StoreApps> continuation);

  /**
   * Liking and unliking share one path and differ only by HTTP method (POST adds, DELETE removes);
   * both return the resulting LikeResponse.
   */
  @POST("/api/v1/apps/{package}/like")
  Object likeApp(@Path("package") String packageName, Continuation<? super LikeResponse> continuation);

  @DELETE("/api/v1/apps/{package}/like")
  Object unlikeApp(@Path("package") String packageName, Continuation<? super LikeResponse> continuation);

  /**
   * Sends the report as a JSON body in a PUT. AppReportMapperKt.toAppReportRequest builds that
   * body from an AppReport.
   */
  @PUT("/api/v1/apps/{id}/report")
  Object reportApp(@Path("id") String id, @Body AppReportRequest report, Continuation<? super Unit> continuation);

  /**
   * These are Kotlin default-argument bridges. Each set bit in mask marks a parameter the caller
   * left out, and bit value 4 covers the third parameter, appType. So a mask of 4 replaces appType
   * with its default, and a mask of 0 passes every argument through unchanged. A non-null
   * superCall throws at once.
   */
  abstract class StoreApiDefaults {
    public static Object getAppsByCategory$default(final StoreApi api, final String id, final String product, String appType, final String firmware, final int limit, final int skip, final String clientFeatures, final Map queryMap, final Continuation continuation, final int mask, final Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppsByCategory");
      } else {
        // The default here is null, so a category request made without appType sends no app_type
        // parameter.
        if ((mask & 4) != 0) {
          appType = null;
        }

        return api.getAppsByCategory(id, product, appType, firmware, limit, skip, clientFeatures, queryMap, continuation);
      }
    }

    public static Object getAppsByShapeType$default(final StoreApi api, final String displayType, final String product, String appType, final String firmware, final Integer limit, final Integer skip, final String clientFeatures, final Map queryMap, final Continuation continuation, final int mask, final Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppsByShapeType");
      } else {
        // The default here is "app", unlike getAppsByCategory, so shape-type requests filter on
        // app_type=app unless the caller gives another value.
        if ((mask & 4) != 0) {
          appType = "app";
        }

        return api.getAppsByShapeType(displayType, product, appType, firmware, limit, skip, clientFeatures, queryMap, continuation);
      }
    }
  }
}
