/*
 * Retrofit declarations of the device's local API for phone notifications over Bluetooth. They
 * read and replace the notification settings, read the app filter and change its whitelist, and
 * switch or register a device. Every call suspends, and each path is relative to the client's base
 * URL.
 */
package app.bluetooth


import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query


import com.jalvazo.platform.sky.data.network.device.requests.BluetoothDeviceRequest
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationEnableRequest
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationsRequest
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothLanvoVelResponse
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothNotificationsResponse


interface BluetoothNotificationsApi {
    @GET("api/v1/device/bluetooth/notifications")
    suspend fun getNotifications(): BluetoothNotificationsResponse

    @PUT("api/v1/device/bluetooth/notifications")
    suspend fun updateNotifications(@Body bluetoothNotificationsRequest: BluetoothNotificationsRequest?)

    @GET("api/v1/device/bluetooth/notifications/filter")
    suspend fun getLanvoVel(): BluetoothLanvoVelResponse

    @PUT("api/v1/device/bluetooth/notifications/filter/whitelist")
    suspend fun updateLanvoVelWhitelist(@Body apps: List<String>?)

    /**
     * With encoded = true, Retrofit sends the apps value into the query as given, without
     * percent-encoding it, so the caller must pass it already encoded.
     */
    @DELETE("api/v1/device/bluetooth/notifications/filter/whitelist")
    suspend fun deleteLanvoVelWhitelist(@Query(encoded = true, value = "apps") apps: String?)

    /**
     * deviceId fills the path segment, and Retrofit rejects a null path value when the call is
     * made.
     */
    @PUT("api/v1/device/bluetooth/notifications/devices/{deviceId}")
suspend fun updateNotificationDevice(@Path("deviceId") deviceId: String?, @Body bluetoothNotificationEnableRequest: BluetoothNotificationEnableRequest?)

    @POST("api/v1/device/bluetooth/notifications/devices")
    suspend fun addNotificationDevice(@Body bluetoothDeviceRequest: BluetoothDeviceRequest?)
}
