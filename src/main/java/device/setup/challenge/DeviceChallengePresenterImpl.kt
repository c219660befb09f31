/*
 * Runs the device setup challenge. It sends the phone's time to the device, loads the device
 * status, asks the setup API for a new master user with a challenge, shows the challenge, and then
 * polls the challenge state in a coroutine until it ends. When the user resolves it, the code
 * fetches the user's key and builds a configured JalvaZoDevice from the loaded status. It then
 * stores the key, syncs with the cloud, rebuilds the device repository and pushes the locale and
 * timezone. start() begins the flow, submit() restarts it and stop() ends polling, while the
 * fields holding challenge, user, status and flags are shared by every coroutine launched on
 * presenterScope.
 */
package device.setup.challenge

import app.analytics.AnalyticsTracker
import app.device.repository.DeviceListRepository
import app.device.repository.DeviceRepository2
import app.di5.LanguageFactory
import app.di5.SensorDeviceFactory
import app.network.errors.ConnectionError
import app.network.errors.DeviceError
import app.ui.list.ListenerView
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.UserGroup
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.copyWithGuestKey
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.ui.setup.model.Challenge
import com.jalvazo.platform.sky.ui.setup.model.ChallengeColor
import com.jalvazo.platform.sky.ui.setup.model.ChallengeError
import com.jalvazo.platform.sky.ui.setup.model.ChallengeErrorParams
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters
import com.jalvazo.platform.sky.ui.setup.model.ChallengeState
import com.jalvazo.platform.sky.ui.setup.model.ChallengeType
import com.jalvazo.platform.sky.ui.setup.model.User
import device.setup.SetupRepository
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The view is attached through register or setView, and every view call is null-safe. Without a
 * view, the requests, polling and analytics still run but nothing is shown.
 */
