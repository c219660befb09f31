package device.setup;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.sky.data.common.JalvaZoException;
import com.jalvazo.platform.sky.model.UserChallengeType;
import com.jalvazo.platform.sky.model.UserGroup;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor;

import java.util.Date;

/**
 * Every method returns Object and takes an untyped continuation as its last argument.
 * getSetupStatus and setDeviceTime declare no JalvaZoException, while all the other methods
 * declare it. Users are referred to by a string identifier, and the user group and challenge type
 * are passed as enums.
 */
public interface SetupRepository {
    /**
     * Requests the wifi connection status.
     */
    Object getWifiStatus(Continuation continuation) throws JalvaZoException;

    /**
     * Requests the list of wifi access points.
     */
    Object getWifiList(Continuation continuation) throws JalvaZoException;

    /**
     * Requests connection to a wifi access point.
     *
     * @param info The provided wifi info to connect to.
     */
    Object connectWifi(DeviceInfoWifi info, Continuation continuation) throws JalvaZoException;

    /**
     * Requests the setup information of the device.
     */
    Object getSetupStatus(Continuation continuation);

    /**
     * Requests to set the local time of the device.
     *
     * @param date The date to set as the local time of the device.
     */
    Object setDeviceTime(Date date, Continuation continuation);

    /**
     * Requests to create an user.
     *
     * @param userGroup     The user group.
     * @param challengeType The challenge type.
     */
    Object createUser(UserGroup userGroup, UserChallengeType challengeType, Continuation continuation) throws JalvaZoException;

    /**
     * Requests the challenge status.
     *
     * @param userIdentifier The unique identifier of the user.
     */
    Object getChallengeStatus(String userIdentifier, Continuation continuation) throws JalvaZoException;

    /**
     * Requests to set the challenge color.
     *
     * @param userIdentifier The unique identifier of the user.
     * @param color          The color to set.
     */
    Object setChallengeColor(String userIdentifier, ChallengeColor color, Continuation continuation) throws JalvaZoException;

    /**
     * Requests to delete the challenge information.
     *
     * @param userIdentifier The unique identifier of the user.
     */
    Object deleteChallenge(String userIdentifier, Continuation continuation) throws JalvaZoException;

    /**
     * Requests the status of the user.
     *
     * @param userIdentifier The unique identifier of the user.
     */
    Object getUserStatus(String userIdentifier, Continuation continuation) throws JalvaZoException;

    /**
     * Pings the device.
     */
    Object ping(Continuation continuation) throws JalvaZoException;
}
