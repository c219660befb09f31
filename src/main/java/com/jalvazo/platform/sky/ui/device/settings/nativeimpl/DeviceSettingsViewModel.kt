/*
 * Drives a device settings screen. It loads the device info and the settings schema, tracks
 * whether the schema is loading, and joins schema, info and security state into an ordered map of
 * option id to display text. Each navigation target has a private MutableLiveData that a trigger
 * or request method fills with a one-shot Event, exposed read-only for the UI to observe. Setter
 * methods launch repository writes in viewModelScope and turn communication failures into error
 * events. The lazy loads start only when settingsMediator or the device info and settings
 * properties are first read.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoAudio
import com.jalvazo.platform.model.device.DeviceInfoClock
import com.jalvazo.platform.model.device.DeviceInfoDisplay
import com.jalvazo.platform.model.device.DeviceTouch
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.TapSensitivity
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.ScreenSaverMode
import com.jalvazo.platform.sky.model.info.Security
import com.jalvazo.platform.sky.model.settings.DeviceSettingClass
import com.jalvazo.platform.sky.model.settings.DeviceSettings
import app.di5.PlaylistDeviceFactory
import app.di5.SensorDeviceFactory
import java.util.IllformedLocaleException
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.launch
import app.util2.AppLogger
import app.device.repository.DeviceListRepository
import app.device.repository.DeviceRepository2
import app.sync.BackgroundSyncer
import app.lifecycle2.CallUtils
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle

/**
 * Both repositories are built once from the injected factories for the single device passed in, so
 * one instance serves exactly one device.
 */
