package device.setup;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.config.LoginCredentials;

import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.sky.data.network.device.responses.SetupStatusResponse;
import com.jalvazo.platform.sky.data.network.device.responses.WifiListItemResponse;
import com.jalvazo.platform.sky.data.network.device.responses.WifiResponse;
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserResponseBody;
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserStatusRequestBody;
import com.jalvazo.platform.sky.data.network.device.setup.ClockRequestBody;
import com.jalvazo.platform.sky.ui.setup.model.Challenge;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor;
import com.jalvazo.platform.sky.ui.setup.model.SetupUserResponse;

import java.util.List;

/**
 * Every method returns Object and takes the continuation as its last parameter, which carries the
 * typed result.
 */
public interface SetupApi {
    /**
     * Retrieves the wifi connection status.
     */
    @GET("api/v1/wifi")
    Object getWifi(Continuation<? super WifiResponse> continuation);

    /**
     * Retrieves the list of wifi access points.
     */
    @GET("api/v1/wifi/list")
    Object getWifiList(Continuation<? super List<WifiListItemResponse>> continuation);

    /**
     * Sends the wifi information to connect to.
     *
     * @param deviceInfoWifi The wifi information.
     */
    @PUT("api/v1/setup/wifi")
    Object setWifi(@retrofit2.http.Body DeviceInfoWifi deviceInfoWifi, Continuation<? super Unit> continuation);

    /**
     * Pings the device.
     */
    @POST("api/v1/setup/ping")
    Object ping(Continuation<? super Unit> continuation);

    /**
     * Retrieves the current setup status of the device.
     */
    @GET("api/v1/setup/status")
    Object getSetupStatus(Continuation<? super SetupStatusResponse> continuation);

    /**
     * Sets the device's clock.
     *
     * @param clockRequest The clock data to set.
     */
    @PUT("api/v1/clock")
    Object setClock(@retrofit2.http.Body ClockRequestBody clockRequest, Continuation<? super Unit> continuation);

    /**
     * Creates a master user.
     *
     * @param group The user group.
     * @param type  The user type.
     */
    @POST("api/v1/user?group=master")
    @LoginCredentials(password = "", username = "guest")
    Object createMasterUser(@Query("group") String group, @Query("type") String type, Continuation<? super SetupUserResponse> continuation);

    /**
     * Retrieves the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @GET("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object getChallenge(@Path("uuid") String userUuid, Continuation<? super Challenge> continuation);

    /**
     * Sets the challenge color.
     *
     * @param userUuid The user UUID.
     * @param color    The color to set.
     */
    @PUT("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object setChallengeColor(@Path("uuid") String userUuid, @retrofit2.http.Body ChallengeColor color, Continuation<? super Unit> continuation);

    /**
     * Updates the activation status of the given user.
     *
     * @param userUuid The user UUID.
     * @param body     The activation status request.
     */
    @PUT("api/v1/user/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object activateUser(@Path("uuid") String userUuid, @retrofit2.http.Body ActivateUserStatusRequestBody body, Continuation<? super ActivateUserResponseBody> continuation);

    /**
     * Deletes the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @retrofit2.http.DELETE("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object deleteChallenge(@Path("uuid") String userUuid, Continuation<? super Unit> continuation);
}