class DeviceChallengePresenterImpl(
    private val device: DtoNetworkDevice,
    private val setupApi: SetupRepository,
    private val deviceListRepository: DeviceListRepository,
    private val deviceRepositoryFactory: SensorDeviceFactory,
    private val deviceSharedPrefsProvider: LanguageFactory,
    private val presenterScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val analytics: AnalyticsTracker,
) : ChallengeSetupState {
    companion object {
        /**
         * Log tag for every message here; simpleName is non-null for a named class, so the !!
         * cannot fail.
         */
        val TAG = DeviceChallengePresenterImpl::class.simpleName!!
    }

    /**
     * Set from the createUser response. handleChallengeResolved dereferences it with !!, so a
     * successful requestDeviceInfoAndMasterKey must come before any RESOLVED state is handled.
     */
    private var user: User? = null
    /**
     * Replaced by each getChallengeStatus poll, so state, options and uuid always reflect the
     * latest response rather than the one from createUser.
     */
    var challenge: Challenge? = null

    /**
     * Set true by start and submit, false by stop. The polling loop keeps going in NOT_STARTED or
     * IN_PROGRESS only while this is true.
     */
    private var running = false
    private var challengeJob: Job? = null
    /**
     * Becomes true when a challenge has ended through expiry or cancellation, or when submit fails
     * to delete the old one. submit resets it to false after requesting a fresh challenge, and
     * isChallengeIdle and isValid read it.
     */
    private var challengeStarted = false
    /**
     * Loaded before the challenge is created; handleChallengeResolved and updateDeviceView both
     * rely on it.
     */
    private var deviceStatus: DeviceStatus? = null

    private var view: ChallengeView? = null

    /**
     * Starts as a repository for a guest-key copy of the device. handleChallengeResolved replaces
     * it with one built from the configured device carrying the master key.
     */
    private var deviceRepository: DeviceRepository2 =
        deviceRepositoryFactory.createSensorDevice(device.copyWithGuestKey())

    /**
     * Null options give an empty color list, so the view always receives a list.
     */
    private fun Challenge.toChallengeParameters(): ChallengeParameters =
        ChallengeParameters(
            timeout = duration,
            colors = options?.colors ?: emptyList()
        )

    /**
     * Without a challenge uuid this returns and leaves all state as it is. Only an IN_PROGRESS
     * challenge is deleted on the server, and a delete failure is only logged. When called from
     * the CANCELED poll branch, the state is CANCELED, so no delete is sent.
     */
    private fun cancelChallenge() {
        val challengeUuid = challenge?.uuid ?: return
        challengeStarted = true
        if (challenge?.state == ChallengeState.IN_PROGRESS.value) {
            AppLogger.verbose(TAG, "Cancelling challenge in state ${challenge?.state}")
            presenterScope.launch {
                try {
                    setupApi.deleteChallenge(challengeUuid)
                    AppLogger.info(TAG, "Challenge cancelled")
                } catch (e: JalvaZoException) {
                    AppLogger.warnWithCause(TAG, "Challenge cancel error", e)
                }
            }
        }
    }

    private suspend fun onChallengeExpired() {
        AppLogger.info(TAG, "Challenge expired")
        challengeStarted = true
        handleExpiredChallengeError()
    }

    /**
     * The uncached device info is fetched only to read the serial number for the analytics event,
     * falling back to "Unknown".
     */
    private suspend fun handleExpiredChallengeError() {
        analytics.logEvent(
            AppEvent.DeviceSetupFail(
                device.productCode,
                deviceRepository.fetchDeviceInfo(useCache = false)?.info?.deviceSN ?: "Unknown",
                AppEvent.DeviceSetupFailReason.CHALLENGE_ERROR_EXPIRED
            )
        )
        view?.showErrorDialog(
            getChallengeType(), ChallengeError.TIME_IS_UP, ChallengeErrorParams(
                selectedColor = null,
                colors = challenge?.options?.colors ?: emptyList()
            )
        )
    }

    /**
     * jalvaZoDevice is declared outside the try so the generic catch can still move the view
     * forward once the device object was built. A DeviceCommunicationException goes to the error
     * handlers; any other JalvaZoException is only logged.
     */
    private suspend fun handleChallengeResolved() {
        AppLogger.info(TAG, "Challenge is completed by user.")
        var jalvaZoDevice: JalvaZoDevice? = null
        try {
            val masterKey = requestUserKey(user!!).key
            // isDeviceShared picks Shared or Private access. isConfigured and isOnline are fixed
            // to true because the challenge has just succeeded on a reachable device.
            jalvaZoDevice = deviceStatus!!.run {
                val deviceOwnership =
                    if (isDeviceShared) DeviceAccessMode.Shared
                    else DeviceAccessMode.Private
                JalvaZoDevice(
                    id = deviceId,
                    deviceName = name,
                    isConfigured = true,
                    isOnline = true,
                    isWifiConfigured = isWifiConfigured,
                    isShapeRecognized = isShapeRecognized,
                    accessMode = deviceOwnership,
                    product = Product.fromProductCode(deviceModel),
                    ip = device.ip,
                    masterKey = masterKey,
                    ssid = wifiSsid,
                    wifiMode = getWifiMode(),
                    deviceMode = mode,
                    hardwareRevision = hardwareVersion,
                    softwareVersion = Version(softwareVersion),
                    isFirmwareUpgradeInProgress = false
                )
            }
            // Stores the master key before the repository is rebuilt.
            syncDeviceWithCloud(jalvaZoDevice)
            // sendLocaleAndTimezone uses deviceRepository, so this rebuild must come first or the
            // locale and timezone would go through the guest-key repository.
            deviceRepository = deviceRepositoryFactory.createSensorDevice(jalvaZoDevice.toDtoNetworkDevice())
            sendLocaleAndTimezone()
            updateDeviceView(jalvaZoDevice.toDtoNetworkDevice())
        } catch (exception: DeviceCommunicationException) {
            handleSetupError(exception)
        } catch (exception: JalvaZoException) {
            AppLogger.warnWithCause(TAG, "Exception in handleChallengeResolved ", exception)

            if (jalvaZoDevice != null) {
                AppLogger.warnWithCause(TAG, "Proceeding to the next step anyway ", exception)
                updateDeviceView(jalvaZoDevice.toDtoNetworkDevice())
            }
        }
    }

    private suspend fun handleUnknownSetupError() {
        // The serial number is read before logging, and "Unknown" stands in when the info or its
        // serial is null.
        var snoDevice = deviceRepository.fetchDeviceInfo(useCache = false)?.info?.deviceSN ?: "Unknown"
        analytics.logEvent(
            AppEvent.DeviceSetupFail(
                device.productCode,
                snoDevice,
                AppEvent.DeviceSetupFailReason.CHALLENGE_ERROR_OTHER
            )
        )
        view?.showErrorDialog(
            getChallengeType(),
            ChallengeError.UNKNOWN,
            ChallengeErrorParams(
                selectedColor = null,
                colors = challenge?.options?.colors ?: emptyList()
            )
        )
    }

    /**
     * Used for a DeviceError. It logs a connectivity failure but shows a non-dialog error with
     * ChallengeError.UNKNOWN.
     */
    private suspend fun handleConnectivityError() {
        analytics.logEvent(
            AppEvent.DeviceSetupFail(
                device.productCode,
                deviceRepository.fetchDeviceInfo(useCache = false)?.info?.deviceSN ?: "Unknown",
                AppEvent.DeviceSetupFailReason.CHALLENGE_ERROR_CONNECTIVITY
            )
        )
        view?.showError(
            getChallengeType(),
            ChallengeError.UNKNOWN,
            ChallengeErrorParams(
                selectedColor = null,
                colors = challenge?.options?.colors ?: emptyList()
            )
        )

    }

    /**
     * Only a DeviceCommunicationException is told apart, by its communicationError:
     * ConnectionError goes to the cloud handler and DeviceError to the connectivity handler. Every
     * other throwable, including ApplicationException, ends in the unknown-error dialog.
     */
    private suspend fun handleSetupError(e: Throwable) {
        when (e) {
            is DeviceCommunicationException -> {
                when (e.communicationError) {
                    is ConnectionError -> handleCloudConnectivityError()
                    is DeviceError -> handleConnectivityError()
                    else -> handleUnknownSetupError()
                }
            }

            is ApplicationException -> handleUnknownSetupError()

            else -> handleUnknownSetupError()
        }
    }

    /**
     * Same event reason and view call as handleConnectivityError; the two differ only in which
     * communicationError routes here.
     */
    private suspend fun handleCloudConnectivityError() {
        analytics.logEvent(
            AppEvent.DeviceSetupFail(
                device.productCode,
                deviceRepository.fetchDeviceInfo(useCache = false)?.info?.deviceSN ?: "Unknown",
                AppEvent.DeviceSetupFailReason.CHALLENGE_ERROR_CONNECTIVITY
            )
        )
        view?.showError(
            getChallengeType(),
            ChallengeError.UNKNOWN,
            ChallengeErrorParams(
                selectedColor = null,
                colors = challenge?.options?.colors ?: emptyList()
            )
        )
    }

    /**
     * True when no challenge exists yet or the last one has ended. For example, a first submit
     * before start has created a challenge takes the fresh-request path in submit.
     */
    private fun isChallengeIdle(): Boolean {
        return challengeStarted || challenge?.uuid == null
    }

    private fun updateDeviceView(device: DtoNetworkDevice) {
        // When Wi-Fi is already configured, only the loading state is cleared; otherwise the view
        // is handed the device to continue with.
        if (deviceStatus?.isWifiConfigured == true) {
            view?.hideLoading()
        } else {
            view?.showDevice(device)
        }
    }

    /**
     * The device status is loaded before the challenge is created so a later RESOLVED state has
     * data to build from. The challenge type comes from the product code.
     */
    private suspend fun requestDeviceInfoAndMasterKey() {
        try {
            AppLogger.info(TAG, "Getting device info...")
            deviceStatus = deviceRepository.loadDeviceStatus()
            AppLogger.info(TAG, "Requesting master key...")
            val preferredType =
                Product.fromProductCode(device.productCode).preferredChallengeType
            val response = setupApi.createUser(
                group = UserGroup.Master,
                challengeType = preferredType
            )
            AppLogger.info(TAG, "Success: Got response from getUsername()")
            user = response.user
            challenge = response.challenge
            // The view is told the previous challenge is done and shows loading before the new
            // challenge is displayed and polling begins.
            view?.onChallengeDone()
            view?.showLoading()
            handleChallenge(response.challenge)
            startChallengeMonitoring()
        } catch (exception: JalvaZoException) {
            view?.onChallengeDone()
            handleSetupError(exception)
        }
    }

    /**
     * Marks the device's stored record as synced now and not pending, then saves the master key.
     * The !! requires the key fetched in handleChallengeResolved to be non-null.
     */
    private suspend fun syncDeviceWithCloud(jalvaZoDevice: JalvaZoDevice) {
        deviceSharedPrefsProvider.createLanguage(jalvaZoDevice.id).run {
            setLastSync(LocalDateTime.now())
            setPending(false)
        }
        deviceListRepository.updateMasterKey(
            jalvaZoDevice,
            jalvaZoDevice.masterKey!!
        )
        @Suppress("DEPRECATION")
        if (!jalvaZoDevice.isWifiConfigured) {
            return
        }

        try {
            deviceListRepository.syncWithCloud()
        } catch (exception: CloudCommunicationException) {
            AppLogger.warnWithCause(TAG, "Tried to sync with cloud, got error", exception)
        }
    }

    private suspend fun submitDeviceTime(date: Date) {
        AppLogger.info(TAG, "Submitting valid time")
        setupApi.setDeviceTime(date)
    }

    /**
     * The returned user status carries the key that becomes the device's master key.
     */
    private suspend fun requestUserKey(user: User): User {
        return setupApi.getUserStatus(user.uuid)
    }

    private fun handleChallenge(challenge: Challenge) {
        AppLogger.info(TAG, "handleChallenge")
        view?.showChallenge(
            ChallengeType.fromString(challenge.type),
            challenge.toChallengeParameters()
        )
    }

    /**
     * Cancels any previous job first, so at most one poller writes to challenge at a time. The
     * first status is fetched immediately, then again after each two-second delay.
     */
    private fun startChallengeMonitoring() {
        if (challenge == null) {
            AppLogger.warn(TAG, "Unable to start Challenge status monitoring. Challenge is null")
            return
        }
        challengeJob?.cancel()
        challengeJob = presenterScope.launch {
            if (isActive.not()) {
                return@launch
            }
            try {
                challenge = setupApi.getChallengeStatus(uuid = challenge!!.uuid)
                // Poll the challenge state until it is finished or monitoring stops
                while (true) {
                    AppLogger.info(
                        TAG,
                        "Challenge state updated, state=${challenge?.state}"
                    )
                    // NOT_STARTED and IN_PROGRESS keep polling while running is true; the other
                    // states handle the outcome once and end the loop. An unrecognised state is
                    // reported as an unknown error.
                    when (challenge?.state) {
                        ChallengeState.NOT_STARTED.value -> {
                            if (!running) {
                                break
                            }
                        }
                        ChallengeState.IN_PROGRESS.value -> {
                            // Repeated on every IN_PROGRESS poll, so the view stays in loading
                            // until a final state arrives.
                            view?.showLoading()
                            view?.onChallengeDone()
                            if (!running) {
                                break
                            }
                        }
                        ChallengeState.RESOLVED.value -> {
                            handleChallengeResolved()
                            break
                        }
                        ChallengeState.EXPIRED.value -> {
                            onChallengeExpired()
                            break
                        }
                        ChallengeState.CANCELED.value -> {
                            cancelChallenge()
                            break
                        }

                        else -> {
                            handleUnknownSetupError()
                            break
                        }
                    }
                    // Cancellation from stopChallengeMonitoring is raised here or at ensureActive
                    // and ends the coroutine without reaching the error handlers below.
                    delay(2_000)
                    ensureActive()
                    if (isActive.not()) {
                        break
                    }
                    challenge = setupApi.getChallengeStatus(uuid = challenge!!.uuid)
                }
            } catch (exception: JalvaZoException) {
                AppLogger.warnWithCause(
                    TAG,
                    "Error checking challenge status, error=${exception.localizedMessage}",
                    exception
                )
                handleSetupError(exception)
            }
        }
    }

    private fun stopChallengeMonitoring() {
        challengeJob?.cancel()
        // Clearing the reference means a later stop or submit has no stale job to cancel.
        challengeJob = null
    }

    /**
     * Locale and timezone are sent in separate try blocks, so a failure in one does not skip the
     * other. The values are the phone defaults, for example "en-US" and "Europe/Berlin".
     */
    private suspend fun sendLocaleAndTimezone() {
        val locale = Locale.getDefault()
        try {
            deviceRepository.updateDeviceLocale(DeviceLocale.fromLanguageTag(locale.toLanguageTag()))
            AppLogger.info(TAG, "Sent locale ${locale.toLanguageTag()} to device ${device.id}")
        } catch (exception: DeviceCommunicationException) {
            AppLogger.warnWithCause(
                TAG,
                "Error! Can't set locale: ${locale.toLanguageTag()}",
                exception
            )
        }
        val timeZone = TimeZone.getDefault()

        try {
            deviceRepository.setTimeZone(timeZone.id)
            AppLogger.info(TAG, "Sent timezone ${timeZone.id} to device ${device.id}")
        } catch (exception: DeviceCommunicationException) {
            AppLogger.warn(TAG, "Error! Can't set timezone: ${timeZone.id}")
        }
    }

    fun setView(view: ChallengeView?) {
        this@DeviceChallengePresenterImpl.view = view
    }

    /**
     * Does nothing without a challenge uuid. Any exception from sending the color is treated as a
     * failed challenge: it logs CHALLENGE_FAILED and shows the wrong-color dialog with the picked
     * color and the offered colors.
     */
    override fun setPin(color: String) {
        presenterScope.launch {
            val challengeUuid = challenge?.uuid ?: return@launch
            try {
                setupApi.setChallengeColor(challengeUuid, ChallengeColor(color))
            } catch (error: Exception) {
                analytics.logEvent(
                    AppEvent.DeviceSetupFail(
                        device.productCode,
                        deviceRepository.fetchDeviceInfo(useCache = false)?.info?.deviceSN ?: "Unknown",
                        AppEvent.DeviceSetupFailReason.CHALLENGE_FAILED
                    )
                )
                view?.showErrorDialog(
                    ChallengeType.PICK_COLOR,
                    ChallengeError.WRONG_COLOR_SELECTED,
                    ChallengeErrorParams(
                        selectedColor = color,
                        colors = challenge?.options?.colors ?: emptyList()
                    )
                )
            }
        }
    }

    /**
     * When the challenge is idle, a new one is requested directly. Otherwise polling stops and the
     * old challenge is deleted before a new one is requested.
     */
    override fun submit() {
        running = true
        view?.onBack()
        view?.showLoading()
        presenterScope.launch {
            if (isChallengeIdle()) {
                requestDeviceInfoAndMasterKey()
                challengeStarted = false
                return@launch
            }

            val challengeUuid = challenge?.uuid ?: return@launch
            stopChallengeMonitoring()
            try {
                setupApi.deleteChallenge(challengeUuid)
                requestDeviceInfoAndMasterKey()
            } catch (e: JalvaZoException) {
                view?.onChallengeDone()
                handleSetupError(e)
                // Marking the challenge ended makes the next submit take the fresh-request path
                // instead of retrying the delete.
                challengeStarted = true
            }
        }
    }

    /**
     * The listener must be a ChallengeView or null; any other type fails the cast.
     */
    override fun register(listener: ListenerView?) {
        setView(listener as ChallengeView?)
    }

    override fun getChallengeType(): ChallengeType {
        // With no challenge, an empty string is passed to ChallengeType.fromString.
        val type = challenge?.type ?: ""
        return ChallengeType.fromString(type)
    }

    override fun isValid(): Boolean {
        return challengeStarted
    }

    /**
     * The two-second wait only follows a successful time update; if setting the time fails, the
     * challenge is requested at once.
     */
    override fun start() {
        AppLogger.info(
            TAG,
            "Starting challenge for ${device.id} / ${device.ip}"
        )
        running = true
        presenterScope.launch {
            try {
                submitDeviceTime(Date())
                delay(2_000)
            } catch (e: DeviceCommunicationException) {
                // The challenge is requested even if the time could not be set
            }

            try {
                requestDeviceInfoAndMasterKey()
            } catch (exception: DeviceCommunicationException) {
                // Clears any status loaded before the failure so no later step builds a device
                // from it.
                deviceStatus = null
                handleSetupError(exception)
            }
        }
    }

    /**
     * Clearing running and cancelling the job stops polling. cancelChallenge then deletes the
     * challenge on the server only if its last polled state was IN_PROGRESS.
     */
    override fun stop() {
        running = false
        stopChallengeMonitoring()
        cancelChallenge()
    }
}