class DeviceSettingsViewModel(
    application: Application,
    deviceSettingsSchemaRepoProvider: PlaylistDeviceFactory,
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    private val deviceListRepo: DeviceListRepository,
) : AndroidViewModel(application) {

    /**
     * Each private MutableLiveData below is paired with a read-only getter; wrapping Unit in a new
     * Event on every call lets observers react once per request, even when the same request
     * repeats.
     */
    private val refreshRequests = MutableLiveData<Event<Unit>>()
    val refreshRequestsView: LiveData<Event<Unit>>
        get() = refreshRequests
    private val rebootRequests = MutableLiveData<Event<Unit>>()
    val rebootRequestsView: LiveData<Event<Unit>>
        get() = rebootRequests
    private val restartRequests = MutableLiveData<Event<Unit>>()
    val restartRequestsView: LiveData<Event<Unit>>
        get() = restartRequests
    private val identifyRequests = MutableLiveData<Event<Unit>>()
    val identifyRequestsView: LiveData<Event<Unit>>
        get() = identifyRequests
    private val factoryResetRequests = MutableLiveData<Event<Unit>>()
    val factoryResetRequestsView: LiveData<Event<Unit>>
        get() = factoryResetRequests

    private val languageRequests = MutableLiveData<Event<Unit>>()
    val languageRequestsView: LiveData<Event<Unit>>
        get() = languageRequests

    private val panelsFoundRequests = MutableLiveData<Event<Unit>>()
    val panelsFoundView: LiveData<Event<Unit>>
        get() = panelsFoundRequests

    private val panelsUpdateRequests = MutableLiveData<Event<Unit>>()
    val panelsUpdateRequestsView: LiveData<Event<Unit>>
        get() = panelsUpdateRequests

    private val deviceRequests = MutableLiveData<Event<Unit>>()
    /** The Wi-Fi entry's screen. */
    val deviceRequestsView: LiveData<Event<Unit>>
        get() = deviceRequests

    // The list's other screens and dialogs, each opened through a one-shot event.
    private val apiKeyRequests = MutableLiveData<Event<Unit>>()
    val apiKeyRequestsView: LiveData<Event<Unit>> get() = apiKeyRequests
    private val privacyRequests = MutableLiveData<Event<Unit>>()
    val privacyRequestsView: LiveData<Event<Unit>> get() = privacyRequests
    private val legalRequests = MutableLiveData<Event<Unit>>()
    val legalRequestsView: LiveData<Event<Unit>> get() = legalRequests
    private val aboutRequests = MutableLiveData<Event<Unit>>()
    val aboutRequestsView: LiveData<Event<Unit>> get() = aboutRequests
    private val sleepModeRequests = MutableLiveData<Event<Unit>>()
    val sleepModeRequestsView: LiveData<Event<Unit>> get() = sleepModeRequests
    private val brightnessAutoRequests = MutableLiveData<Event<Unit>>()
    val brightnessAutoRequestsView: LiveData<Event<Unit>> get() = brightnessAutoRequests

    /**
     * Shared by the request methods below; it posts one Event and always returns true, so the
     * result carries no information.
     */
    private fun request(requests: MutableLiveData<Event<Unit>>): Boolean {
        requests.value = Event(Unit)
        return true
    }

    fun requestDeviceSettings() = request(deviceRequests)
    fun requestApiKey() = request(apiKeyRequests)
    fun requestPrivacy() = request(privacyRequests)
    fun requestLegal() = request(legalRequests)
    fun requestAbout() = request(aboutRequests)
    fun requestSleepMode() = request(sleepModeRequests)
    fun requestBrightnessAuto() = request(brightnessAutoRequests)

    private val volumeRequests = MutableLiveData<Event<Unit>>()
    val volumeRequestsView: LiveData<Event<Unit>>
        get() = volumeRequests

    private val brightnessRequests = MutableLiveData<Event<Unit>>()
    val brightnessRequestsView: LiveData<Event<Unit>>
        get() = brightnessRequests

    private val touchRequests = MutableLiveData<Event<Unit>>()
    val touchRequestsView: LiveData<Event<Unit>>
        get() = touchRequests

    private val accessModeRequests = MutableLiveData<Event<Unit>>()
    val accessModeRequestsView: LiveData<Event<Unit>>
        get() = accessModeRequests

    private val screenSaverRequests = MutableLiveData<Event<Unit>>()
    val screenSaverRequestsView: LiveData<Event<Unit>>
        get() = screenSaverRequests

    private val timeZoneRequests = MutableLiveData<Event<Unit>>()
    val timeZoneRequestsView: LiveData<Event<Unit>>
        get() = timeZoneRequests

    private val updateRequests = MutableLiveData<Event<Unit>>()
    val updateRequestsView: LiveData<Event<Unit>>
        get() = updateRequests

    private val retryRequests = MutableLiveData<Event<Unit>>()
    val retryRequestsView: LiveData<Event<Unit>>
        get() = retryRequests

    /**
     * Payload is whatever communicationError a DeviceCommunicationException holds, typed Any? so
     * any shape can pass through to the UI.
     */
    private val errorEvents = MutableLiveData<Event<Any?>>()
    val errorEventsView: LiveData<Event<Any?>>
        get() = errorEvents

    private val noPanelsRequests = MutableLiveData<Event<Unit>>()
    val noPanelsView: LiveData<Event<Unit>>
        get() = noPanelsRequests

    /**
     * This BackgroundSyncer supplies the settings schema through runSync, while
     * deviceSettingsRepository below supplies device info, security and all writes.
     */
    private val deviceInfoRepository: BackgroundSyncer = deviceSettingsSchemaRepoProvider.createPlaylistDevice(device)
    private val deviceSettingsRepository: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)

    // Loading flags of the device info and the settings schema requests
    private val deviceInfoLifecycle = MutableLiveData(false)
    private val deviceSettingsLifecycle = MutableLiveData(false)
    /**
     * Mirrors only the schema loading flag; the device info flag is not a source, so
     * settingsStatus says nothing about the info request.
     */
    private val settingsStatusSource: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(deviceSettingsLifecycle) {
            value = it
        }
    }

    /**
     * First read launches one refresh and returns the repository's own LiveData, which the refresh
     * then fills; later reads reuse it without refreshing again. Only DeviceCommunicationException
     * is caught here, unlogged, and turned into an error event.
     */
    private val deviceInfoLazy: LiveData<DeviceInfo?> by lazy {
        viewModelScope.launchWithLifecycle(deviceInfoLifecycle) {
            try {
                deviceSettingsRepository.refreshDeviceInfo()
            } catch (e: DeviceCommunicationException) {
                errorEvents.value = Event(e.communicationError)
            }
        }

        deviceSettingsRepository.deviceInfoLiveData
    }

    /**
     * First read launches runSync(true) once and hands back a fresh LiveData that stays null until
     * the schema arrives or forever if loading throws. Reads after that reuse the same holder.
     */
    private val deviceSettingsLazy : LiveData<DeviceSettings?> by lazy {

        val deviceSettingsLiveData = MutableLiveData<DeviceSettings?>()

        viewModelScope.launchWithLifecycle(deviceSettingsLifecycle) {
            try {
                val settings = deviceInfoRepository.runSync(true)
                deviceSettingsLiveData.value = settings
            } catch (e: JalvaZoException) {
                // Every JalvaZoException is logged, but only communication errors become UI error
                // events.
                AppLogger.warnWithCause(TAG, e.message, e)
                if (e is DeviceCommunicationException) {
                    errorEvents.value = Event(e.communicationError)
                }
            }
        }

        deviceSettingsLiveData
    }

    /**
     * Taken from the repository at construction, unlike the two lazy sources, so security state
     * needs no explicit load here.
     */
    private val securityLive : LiveData<Security?> = deviceSettingsRepository.securityLiveData


    /**
     * Each of the three sources rebuilds the whole map from the current values of all three, so
     * whichever arrives last still yields a complete map. Registering the lazy sources here forces
     * both loads to start. postValue delivers later, and back-to-back posts may collapse into the
     * last one.
     */
    private val settingsMediatorLazy : MediatorLiveData<Map<String, String>> by lazy {

        val mediatorLiveData = MediatorLiveData<Map<String, String>>()

        mediatorLiveData.addSource(deviceSettingsLazy) { t ->
            val valuesMap = buildSettingsValues(deviceSettingsLiveData.value,
                deviceInfoLazy.value,
                securityState.value
            )
            mediatorLiveData.postValue(valuesMap)
        }

        mediatorLiveData.addSource(deviceInfoLazy) { t ->
            val valuesMap = buildSettingsValues(deviceSettingsLiveData.value,
                deviceInfoLazy.value,
                securityState.value
            )
            mediatorLiveData.postValue(valuesMap)
        }

        mediatorLiveData.addSource(securityLive) { t ->
            val valuesMap = buildSettingsValues(deviceSettingsLiveData.value,
                deviceInfoLazy.value,
                securityState.value
            )
            mediatorLiveData.postValue(valuesMap)
        }

        mediatorLiveData
    }

    /**
     * Private alias so the getters below read the same lazily loaded info that feeds the mediator.
     */
    private val deviceInfoLiveData : LiveData<DeviceInfo?>
        get() = deviceInfoLazy

    val deviceSettingsLiveData : LiveData<DeviceSettings?>
        get() = deviceSettingsLazy

    val securityState: LiveData<Security?>
        get() = securityLive

    val settingsMediator : LiveData<Map<String, String>>
        get() = settingsMediatorLazy

    val settingsStatus : LiveData<Boolean>
        get() = settingsStatusSource

    /**
     * Decided at call time: with no device info loaded yet, hasUpdateAvailable is false and the
     * retry event fires instead of update.
     */
    fun triggerUpdateOrRetry(): Boolean {

        if (hasUpdateAvailable()) {
            updateRequests.setValue(Event(Unit))
        } else {
            retryRequests.setValue(Event(Unit))
        }

        return true
    }


    fun triggerIdentify(): Boolean {
        identifyRequests.setValue(Event(Unit))
        return true
    }


    /**
     * Unlike most triggers it returns Unit, so it cannot be used where a Boolean result is
     * expected.
     */
    fun triggerRestart() {
        restartRequests.setValue(Event(Unit))
    }


    fun triggerFactoryReset(): Boolean {
        factoryResetRequests.setValue(Event(Unit))
        return true
    }


    /**
     * Only DeviceCommunicationException is caught, and without logging; any other exception
     * escapes the coroutine.
     */
    fun setTimeZone(timeZone: String) {
        viewModelScope.launch {
            try {
                deviceSettingsRepository.setTimeZone(timeZone)
            } catch (e: DeviceCommunicationException) {
                errorEvents.setValue(Event(e.communicationError))
            }
        }
    }


    /**
     * All three display values go in one repository call; failures are logged and then surfaced as
     * an error event.
     */
    fun setBrightness(brightness: Int, screenOn: Boolean, isAuto: Boolean) {
        viewModelScope.launch {
            try {
                deviceSettingsRepository.updateDeviceFlags(brightness, screenOn, isAuto)
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, e.message, e)
                errorEvents.setValue(Event(e.communicationError))
            }
        }
    }


    /**
     * Same catch, log and error-event pattern as setBrightness, for the volume only.
     */
    fun setVolume(volume: Int) {
        viewModelScope.launch {
            try {
                deviceSettingsRepository.updateVolume(volume)
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, e.message, e)
                errorEvents.setValue(Event(e.communicationError))
            }
        }
    }


    fun setTouchThreshold(threshold: Int) {
        viewModelScope.launch {
            try {
                deviceSettingsRepository.setTouchThreshold(threshold)
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, e.message, e)
                errorEvents.setValue(Event(e.communicationError))
            }
        }
    }


    /**
     * Errors surface as events without logging; the visible access mode changes only if the
     * repository updates securityLiveData.
     */
    fun setDeviceAccessMode(accessMode: DeviceAccessMode) {
        viewModelScope.launch {
            try {
                deviceSettingsRepository.updateSecurity(accessMode)
            } catch (e: DeviceCommunicationException) {
                errorEvents.setValue(Event(e.communicationError))
            }
        }
    }


    /**
     * Precondition: the device info must be loaded and carry audio, otherwise the !! throws
     * NullPointerException. The clock, access mode and display getters below have the same rule
     * for their parts.
     */
    fun getAudioInfo(): DeviceInfoAudio  {
        return deviceInfoLiveData.value?.audio!!
    }


    fun getClockInfo(): DeviceInfoClock {
        return deviceInfoLiveData.value?.clock!!
    }


    fun getAccessMode(): DeviceAccessMode {
        return securityState.value?.access!!
    }


    fun getDisplayInfo(): DeviceInfoDisplay {
        return deviceInfoLiveData.value?.display!!
    }


    /**
     * Null when the info is not loaded or no update is offered; the nullable getters below follow
     * the same rule.
     */
    fun getUpdateDownloadUrl(): String? {
        return deviceInfoLiveData.value?.info?.updateAvailable?.downloadUrl
    }


    fun getSoftwareVersion(): String? {
        return deviceInfoLiveData.value?.info?.softwareVersion
    }


    fun getTouchInfo(): DeviceTouch? {
        return deviceInfoLiveData.value?.touch
    }

    fun getUpdateVersion(): String? {
        return deviceInfoLiveData.value?.info?.updateAvailable?.version
    }


    /**
     * False both when no update is offered and when the device info has not loaded yet.
     */
    fun hasUpdateAvailable(): Boolean {
        return deviceInfoLiveData.value?.info?.updateAvailable != null
    }

    /**
     * Looks up the stored device by this repository's id. Only an explicit count of 0 fires
     * noPanels; an unknown device or a null count counts as panels found. For example, a count of
     * 3 or null gives panelsFound, while 0 gives noPanels. The event fires after the lookup, but
     * true returns at once.
     */
    fun checkPanelsCount(): Boolean {
        viewModelScope.launch {
            val device = deviceListRepo.getDeviceById(deviceSettingsRepository.getDeviceId())
            val count = device?.panelsCount
            if (count != null && count == 0) {
                noPanelsRequests.setValue(Event(Unit));
            } else {
                panelsFoundRequests.setValue(Event(Unit));
            }
        }
        return true
    }

    fun triggerPanelsUpdate(): Boolean {
        panelsUpdateRequests.setValue(Event(Unit));
        return true
    }


    fun triggerVolume(): Boolean {
        volumeRequests.setValue(Event(Unit))
        return true
    }


    fun triggerBrightness(): Boolean {
        brightnessRequests.setValue(Event(Unit))
        return true
    }


    fun triggerTouch(): Boolean {
        touchRequests.setValue(Event(Unit))
        return true
    }


    fun triggerAccessMode(): Boolean {
        accessModeRequests.setValue(Event(Unit))
        return true
    }


    fun triggerScreenSaver(): Boolean {
        screenSaverRequests.setValue(Event(Unit))
        return true
    }


    fun triggerRefresh() {
        refreshRequests.setValue(Event(Unit))
    }


    fun triggerTimeZone(): Boolean {
        timeZoneRequests.setValue(Event(Unit))
        return true
    }


    fun triggerLanguage() {
        languageRequests.setValue(Event(Unit))
    }


    fun triggerReboot() {
        rebootRequests.setValue(Event(Unit))
    }


    /**
     * Uses the enum ordinal as an index into a string array resource, so that array's order must
     * follow TapSensitivity's declaration order; a null result falls back in the caller.
     */
    private fun formatTapSensitivity(sensitivity: TapSensitivity): String? {
        return CallUtils.getStringArrayItem(this, 2130903047, sensitivity.ordinal)
    }


    /**
     * LinkedHashMap keeps the schema's group and option order for the UI. A duplicate option id
     * keeps its first position but takes the later value. A null schema yields an empty map, so
     * rows have no values until the schema loads.
     */
    private fun buildSettingsValues(settings: DeviceSettings?, info: DeviceInfo?, security: Security?): Map<String, String> {
        val values = LinkedHashMap<String, String>()

        for (group in settings?.optionGroups ?: return values) {
            for (option in group.options) {
                val id = option.id
                val value = formatSettingValue(option.optionClass, info, security)
                values[id] = value
            }
        }

        return values
    }

    /**
     * Each branch turns one setting class into display text; missing data mostly gives an empty
     * string or the unknown-state resource, never an exception.
     */
    private fun formatSettingValue(dsc: DeviceSettingClass, info: DeviceInfo?, security: Security?): String {
        when(dsc){
            // Empty or absent locale gives an empty row. Otherwise the device's tag is rebuilt
            // with Locale.Builder and named in the phone's default locale; for example, if the tag
            // comes out as "de-AT" and the phone is in English, the row reads "German (Austria)".
            // A tag the builder rejects falls back to the raw string.
            DeviceSettingClass.LANGUAGE_AND_REGION -> {
                val localeString = info?.info?.locale
                if (localeString == null || localeString.length <= 0) {
                    return ""
                }

                val deviceLocale = DeviceLocale(localeString)
                try {
                    val displayLocale = Locale.Builder().setLanguageTag(deviceLocale.toLanguageTag()).build()
                    val countryName = displayLocale.displayCountry
                    return "${displayLocale.displayLanguage} ($countryName)"
                } catch (e: IllformedLocaleException) {
                    return localeString
                }
            }
            // Screen off always shows the off string. With the screen on, autoBrightness true
            // shows on, while false or null shows the level, e.g. brightness 40 gives "40%".
            DeviceSettingClass.AUTO_BRIGHTNESS,
            DeviceSettingClass.BRIGHTNESS -> {
                // The schema can arrive before the device info: the row stays empty until then.
                val displayInfo = info?.display ?: return ""
                if (displayInfo.isScreenOn){
                    if (displayInfo.autoBrightness == true) {
                        return CallUtils.getString(this, R.string.state_on)
                    } else {
                        return "${displayInfo.brightness}%"
                    }
                }else{
                    return CallUtils.getString(this, R.string.state_off)
                }
            }
            // Shows the network name, or empty when the device info or wifi block is absent.
            DeviceSettingClass.WIFI -> return info?.wifi?.essid ?: ""
            DeviceSettingClass.DEVICE_SHARING -> {
               // A null security state or any mode other than the two named falls to the unknown
               // string.
               return when (security?.access) {
                    DeviceAccessMode.Private -> CallUtils.getString(this, R.string.state_private_plural)
                    DeviceAccessMode.Shared -> CallUtils.getString(this, R.string.state_shared)
                    else -> CallUtils.getString(this,R.string.state_unknown)
                }
            }
            // Reads touch info through getTouchInfo, which uses the live device info rather than
            // the info argument; both normally refer to the same value.
            DeviceSettingClass.TOUCH_THRESHOLD -> {
                val touchInfo = getTouchInfo()
                if (touchInfo == null) {
                    return CallUtils.getString(this,R.string.state_unknown)
                }

                // Maps the raw threshold within the device's min and max onto a TapSensitivity; a
                // null result means no sensitivity level applies and shows as unknown.
                val sensitivity = TapSensitivity.Companion.fromSensitivity(
                    touchInfo.threshold,
                    touchInfo.limit.min,
                    touchInfo.limit.max
                )
                if (sensitivity == null) {
                    return CallUtils.getString(this,R.string.state_unknown)
                }


               return formatTapSensitivity(sensitivity) ?: CallUtils.getString(this,R.string.state_unknown)
                }

            // Shows the installed version, not whether an update is pending.
            DeviceSettingClass.SOFTWARE_UPDATE -> {
                val softwareVersion = info?.info?.softwareVersion
                return softwareVersion ?: ""
            }

            // Missing audio data shows "0%" rather than an empty row.
            DeviceSettingClass.AUDIO -> {
               return "${info?.audio?.volume ?: 0}%"
            }
            // Shows the text style title's string form, or empty when any part is missing.
            DeviceSettingClass.TEXT_STYLE -> {
                return info?.display?.text?.title?.toString() ?: ""
            }
            // Both screen saver classes share one label; a null mode or any other subtype shows
            // unknown.
            DeviceSettingClass.SCREEN_SAVER,
            DeviceSettingClass.SCREEN_SAVER_SLEEP_MODE -> {
                val currentMode = info?.screensaver?.currentMode
                return when (currentMode) {
                    is ScreenSaverMode.WhenDark -> CallUtils.getString(this, R.string.local_device_info_settings_screen_saver_enabled)
                    is ScreenSaverMode.Off -> CallUtils.getString(this, R.string.state_off)
                    is ScreenSaverMode.TimeBased -> CallUtils.getString(this, R.string.local_device_info_settings_screen_saver_schedule)
                    else -> CallUtils.getString(this, R.string.state_unknown)
                }
            }

            // Shows the raw time zone string as the device reports it, or empty when absent.
            DeviceSettingClass.TIME_ZONE -> return info?.clock?.timeZone ?: ""

            else -> return ""
        }
    }

    companion object {
        /**
         * Log tag for the warnings above; the class name is always present for this named class.
         */
        val TAG: String = DeviceSettingsViewModel::class.simpleName!!
    }


    /**
     * Creates the view model for one device; the nullable return type lets an implementation
     * return null.
     */
    interface ViewModelAssistedFactory {
        fun create(provideDevice: DtoNetworkDevice): DeviceSettingsViewModel?
    }

    /**
     * Carries the device into the assisted factory, because ViewModelProvider only passes the
     * requested class.
     */
    class Factory(
        private val assistedFactory: ViewModelAssistedFactory,
        private val device: DtoNetworkDevice) : ViewModelProvider.Factory {

        /**
         * The unchecked cast ignores modelClass, so this factory must only be asked for
         * DeviceSettingsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device) as T
        }
    }
}
