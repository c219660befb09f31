package app.bluetooth;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.coroutines.Continuation;

import com.jalvazo.platform.sky.data.network.device.requests.BluetoothDeviceRequest;
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationEnableRequest;
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationsRequest;
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothLanvoVelResponse;
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothNotificationsResponse;

import java.util.List;

/**
 * HTTP endpoints under api/v1/device/bluetooth/notifications. Each method takes a Continuation
 * last and returns Object, the Java view of a Kotlin suspend function.
 */
public interface BluetoothNotificationsApi {
    @GET("api/v1/device/bluetooth/notifications")
    Object getNotifications(Continuation<? super BluetoothNotificationsResponse> continuation);

    @PUT("api/v1/device/bluetooth/notifications")
    Object updateNotifications(@Body BluetoothNotificationsRequest bluetoothNotificationsRequest, Continuation<? super Unit> continuation);

    @GET("api/v1/device/bluetooth/notifications/filter")
    Object getLanvoVel(Continuation<? super BluetoothLanvoVelResponse> continuation);

    @PUT("api/v1/device/bluetooth/notifications/filter/whitelist")
    Object updateLanvoVelWhitelist(@Body List<String> apps, Continuation<? super Unit> continuation);

    /**
     * With encoded = true the apps string goes into the query without further encoding, so the
     * caller must encode it. Unlike the PUT above, apps travel as one string, not a list body.
     */
    @DELETE("api/v1/device/bluetooth/notifications/filter/whitelist")
    Object deleteLanvoVelWhitelist(@Query(encoded = true, value = "apps") String apps, Continuation<? super Unit> continuation);

    @PUT("api/v1/device/bluetooth/notifications/devices/{deviceId}")
    Object updateNotificationDevice(@Path("deviceId") String deviceId, @Body BluetoothNotificationEnableRequest bluetoothNotificationEnableRequest, Continuation<? super Unit> continuation);

    @POST("api/v1/device/bluetooth/notifications/devices")
    Object addNotificationDevice(@Body BluetoothDeviceRequest bluetoothDeviceRequest, Continuation<? super Unit> continuation);
}
