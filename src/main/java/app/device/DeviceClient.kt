/*
 * Wraps one device's remote API behind suspend methods that either read a setting and return it as
 * a platform model or send a new setting as a request body. Each public method makes one call on
 * the shared DeviceApi instance, sometimes converting the reply through DeviceMapper,
 * CloudStatusMapper or ScreenSaverMapper, and catches any Exception so it can be rethrown through
 * DeviceExceptionMapper. The only shared state is that API instance and the device it was built
 * for, both fixed at construction. No method depends on another having run first.
 */
package app.device

import android.content.Context
import api.mapper.DeviceMapper
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import app.network2.BaseApiFactory.ApiRequest
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.model.device.DeviceCloudStatus
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeCheckState
import com.jalvazo.platform.sky.model.info.DeviceLanguages
import com.jalvazo.platform.sky.model.info.DevicePrivacy
import com.jalvazo.platform.sky.model.info.DeviceRegions
import com.jalvazo.platform.sky.model.info.Display
import com.jalvazo.platform.sky.model.info.ScreenSaver
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.data.network.device.info.AudioRequestBody
import com.jalvazo.platform.sky.data.network.device.info.ClockRequestBody
import com.jalvazo.platform.sky.data.network.device.info.DeviceModeBody
import com.jalvazo.platform.sky.data.network.device.info.DisplayRequestBody
import com.jalvazo.platform.sky.data.network.device.info.DisplayTextConfig
import com.jalvazo.platform.sky.data.network.device.info.LocaleRequestBody
import com.jalvazo.platform.sky.data.network.device.info.PrivacyRequestBody
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverRequestBody
import com.jalvazo.platform.sky.data.network.device.info.TouchRequestBody
import com.jalvazo.platform.sky.data.network.device.managment.RenameDeviceBody
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothRequest
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig
import com.jalvazo.platform.sky.model.info.FirmwareUpgradeConfig
import com.jalvazo.platform.sky.model.info.ScreenSaverMode
import com.jalvazo.platform.sky.model.info.Security
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import com.jalvazo.platform.sky.model.info.TextScrollType

/**
 * Bound to a single DtoNetworkDevice for its whole life; to talk to another device, build another
 * client.
 */
