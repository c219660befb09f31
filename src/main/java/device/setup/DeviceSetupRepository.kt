/*
 * Talks to one setup device over an API built by the inherited BaseApiFactory: pinging it, reading
 * and setting wifi, setting its clock, creating and activating users, and handling challenges.
 * Every suspend call goes through the single api instance made at construction for the given
 * device, and some results are converted by DeviceMapper. Every call except getSetupStatus turns a
 * failure into a JalvaZoException through DeviceExceptionMapper. No call order is enforced here.
 */
package device.setup

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import app.util2.AppLogger
import api.mapper.DeviceMapper
import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserStatusRequestBody
import com.jalvazo.platform.sky.data.network.device.setup.ClockRequestBody
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.UserChallengeType
import com.jalvazo.platform.sky.model.UserGroup
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceSetupRepository(device: DtoNetworkDevice, context: Context) : SetupRepository,
    BaseApiFactory(context) {

    companion object {

        /**
         * Tag for the verbose log in setDeviceTime; simpleName is non-null for this named class,
         * so the !! cannot fail.
         */
        private val logTag = DeviceSetupRepository::class.simpleName!!

    }

    /**
     * Built once with a DEVICE request bound to the constructor's device, so every call on this
     * repository targets that same device.
     */
    private val api = createApi(
        SetupApi::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE, device)
    )

    @Throws(JalvaZoException::class)
    override suspend fun ping() {
        try {
            api.ping()
        } catch (e: Exception) {
            // Catching Exception also catches coroutine cancellation; the mapper rethrows it as it
            // is, so a cancelled ping ends without a JalvaZoException.
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    @Throws(JalvaZoException::class)
    override suspend fun getWifiStatus() =
        try {
            with(DeviceMapper.INSTANCE) { toDeviceInfoWifi(api.getWifi()) }
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }

    override suspend fun setDeviceTime(date: Date) {
        try {
            // ISO-8601 timestamp in UTC
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // Without this the formatter would use the local zone while still printing a literal
            // Z; for example, a Date at 12:00:00.000 local time in UTC+2 is sent as
            // ...T10:00:00.000Z. A new formatter is made on each call, so no SimpleDateFormat
            // instance is shared between callers.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate = formatter.format(date)
            AppLogger.verbose(logTag, "Submitting time: $formattedDate")
            api.setClock(ClockRequestBody(formattedDate))
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    @Throws(JalvaZoException::class)
    override suspend fun getWifiList() =
        try {
            // A null mapper result raises NullPointerException through !!, and the catch below
            // maps that into a JalvaZoException as well.
            with(DeviceMapper.INSTANCE) { toWifiListItems(api.getWifiList())!! }
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }

    @Throws(JalvaZoException::class)
    override suspend fun connectWifi(wifi: DeviceInfoWifi) {
        try {
            api.setWifi(wifi)
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    @Throws(JalvaZoException::class)
    override suspend fun createUser(
        group: UserGroup,
        challengeType: UserChallengeType?
    ) =
        try {
            // The group's name is sent lowercased, and a null challengeType passes a null value
            // through.
            api.createMasterUser(group.name.lowercase(), challengeType?.value)
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }


    @Throws(JalvaZoException::class)
    override suspend fun getUserStatus(id: String) =
        try {
            // Despite its name, this posts an activation with status "active" for the id and maps
            // the returned body into a user.
            with(DeviceMapper.INSTANCE) { toUser(api.activateUser(id, ActivateUserStatusRequestBody("active"))) }
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }


    @Throws(JalvaZoException::class)
    override suspend fun setChallengeColor(id: String, color: ChallengeColor) {
        try {
            api.setChallengeColor(id, color)
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    @Throws(JalvaZoException::class)
    override suspend fun getChallengeStatus(uuid: String?) =
        try {
            // A null uuid is passed to the api unchanged, and the raw api result is returned
            // without mapping.
            api.getChallenge(uuid)
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }



    @Throws(JalvaZoException::class)
    override suspend fun deleteChallenge(id: String) {
        try {
            api.deleteChallenge(id)
        } catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * Unlike the other calls, failures here are not caught, so they reach the caller as raw
     * exceptions rather than JalvaZoException.
     */
    override suspend fun getSetupStatus() = with(DeviceMapper.INSTANCE) { toSetupStatus(api.getSetupStatus()) }


}
