package app.device2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.QueryMap;
import retrofit2.http.PUT;

import com.jalvazo.platform.sky.data.network.device.layout.LayoutDataResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource;

import java.util.List;
import java.util.Map;

/**
 * Every method takes a Continuation last and returns Object, the Kotlin suspend calling
 * convention. All three paths share the api/v1/layout prefix.
 */
public interface LayoutApi {
    @retrofit2.http.GET("api/v1/layout/panels")
    Object getPanels(Continuation<? super List<ScreenPanelResource>> continuation);

    @retrofit2.http.GET("api/v1/layout")
    Object getLayout(@QueryMap Map<String, String> map, Continuation<? super Response<ScreenLayoutResource>> continuation);

    @PUT("api/v1/layout")
    Object saveLayout(@retrofit2.http.Body LayoutDataResource layoutDataResource, Continuation<? super Unit> continuation);
}
