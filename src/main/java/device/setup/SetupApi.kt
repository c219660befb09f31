package device.setup



import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import app.config.LoginCredentials

import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.sky.data.network.device.responses.SetupStatusResponse
import com.jalvazo.platform.sky.data.network.device.responses.WifiListItemResponse
import com.jalvazo.platform.sky.data.network.device.responses.WifiResponse
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserResponseBody
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserStatusRequestBody
import com.jalvazo.platform.sky.data.network.device.setup.ClockRequestBody
import com.jalvazo.platform.sky.ui.setup.model.Challenge
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor
import com.jalvazo.platform.sky.ui.setup.model.SetupUserResponse


/**
 * Every method returns Object and takes the continuation as its last parameter, which carries the
 * typed result.
 */
interface SetupApi {
    /**
     * Retrieves the wifi connection status.
     */
    @GET("api/v1/wifi")
    suspend fun getWifi(): WifiResponse

    /**
     * Retrieves the list of wifi access points.
     */
    @GET("api/v1/wifi/list")
    suspend fun getWifiList(): List<WifiListItemResponse>

    /**
     * Sends the wifi information to connect to.
     *
     * @param deviceInfoWifi The wifi information.
     */
    @PUT("api/v1/setup/wifi")
    suspend fun setWifi(@retrofit2.http.Body deviceInfoWifi: DeviceInfoWifi?)

    /**
     * Pings the device.
     */
    @POST("api/v1/setup/ping")
    suspend fun ping()

    /**
     * Retrieves the current setup status of the device.
     */
    @GET("api/v1/setup/status")
    suspend fun getSetupStatus(): SetupStatusResponse

    /**
     * Sets the device's clock.
     *
     * @param clockRequest The clock data to set.
     */
    @PUT("api/v1/clock")
    suspend fun setClock(@retrofit2.http.Body clockRequest: ClockRequestBody?)

    /**
     * Creates a master user.
     *
     * @param group The user group.
     * @param type  The user type.
     */
    @POST("api/v1/user?group=master")
    @LoginCredentials(password = "", username = "guest")
    suspend fun createMasterUser(@Query("group") group: String?, @Query("type") type: String?): SetupUserResponse

    /**
     * Retrieves the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @GET("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    suspend fun getChallenge(@Path("uuid") userUuid: String?): Challenge

    /**
     * Sets the challenge color.
     *
     * @param userUuid The user UUID.
     * @param color    The color to set.
     */
    @PUT("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    suspend fun setChallengeColor(@Path("uuid") userUuid: String?, @retrofit2.http.Body color: ChallengeColor?)

    /**
     * Updates the activation status of the given user.
     *
     * @param userUuid The user UUID.
     * @param body     The activation status request.
     */
    @PUT("api/v1/user/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    suspend fun activateUser(@Path("uuid") userUuid: String?, @retrofit2.http.Body body: ActivateUserStatusRequestBody?): ActivateUserResponseBody

    /**
     * Deletes the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @retrofit2.http.DELETE("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    suspend fun deleteChallenge(@Path("uuid") userUuid: String?)
}