class DeviceClient(
    context: Context,
    private val device: DtoNetworkDevice
) : BaseApiFactory(context), DeviceInfoService {

    /**
     * Built once in the constructor, with a DEVICE-type ApiRequest carrying this device, so every
     * call below is sent with that same request setup from BaseApiFactory.
     */
    private val api: DeviceApi = createApi(DeviceApi::class.java, ApiRequest(ApiRequest.RequestType.DEVICE, device))

    /**
     * Each filter is a tri-state: null passes null, true becomes 1 and false becomes 0. For
     * example, display=true, audio=false and the rest null send (1, 0, null, ...). The reply is
     * then stamped with this client's device id.
     */
    override suspend fun getDeviceInfo(
        display: Boolean?,
        audio: Boolean?,
        wifi: Boolean?,
        bluetooth: Boolean?,
        apps: Boolean?,
        screensaver: Boolean?,
        memory: Boolean?,
        privacy: Boolean?,
        guiStatusIndicators: Boolean?,
        status: Boolean?,
        clock: Boolean?,
        touch: Boolean?,
    ): DeviceInfo {
        return try {
            api.getDeviceInfoFiltered(
                display?.toInt(), audio?.toInt(), wifi?.toInt(), bluetooth?.toInt(),
                apps?.toInt(), screensaver?.toInt(), memory?.toInt(), privacy?.toInt(),
                guiStatusIndicators?.toInt(), status?.toInt(), clock?.toInt(), touch?.toInt(),
            ).apply {
                // The returned DeviceInfo gets this client's device id, so callers can tell which
                // device it came from.
                deviceId = device.id
            }
        }
        catch (e: Exception) {
            // Every failure goes through DeviceExceptionMapper, so callers only ever see
            // JalvaZoException from this class.
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Only calls the API's triggerRepoUpdate endpoint and returns nothing from it.
     */
    @Throws(JalvaZoException::class)
    suspend fun resetDevice() {
        try {
            api.triggerRepoUpdate()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Only calls the API's forgetWifi endpoint and returns nothing from it.
     */
    suspend fun restartDevice() {
        try {
            api.forgetWifi()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Calls getCloudUpdateConfig, but no value comes back to the caller because the function
     * returns Unit.
     */
    suspend fun triggerDeviceAction() {
        return try {
            api.getCloudUpdateConfig()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The Bluetooth reply is returned as the API gives it, with no mapping step.
     */
    suspend fun getBluetooth(): DeviceInfoBluetooth {
        return try {
            api.getBluetooth()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * DeviceMapper converts the raw auto-update reply into a FirmwareUpgradeConfig, which is the
     * same type setAutoUpdate accepts.
     */
    suspend fun getAutoUpdate(): FirmwareUpgradeConfig {
        return try {
            DeviceMapper.INSTANCE.toFirmwareUpgradeConfig(api.getAutoUpdate())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Calls getDeviceInfo with no filters, unlike the filtered call in getDeviceInfo above. The id
     * stamp is not applied here.
     */
    suspend fun getDeviceSettings(): DeviceInfo {
        return try {
            api.getDeviceInfo()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The status reply is returned as the API gives it.
     */
    suspend fun getDeviceStatus(): DeviceStatus {
        return try {
            api.getStatus()
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * DeviceMapper turns the raw display reply into the Display model.
     */
    suspend fun getDisplay(): Display {
        return try {
            DeviceMapper.INSTANCE.toDisplay(api.getDisplay())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Each entry in the list is rebuilt by hand. Its scrollType string is parsed with
     * TextScrollType.fromString, and isSpeedSupported becomes isSpeedChangeSupported. An empty
     * reply gives an empty list.
     */
    suspend fun getDisplayTextConfigs(): List<DisplayTextScrollConfig> {
        try {
            return api.getDisplayTextList()
                .map { DisplayTextScrollConfig(
                    scrollType = TextScrollType.fromString(it.scrollType),
                    isSpeedChangeSupported = it.isSpeedSupported,
                    title = it.title,
                    scrollSpeed = it.scrollSpeed,
                )}
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * runCatching wraps the call, and getOrThrow then rethrows any failure into the outer catch.
     * The returned Result is therefore always a success. Its value is the log's bytes, or null when
     * the reply has no body.
     */
    @Throws(JalvaZoException::class)
    suspend fun getDeviceResult(): Result<Any?> {
        return try {
            kotlin.runCatching {
                // body() is null when the reply has no body, and then the result value is null.
                // Otherwise bytes() reads the whole log body into memory in one go.
                api.getLog().body()?.bytes()
            }.apply {
                getOrThrow()
            }
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * Asks the API's checkUpgrade endpoint. loadDeviceData maps the getUpgradeStatus reply into
     * the same FirmwareUpgradeCheckState type.
     */
    @Throws(JalvaZoException::class)
    suspend fun checkFirmwareUpgrade(): FirmwareUpgradeCheckState {
        try {
            val upgrade = api.checkUpgrade()

            return DeviceMapper.INSTANCE.toFirmwareUpgradeCheckState(upgrade)
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Uses CloudStatusMapper rather than DeviceMapper to turn the reply into a DeviceCloudStatus.
     */
    suspend fun getCloudStatus(): DeviceCloudStatus {
        return try {
            CloudStatusMapper.toDeviceCloudStatus(api.getCloudStatus())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * DeviceMapper converts the privacy reply into DevicePrivacy. Writes go through setPrivacy
     * with a different type, DevicePrivacyConfig.
     */
    suspend fun getPrivacy(): DevicePrivacy {
        return try {
            DeviceMapper.INSTANCE.toDevicePrivacy(api.getPrivacy())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Sends the category id and sound id to the API's playSound endpoint. Nothing is returned.
     */
    override suspend fun setSound(category: SoundCategory, sound: Sound) {
        return try {
            api.playSound(category = category.id, id = sound.id)
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * getScreenSaverState calls the same getScreenSaver endpoint and maps the reply another way.
     * Calling both makes two separate requests.
     */
    suspend fun getScreenSaver(): ScreenSaver {
        return try {
            ScreenSaverMapper.toScreenSaver(api.getScreenSaver())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The reply is mapped to a list of modes. That list can be passed to setScreenSaverModes.
     */
    suspend fun getScreenSaverState(): List<ScreenSaverMode> {
        return try {
            ScreenSaverMapper.toScreenSaverModes(api.getScreenSaver())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }
    /**
     * The languages reply is converted by DeviceMapper.
     */
    suspend fun getLanguages(): DeviceLanguages {
        return try {
            DeviceMapper.INSTANCE.toDeviceLanguages(api.getLanguages())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The regions reply is converted by DeviceMapper.
     */
    suspend fun getRegions(): DeviceRegions {
        return try {
            DeviceMapper.INSTANCE.toDeviceRegions(api.getRegions())
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The caller's BluetoothRequest is sent as given.
     */
    suspend fun setBluetooth(bluetoothRequest: BluetoothRequest){
        return try {
            api.setBluetooth(bluetoothRequest)
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * brightness is always sent. automaticBrightness and isOn may be null and go into the body
     * unchanged.
     */
    suspend fun setDisplay(brightness: Int, automaticBrightness: Boolean?, isOn: Boolean?){
        return try {
            api.setDisplay(DisplayRequestBody(brightness, automaticBrightness, isOn))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The new name is wrapped in RenameDeviceBody.
     */
    suspend fun renameDevice(name: String){
        return try {
            api.renameDevice(RenameDeviceBody(name))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The text argument is placed in the body's scrollType field, and speed may be null.
     */
    suspend fun setDisplayText(text: String, speed: Float?){
        return try {
            api.setDisplayText(DisplayTextConfig(scrollType = text, scrollSpeed = speed))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The reverse of getAutoUpdate: the config is mapped to a request body before it is sent.
     */
    suspend fun setAutoUpdate(config: FirmwareUpgradeConfig){
        return try {
            api.setAutoUpdate(DeviceMapper.INSTANCE.toAutoUpdateRequestBody(config))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The config is mapped to a request body by DeviceMapper.
     */
    suspend fun setGuiIndicators(config: DeviceGuiIndicatorsConfig){
        return try {
            api.setGuiIndicators(DeviceMapper.INSTANCE.toGuiIndicatorsConfigRequestBody(config))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The value sent is locale.toString(), so the wire format depends on how DeviceLocale renders
     * itself.
     */
    suspend fun setLocale(locale: DeviceLocale){
        return try {
            api.setLocale(LocaleRequestBody(locale.toString()))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The mode's id is sent through the API's setInfo call.
     */
    suspend fun setDeviceMode(mode: DeviceMode){
        return try {
            api.setInfo(DeviceModeBody(mode.id))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * The four privacy settings are copied field by field: the crash-report flag, the analytics
     * flag, and an agreement version for each.
     */
    suspend fun setPrivacy(devicePrivacyConfig: DevicePrivacyConfig){
        return try {
            api.setPrivacy(PrivacyRequestBody(
                autoSendCrash = devicePrivacyConfig.isShareCrashReportsEnabled,
                allowSendStats = devicePrivacyConfig.isShareAnalyticsEnabled,
                confirmedSendStatsAgreementVersion = devicePrivacyConfig.analyticsAgreementVersion,
                confirmedSendCrashAgreementVersion = devicePrivacyConfig.crashReportsAgreementVersion
            ))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Used only by getDeviceInfo to turn its filter flags into 1 or 0.
     */
    private fun Boolean.toInt() = if (this) 1 else 0
    /**
     * For example, with modes [Off, A, TimeBased B] and defaultMode B having a start time but no
     * end time, the body's modes map becomes {A: {enabled=false}, B: {enabled=true,
     * local_start_time=...}}, and enabled is true. If defaultMode is Off, every non-Off mode is
     * sent disabled and enabled is false.
     */
    suspend fun setScreenSaverModes(screenSaverModes: List<ScreenSaverMode>, defaultMode: ScreenSaverMode){
        return try {
            // Every mode except Off is sent; only the one matching defaultMode is enabled
            val modes = mutableMapOf<String, Map<String, Any>>()
            // If the list holds two modes with the same id, the later one overwrites the earlier
            // one in the map.
            screenSaverModes.forEach {
                when (it) {
                    is ScreenSaverMode.Off -> {}

                    else -> {
                        // The two branches are opposites, so each non-Off mode lands in exactly
                        // one of them.
                        when {
                            it.id != defaultMode.id -> modes[it.id] = mutableMapOf("enabled" to false)
                            it.id == defaultMode.id -> {
                                val modeMap = mutableMapOf<String, Any>("enabled" to true)
                                // Times are added only when both the list entry and defaultMode
                                // are TimeBased. They are read from defaultMode, not from the list
                                // entry.
                                if (defaultMode is ScreenSaverMode.TimeBased && it is ScreenSaverMode.TimeBased) {
                                    // A null start or end time leaves that key out of the map, so
                                    // it is not sent at all.
                                    defaultMode.startTime?.let { startTime ->
                                        modeMap["local_start_time"] = startTime.toString()
                                    }
                                    defaultMode.endTime?.let { endTime ->
                                        modeMap["local_end_time"] = endTime.toString()
                                    }
                                }
                                modes[it.id] = modeMap
                            }
                        }
                    }
                }
            }
            api.setScreenSaver(ScreenSaverRequestBody(
                enabled = defaultMode != ScreenSaverMode.Off,
                modes = modes,
                widgetUuid = null
            ))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Only widgetUuid is given, so enabled and modes take whatever defaults ScreenSaverRequestBody
     * declares.
     */
    suspend fun setScreenSaverId(screenSaverId: String){
        return try {
            api.setScreenSaver(
                ScreenSaverRequestBody(
                    widgetUuid = screenSaverId
                )
            )
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * DeviceMapper builds the security request body from the model.
     */
    suspend fun setSecurity(security: Security){
        try {
            api.setSecurity(DeviceMapper.INSTANCE.toSecurityRequestBody(security))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Sounds are fetched by category id and converted by DeviceMapper.
     */
    override suspend fun getSoundsByCategory(category: SoundCategory): List<Sound> {
        return try {
            DeviceMapper.INSTANCE.toSounds(api.getSounds(category = category.id))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The clock string is sent as given, with no check on its format here.
     */
    suspend fun setClock(clock: String) {
        try {
            api.setClock(ClockRequestBody(clock))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The touch value is sent unchecked, so any range limit is enforced by the device.
     */
    suspend fun setTouch(touch: Int) {
        try {
            api.setTouch(TouchRequestBody(touch))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }


    /**
     * The volume is sent unchecked, so any range limit is enforced by the device.
     */
    suspend fun setAudio(volume: Int) {
        try {
            api.setAudio(AudioRequestBody(volume))
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Reads getUpgradeStatus instead of checkUpgrade, then maps the reply with the same
     * DeviceMapper call.
     */
    @Throws(JalvaZoException::class)
    suspend fun loadDeviceData(): FirmwareUpgradeCheckState {
        try {
            val upgrade = api.getUpgradeStatus()

            return DeviceMapper.INSTANCE.toFirmwareUpgradeCheckState(upgrade)
        }
        catch (e: Exception) {
            throw DeviceExceptionMapper.from(e).toJalvaZoException()
        }
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, but for this named class it is never null, so the !!
         * does not throw.
         */
        private val tag = DeviceClient::class.simpleName!!
    }
}
