/*
 * Runs Wi-Fi setup for one device as a state machine. startSetup records the target device and
 * credentials and starts a fresh InitialState, and setState later swaps states by stopping the old
 * one at once and starting the new one through the handler. While monitoring runs, a coroutine
 * polls the setup API once a second and passes each status to the current state. Discovery
 * callbacks refresh the selected device and, while searching is on, pass its IP to the state.
 * onSetupSuccess and onSetupFailed update the repository, log analytics and publish one-shot
 * events through setupResult and deviceState.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.device.repository.DeviceListRepository
import app.di5.ProfileFactory
import app.di5.SensorDeviceFactory
import app.integration.host.IntegrationScreenHost
import app.lifecycle2.Event
import app.util2.AppLogger
import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus
import device.setup.SetupRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import wifi.setup.InitialState
import wifi.setup.SetupState

/**
 * Discovery callbacks reach every device, so each listener method first drops any device whose id
 * differs from selectedDevice.
 */
class ConfiguringJalvaZoViewModel(
    val device: DtoNetworkDevice,
    setupApiProvider: ProfileFactory,
    private val networkMonitor: IntegrationScreenHost,
    val deviceListRepo: DeviceListRepository,
    private val handler: Handler,
    private val analytics: AnalyticsTracker,
    val deviceRepoProvider: SensorDeviceFactory
) : ViewModel(), DeviceDiscoveryService.DeviceListener, DefaultLifecycleObserver {

    /*
     * STATE
     */

    private var selectedDevice: DtoNetworkDevice? = null
    /**
     * Can be read from outside, but only startSetup assigns it.
     */
    var wifi: DeviceInfoWifi? = null
        private set

    /**
     * Assigned in init and startSetup directly; setState replaces it only inside the posted
     * handler callback, so until that runs the old, already stopped state is still the current
     * one.
     */
    private var state: SetupState

    private var statusJob: Job? = null
    /**
     * Gates the discovery callbacks: only while true do they forward an address to the state or
     * re-enter it.
     */
    private var searching: Boolean = false
    /**
     * One refresh job per device id; each new found or updated callback cancels the previous job
     * for that id before launching another.
     */
    private val deviceJobs = mutableMapOf<String, Job>()

    /*
     * RESULTS
     */

    private val setupResultMutable = MutableLiveData<Event<Unit>>()
    /**
     * Each Event is delivered once, so a result is not replayed after a configuration change.
     */
    val setupResult = setupResultMutable as LiveData<Event<Unit>>

    private val deviceStateMutable = MutableLiveData<Event<Int>>()
    /**
     * Carries the SetupStatus code of a failed setup, and only for statuses where isError is true.
     */
    val deviceState = deviceStateMutable as LiveData<Event<Int>>

    private val notifyMutable = MutableLiveData<Event<Unit>>()
    val notify = notifyMutable as LiveData<Event<Unit>>

    /*
     * REPO
     */

    private val setupApi: SetupRepository

    /*
     * CONSTRUCTOR
     */

    init {
        // Built once from the constructor's device; startSetup does not rebuild it for a different
        // device.
        setupApi = setupApiProvider.createProfile(device)
        // Created but not started here; start is first called from startSetup.
        state = InitialState(this)
        networkMonitor.setupListeners()
    }

    /**
     * For a status whose isError is false, only logging, bindViews and stopping the poll happen.
     * Example: ERROR_SSL is reported to analytics as WIFI_ERROR_CONNECTIVITY, and ERROR_AUTH as
     * WIFI_ERROR_SERVER_ERROR.
     */
    fun onSetupFailed(status: SetupStatus) {
        AppLogger.warn(TAG,"[Setup] Failure: $status")
        networkMonitor.bindViews()
        stopStatusMonitoring()
        viewModelScope.launch {
            if (status.isError) {
                selectedDevice?.also {
                    // Analytics is skipped when selectedDevice is null or the repository has no
                    // record for its id, but the status code below is still posted.
                    deviceListRepo.getDeviceById(it.id)?.apply {
                        val code = product.code
                        val sn = info?.info?.deviceSN ?: "Unknown"
                        val reason = when (status) {
                            SetupStatus.WIFI_ERROR_INVALID_CREDENTIALS -> AppEvent.DeviceSetupFailReason.WIFI_ERROR_INVALID_CREDENTIALS
                            SetupStatus.ERROR_NO_INTERNET_CONNECTION, SetupStatus.ERROR_SSL, SetupStatus.WIFI_ERROR_FAILED_OBTAINING_IP_ADDRESS -> AppEvent.DeviceSetupFailReason.WIFI_ERROR_CONNECTIVITY
                            SetupStatus.ERROR_AUTH, SetupStatus.ERROR_SERVER_ERROR -> AppEvent.DeviceSetupFailReason.WIFI_ERROR_SERVER_ERROR
                            else -> AppEvent.DeviceSetupFailReason.WIFI_ERROR_OTHER
                        }
                        analytics.logEvent(AppEvent.DeviceSetupFail(
                            code,
                            sn,
                            reason
                        ))
                    }
                }
                deviceStateMutable.postValue(Event(status.code))
            }
        }
    }

    fun onSetupSuccess() {
        AppLogger.info(TAG,"[Setup] Success!")
        networkMonitor.bindViews()
        selectedDevice?.also { device ->
            viewModelScope.launch {
                try {
                    // The mode is stored first, and the device is then read back, so
                    // updateDeviceStatus receives the record after that change.
                    deviceListRepo.setWifiAccessMode(device.id, WifiAccessMode.STA)

                    deviceListRepo.getDeviceById(device.id)?.also { device ->
                        deviceListRepo.updateDeviceStatus(device)

                        val code = device.product.code
                        val sn = device.info?.info?.deviceSN ?: "Unknown"
                        analytics.logEvent(AppEvent.DeviceSetupSuccess(code,sn))
                    }
                } finally {
                    // Runs in finally so the UI receives the result even if setWifiAccessMode, getDeviceById
                    // or updateDeviceStatus throws. It is never emitted when selectedDevice is null.
                    setupResultMutable.value = Event(Unit)
                }
            }
        }
    }

    /**
     * States are compared with !=, so passing the current state only logs a warning and neither
     * stops nor restarts it. Because start runs in a later handler post, state.start() never runs
     * inside the caller's stack.
     */
    fun setState(state: SetupState) {
        if (this.state != state) {
            this.state.stop()
            handler.post {
                AppLogger.info(TAG,"[Setup] State changed [${this.state}] -> [$state]")
                this.state = state
                state.start()
            }
        } else {
            AppLogger.warn(TAG,"[Setup] State not changed [${this.state}] -> [$state]")
        }
    }

    fun startSearching() {
        // Precondition: startSetup must have run first, because the !! throws while selectedDevice
        // is null.
        AppLogger.info(TAG,"[Setup] Looking for device id: ${selectedDevice!!.id} in current network")
        searching = true
    }

    fun startSetup(device: DtoNetworkDevice, wifi: DeviceInfoWifi) {
        this.selectedDevice = device
        this.wifi = wifi
        // Set without setState, so the new InitialState starts synchronously on the caller's
        // thread and no handler post is involved.
        this.state = InitialState(this)
        state.start()
    }

    /**
     * Any exception ends the loop. An IOException first calls state.onEnter() on the current
     * state, while an HttpException is only logged. Cancelling the job during the call or the
     * delay throws a cancellation exception, which goes to the else branch and is logged before
     * the return.
     */
    fun startStatusMonitoring() {
        AppLogger.verbose(TAG,"[Setup] Start status monitoring")
        statusJob = viewModelScope.launch {
            while(isActive) {
                try {
                    val status = setupApi.getSetupStatus()
                    AppLogger.info(TAG,"[Setup] Current setup status: $status")
                    state.onStatusChanged(status)
                    delay(1000L)
                } catch (t: Throwable) {
                    when (t) {
                        is IOException -> {
                            AppLogger.warn(TAG,"[Setup] Status check failed: ${t.localizedMessage}")
                            state.onEnter()
                        }
                        is HttpException -> {
                            AppLogger.warn(TAG,"[Setup] Status check failed: ${t.localizedMessage}")
                        }
                        else -> {
                            AppLogger.warnWithCause(TAG,"[Setup] Status check failed. Unknown reason", t)
                        }
                    }
                    // After this, polling stays stopped until startStatusMonitoring is called
                    // again.
                    return@launch
                }
            }
        }
    }

    fun stopSearching() {
        AppLogger.info(TAG,"[Setup] Stop looking for device")
        searching = false
    }

    /**
     * Can be called when no job is running, because both steps tolerate a null statusJob.
     */
    fun stopStatusMonitoring() {
        AppLogger.verbose(TAG,"[Setup] Stop setup status monitoring")
        statusJob?.cancel()
        statusJob = null
    }

    @Throws(JalvaZoException::class)
    suspend fun sendWifiCredentials(wifi: DeviceInfoWifi) {
        AppLogger.info(TAG,"[Setup] Submitting wifi credentials (${wifi.essid})")
        // Exceptions from connectWifi propagate to the caller, so the success log below appears
        // only when the call returns normally.
        setupApi.connectWifi(wifi)
        AppLogger.info(TAG,"[Setup] Wifi credentials sent successfully")
    }

    /*
     * DEVICE LISTENER
     */

    override fun onDeviceFound(device: JalvaZoDevice) {
        if (selectedDevice?.id != device.id) return

        AppLogger.info(TAG,"[Setup] Device found: ${device.id} / ${device.ip}")
        // Cancelling first keeps an older refresh from forwarding an address after a newer one
        // starts.
        deviceJobs[device.id]?.cancel()
        deviceJobs.remove(device.id)
        deviceJobs[device.id] = viewModelScope.launch {
            try {
                // A DeviceCommunicationException is logged and the IP is still forwarded; any
                // other exception ends the job without forwarding it.
                deviceListRepo.refreshDeviceStatus(device)
            } catch (t: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG,"[Setup] Refresh device info full failed", t)
            }
            // searching is read when the refresh finishes, not when the callback arrived.
            if (searching) state.onAddressReceived(device.ip)
        }
    }

    override fun onDeviceUpdated(device: JalvaZoDevice) {
        if (selectedDevice?.id != device.id) return

        AppLogger.info(TAG,"[Setup] Device updated: ${device.id} / ${device.ip}")
        deviceJobs[device.id]?.cancel()
        deviceJobs.remove(device.id)
        // Same flow as onDeviceFound: only the latest refresh per id survives, and its IP is
        // forwarded while searching.
        deviceJobs[device.id] = viewModelScope.launch {
            try {
                deviceListRepo.refreshDeviceStatus(device)
            } catch (t: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG,"[Setup] Refresh device info full failed", t)
            }
            if (searching) state.onAddressReceived(device.ip)
        }
    }

    override fun onDeviceLost(device: JalvaZoDevice) {
        if (selectedDevice?.id != device.id) return

        AppLogger.info(TAG,"[Setup] Device lost: ${device.id} / ${device.ip}")
        // Cancels any pending refresh so it cannot forward an address after the loss. The offline
        // update below is not stored in deviceJobs, so later callbacks do not cancel it.
        deviceJobs[device.id]?.cancel()
        deviceJobs.remove(device.id)
        viewModelScope.launch {
            deviceListRepo.updateDeviceOnline(device.id, false)
            // While searching, onEnter is called on the current state once the device is marked
            // offline.
            if (searching) state.onEnter()
        }
    }

    /*
     * CLEANUP
     */

    override fun onCleared() {
        // The deviceJobs coroutines need no cleanup here, because viewModelScope is cancelled when
        // the ViewModel is cleared.
        networkMonitor.bindViews()
        state.stop()
        statusJob?.cancel()
        super.onCleared()
    }

    /*
     * FACTORY
     */

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the cast only holds when this factory is asked for
            // ConfiguringJalvaZoViewModel.
            return assistedFactory.create(device) as T
        }
    }

    companion object {
        private val TAG = ConfiguringJalvaZoViewModel::class.simpleName!!
    }

    /**
     * Factory hands it the device it was built with on every create call.
     */
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): ConfiguringJalvaZoViewModel
    }
}
