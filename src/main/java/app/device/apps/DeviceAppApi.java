/*
 * Declares the device's app-management HTTP endpoints for Retrofit, covering install, uninstall,
 * listing, status, widget creation, cloning, ordering, showing and updating widget modes. The
 * trailing Continuation parameter on each method makes it a Kotlin suspend function, so callers
 * must run inside a coroutine. Path segments are filled from the annotated arguments; an app
 * instance is addressed by package name plus uuid.
 */
package app.device.apps;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppBody;
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppWidgetModeBody;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface DeviceAppApi {
    /**
     * Returning Response lets the caller inspect the HTTP status itself rather than having
     * Retrofit throw on a non-2xx reply, as it does for the methods that return Unit or a body.
     */
    @POST("api/v1/apps/install")
    Object installApps(@Body List<String> apps, Continuation<? super Response<Unit>> continuation);

    @DELETE("api/v1/apps/{packageName}/{uuid}")
    Object uninstallApp(@Path("packageName") String packageName, @Path("uuid") String uuid, Continuation<? super Unit> continuation);

    @GET("api/v1/apps")
    Object getApps(Continuation<? super List<DeviceAppBody>> continuation);

    @POST("api/v1/apps/{packageName}/new_widget")
    Object addWidget(@Path("packageName") String pkg, Continuation<? super Unit> continuation);

    @GET("api/v1/apps/status")
    Object getAppStates(Continuation<? super List<DeviceAppState>> continuation);

    /**
     * A GET that still returns Response, so a failed clone is reported through the status code
     * instead of an exception.
     */
    @GET("api/v1/apps/{packageName}/{uuid}/clone")
    Object cloneApp(@Path("packageName") String packageName, @Path("uuid") String uuid, Continuation<? super Response<Unit>> continuation);

    /**
     * The list order is the order sent in the request body.
     */
    @POST("api/v1/apps/order")
    Object reorderApps(@Body List<String> list, Continuation<? super Unit> continuation);

    @GET("api/v1/apps/{packageName}/{uuid}/show")
    Object showApp(@Path("packageName") String packageName, @Path("uuid") String uuid, Continuation<? super Unit> continuation);

    /**
     * The body is normally built by DeviceAppWidgetModeMapperKt.toWidgetModeBody, and modeId names
     * the mode being changed.
     */
    @PUT("api/v1/apps/{packageName}/{uuid}/modes/{modeId}")
    Object updateWidgetMode(@Path("packageName") String packageName, @Path("uuid") String uuid, @Path("modeId") String modeId, @Body DeviceAppWidgetModeBody mode, Continuation<? super Unit> continuation);
}
