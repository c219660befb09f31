/*
 * Holds the software-update screen state for one device: it loads the device's auto-update
 * setting, checks whether newer firmware is offered, and lets the user change auto-update. Every
 * device call goes through one repository built from the device at construction. Results leave
 * through LiveData, and errors and upgrade offers are wrapped in one-shot Events. The two lazy
 * sources are read by eager property initializers below, so both device queries start as soon as
 * the view model is built.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di5.SensorDeviceFactory
import app.device.repository.DeviceRepository2
import app.firmware4.FirmwareUpgradeInfo
import app.firmware4.UpdateCheckState
import app.lifecycle2.Event
import app.util2.AppLogger
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeCheckState
import com.jalvazo.platform.sky.model.info.FirmwareUpgradeConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoftwareUpToDateViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    private val _firmwareUpgradeInfoEvents = MutableLiveData<Event<FirmwareUpgradeInfo>>()
    val firmwareUpgradeInfoEvents: LiveData<Event<FirmwareUpgradeInfo>> =
        _firmwareUpgradeInfoEvents

    private val _errors = MutableLiveData<Event<CommunicationError>>()
    val errors: LiveData<Event<CommunicationError>> = _errors

    private val _cloudErrors = MutableLiveData<Event<CommunicationError>>()
    /** A failed firmware check: the display asks the cloud for its newest firmware. */
    val cloudErrorEvent: LiveData<Event<CommunicationError>> = _cloudErrors

    private val _updateState = MutableLiveData<UpdateCheckState>()
    val updateState: LiveData<UpdateCheckState> = _updateState

    private val deviceRepository: DeviceRepository2 =
        deviceRepoProvider.createSensorDevice(device)

    /**
     * Creating this LiveData also launches the load of the auto-update config; it stays empty
     * until the device answers, and a communication failure leaves it empty and sends an error
     * event instead.
     */
    private val config by lazy {
        MutableLiveData<FirmwareUpgradeConfig>().also {
            liveData1 ->

            viewModelScope.launch {
                try {
                    liveData1.value = deviceRepository.getAutoUpdate()
                    delay(1000)
                } catch (e: DeviceCommunicationException) {
                    _errors.postValue(Event(e.communicationError))
                }
            }
        }
    }

    /**
     * Reading config here forces the lazy load during construction and emits once the config
     * arrives.
     */
    val autoUpdateEnabled = config.map { config ->
        config.isAutoUpdateEnabled
    }

    /**
     * Turns each auto-update emission into true, so it only signals that a config value has been
     * received.
     */
    private val autoUpdateToggle = autoUpdateEnabled.map { _: Boolean -> true }

    /**
     * Starts at CHECKING and launches the firmware check as soon as it is created; ends at
     * UP_TO_DATE whether or not an upgrade is offered.
     */
    private val checkState by lazy {
        MutableLiveData(UpdateCheckState.CHECKING).also { state ->
            viewModelScope.launch {
                try {
                    var firmwareCheck: FirmwareUpgradeCheckState =
                        deviceRepository.checkFirmwareUpgrade()

                    // Only proceed with check if this check is complete, otherwise retry
                    // repeatedly until it is
                    while (firmwareCheck.isChecking) {
                        delay(1000)
                        firmwareCheck = deviceRepository.loadDeviceData()
                    }

                    // The installed version comes from the device info, while the offered version
                    // comes from the finished check result.
                    val deviceInfo = deviceRepository.fetchDeviceInfo(false)!!

                    val installedVersion = Version(deviceInfo.info?.swVersion!!)
                    val proposedVersion = firmwareCheck.firmwareVersion!!

                    // An upgrade event is sent only when the offered version compares greater; if
                    // the two versions are equal, no event is sent and the state simply moves to
                    // UP_TO_DATE.
                    if (proposedVersion > installedVersion) {
                        // A missing model uses a fixed product code, and a code that Product does
                        // not recognise falls back to Product.SKY.INSTANCE.
                        val product = Product.fromProductCode(
                            deviceInfo.info?.model
                                ?: "sa5"
                        ) ?: Product.SKY.INSTANCE
                        _firmwareUpgradeInfoEvents.value = Event(
                            FirmwareUpgradeInfo(
                                product,
                                proposedVersion,
                                firmwareCheck.firmwareDownloadUrl!!
                            )
                        )
                    }
                } catch (e: JalvaZoException) {
                    // Only communication failures become cloud error events; other
                    // JalvaZoException subtypes are only logged.
                    if (e is DeviceCommunicationException) _cloudErrors.value = Event(e.communicationError)
                    AppLogger.warnWithCause(
                        TAG,
                        "Error during check for new firmware",
                        e
                    )
                } finally {
                    // Runs however the coroutine ends (success, a logged JalvaZoException, any
                    // other throw or cancellation), so the state never stays at CHECKING.
                    state.value = UpdateCheckState.UP_TO_DATE
                }
            }
        }
    }
    /**
     * Initialising this field reads the lazy checkState, so the firmware check starts during
     * construction.
     */
    val checkState2: LiveData<UpdateCheckState> = checkState

    /**
     * Sends the new flag together with the auto-upgrade time from the loaded config; if the config
     * has not arrived yet, that time is sent as null.
     */
    fun setAutoUpdateEnabled(enabled: Boolean) {
        viewModelScope.launch {
            try {
                deviceRepository.updateFirmwareUpgradeConfig(
                    FirmwareUpgradeConfig(
                        enabled,
                        config.value?.timeOfAutoUpgrade
                    )
                )
            } catch (e: DeviceCommunicationException) {
                _errors.value = Event(e.communicationError)
            }
        }
    }

    /**
     * Assisted create function for [SoftwareUpToDateViewModel].
     */
    interface AssistedFactory {

        /**
         * Instantiate a new view model.
         *
         * @param device the device to check for upgrades.
         * @return The view model instance
         */
        fun create(device: DtoNetworkDevice): SoftwareUpToDateViewModel
    }

    /**
     * Lets ViewModelProvider build the view model for one fixed device through the assisted
     * factory.
     */
    class Factory(
        private val assistedFactory: SoftwareUpToDateViewModel.AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: whatever modelClass is requested, it always returns a
         * SoftwareUpToDateViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(device) as T
    }

    companion object {

        /**
         * Log tag taken from the class's simple name.
         */
        val TAG: String = SoftwareUpToDateViewModel::class.simpleName!!
    }
}
