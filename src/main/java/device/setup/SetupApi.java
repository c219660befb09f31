package device.setup;

import Cb.u_2;

import Gb.d_2;

import Sc.f_2;
import Sc.o;
import Sc.p_2;
import Sc.s_2;
import Sc.t_2;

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
    @f_2("api/v1/wifi")
    Object getWifi(d_2<? super WifiResponse> continuation);

    /**
     * Retrieves the list of wifi access points.
     */
    @f_2("api/v1/wifi/list")
    Object getWifiList(d_2<? super List<WifiListItemResponse>> continuation);

    /**
     * Sends the wifi information to connect to.
     *
     * @param deviceInfoWifi The wifi information.
     */
    @p_2("api/v1/setup/wifi")
    Object setWifi(@Sc.a_2 DeviceInfoWifi deviceInfoWifi, d_2<? super u_2> continuation);

    /**
     * Pings the device.
     */
    @o("api/v1/setup/ping")
    Object ping(d_2<? super u_2> continuation);

    /**
     * Retrieves the current setup status of the device.
     */
    @f_2("api/v1/setup/status")
    Object getSetupStatus(d_2<? super SetupStatusResponse> continuation);

    /**
     * Sets the device's clock.
     *
     * @param clockRequest The clock data to set.
     */
    @p_2("api/v1/clock")
    Object setClock(@Sc.a_2 ClockRequestBody clockRequest, d_2<? super u_2> continuation);

    /**
     * Creates a master user.
     *
     * @param group The user group.
     * @param type  The user type.
     */
    @o("api/v1/user?group=master")
    @LoginCredentials(password = "", username = "guest")
    Object createMasterUser(@t_2("group") String group, @t_2("type") String type, d_2<? super SetupUserResponse> continuation);

    /**
     * Retrieves the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @f_2("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object getChallenge(@s_2("uuid") String userUuid, d_2<? super Challenge> continuation);

    /**
     * Sets the challenge color.
     *
     * @param userUuid The user UUID.
     * @param color    The color to set.
     */
    @p_2("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object setChallengeColor(@s_2("uuid") String userUuid, @Sc.a_2 ChallengeColor color, d_2<? super u_2> continuation);

    /**
     * Updates the activation status of the given user.
     *
     * @param userUuid The user UUID.
     * @param body     The activation status request.
     */
    @p_2("api/v1/user/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object activateUser(@s_2("uuid") String userUuid, @Sc.a_2 ActivateUserStatusRequestBody body, d_2<? super ActivateUserResponseBody> continuation);

    /**
     * Deletes the challenge of the given user.
     *
     * @param userUuid The user UUID.
     */
    @Sc.b_2("api/v1/user/challenge/{uuid}")
    @LoginCredentials(password = "", username = "guest")
    Object deleteChallenge(@s_2("uuid") String userUuid, d_2<? super u_2> continuation);
}
