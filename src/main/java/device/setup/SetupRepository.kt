package device.setup


import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.model.device.DeviceWifiListItem
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.UserChallengeType
import com.jalvazo.platform.sky.model.UserGroup
import com.jalvazo.platform.sky.ui.setup.model.Challenge
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus
import com.jalvazo.platform.sky.ui.setup.model.SetupUserResponse
import com.jalvazo.platform.sky.ui.setup.model.User

import java.util.Date

/**
 * Every method is a suspend call to the device's local setup API.
 * getSetupStatus and setDeviceTime declare no JalvaZoException, while all the other methods
 * declare it. Users are referred to by a string identifier, and the user group and challenge type
 * are passed as enums.
 */
interface SetupRepository {
    /**
     * Requests the wifi connection status.
     */
suspend fun getWifiStatus(): DeviceInfoWifi

    /**
     * Requests the list of wifi access points.
     */
suspend fun getWifiList(): List<DeviceWifiListItem>

    /**
     * Requests connection to a wifi access point.
     *
     * @param info The provided wifi info to connect to.
     */
suspend fun connectWifi(wifi: DeviceInfoWifi)

    /**
     * Requests the setup information of the device.
     */
suspend fun getSetupStatus(): SetupStatus

    /**
     * Requests to set the local time of the device.
     *
     * @param date The date to set as the local time of the device.
     */
suspend fun setDeviceTime(date: Date)

    /**
     * Requests to create an user.
     *
     * @param userGroup     The user group.
     * @param challengeType The challenge type.
     */
suspend fun createUser(group: UserGroup, challengeType: UserChallengeType?): SetupUserResponse

    /**
     * Requests the challenge status.
     *
     * @param uuid The unique identifier of the user.
     */
suspend fun getChallengeStatus(uuid: String?): Challenge

    /**
     * Requests to set the challenge color.
     *
     * @param userIdentifier The unique identifier of the user.
     * @param color          The color to set.
     */
suspend fun setChallengeColor(id: String, color: ChallengeColor)

    /**
     * Requests to delete the challenge information.
     *
     * @param userIdentifier The unique identifier of the user.
     */
suspend fun deleteChallenge(id: String)

    /**
     * Requests the status of the user.
     *
     * @param userIdentifier The unique identifier of the user.
     */
suspend fun getUserStatus(id: String): User

    /**
     * Pings the device.
     */
suspend fun ping()
}
