/*
 * Backs a Wi-Fi settings screen for one network device. It creates a device-specific repository,
 * fetches the device info once into a LiveData, and exposes Wi-Fi fields derived from it. Two
 * one-shot event streams carry the result of switching the device to AP mode and the current
 * device name. The assisted factory and the Factory class let a ViewModelProvider build it with
 * the device passed in at runtime.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.device.repository.DeviceListRepository
import app.di5.SensorDeviceFactory
import app.lifecycle2.Event
import app.util2.AppLogger
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.WifiAccessMode
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import kotlinx.coroutines.launch

class WifiSettingsViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    private val deviceListRepo: DeviceListRepository,
) : ViewModel() {

    /**
     * Emits after the device has been set to AP mode and marked offline, so the screen can react
     * to the switch.
     */
    private val deviceInfoData = MutableLiveData<Event<Unit>>()
    val deviceInfo: LiveData<Event<Unit>> = deviceInfoData

    private val deviceNameData = MutableLiveData<Event<String>>()
    val deviceName: LiveData<Event<String>> = deviceNameData

    /**
     * Must stay declared above the mapped LiveData below. Their initializers trigger the lazy
     * fetch, which reads this field.
     */
    private val deviceRepository = deviceRepoProvider.createSensorDevice(device)

    // Created on first access, which starts loading the device info
    private val deviceInfoSource by lazy {
        MutableLiveData<DeviceInfo>().also {
            viewModelScope.launch {
                try {
                    // useCache = false forces a fresh read. If the read fails, the source never
                    // gets a value, so none of the mapped fields emit.
                    it.value = deviceRepository.fetchDeviceInfo(useCache = false)
                } catch (e: DeviceCommunicationException) {
                    AppLogger.warnWithCause(getTag(), "Unable to load device info", e)
                }
            }
        }
    }

    /**
     * Building this first mapping evaluates the lazy source, so the fetch starts during
     * construction rather than on first observe. A missing wifi section shows a single space.
     */
    val essid: LiveData<String> = deviceInfoSource.map { deviceInfo ->
        deviceInfo.wifi?.essid ?: " "
    }
    val signalStrength: LiveData<Int> = deviceInfoSource.map { deviceInfo ->
        deviceInfo.wifi?.strength ?: 0
    }
    val ipAddress: LiveData<String> = deviceInfoSource.map { deviceInfo ->
        deviceInfo.wifi?.ip ?: " "
    }
    val wifiConnected: LiveData<Boolean> = deviceInfoSource.map { deviceInfo ->
        deviceInfo.guiStatusIndicators?.wifiConnection ?: false
    }
    /**
     * Also true when wifi or its mode is null, since null != "master".
     */
    val notMasterMode: LiveData<Boolean> = deviceInfoSource.map { deviceInfo ->
        deviceInfo.wifi?.mode != "master"
    }

    /**
     * Runs without waiting for a result. A communication failure is only logged and is not
     * reported to the UI.
     */
    fun applyIndicators(show: Boolean) {
        viewModelScope.launch {
            try {
                deviceRepository.updateGuiIndicators(DeviceGuiIndicatorsConfig(show))
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(getTag(), "Unable to update gui indicators", e)
            }
        }
    }

    /**
     * Without activityPause, it emits the name from the last loaded info. If the info has not
     * loaded yet, the name is an empty string.
     */
    fun loadDeviceSettings(device: DtoNetworkDevice, activityPause: Boolean = false) {
        // Switches the device to AP mode and reconnects. The deviceInfo event and the Wi-Fi forget (reloadDevice) run
        // only if both calls succeed.
        if (activityPause) {
            viewModelScope.launch {
                try {
                    deviceListRepo.setWifiAccessMode(device.id, WifiAccessMode.AP)
                    deviceListRepo.updateDeviceOnline(device.id, false)
                    // Sent before reloadDevice, so observers still get it even if the reload then
                    // throws.
                    deviceInfoData.value = Event(Unit)
                    deviceRepository.reloadDevice()
                } catch (e: JalvaZoException) {
                    // Failures are ignored here.
                }
            }
        } else {
            // get name of device
            deviceNameData.value = Event(deviceInfoSource.value?.info?.deviceName.orEmpty())
        }
    }

    // boilerplate factory to help factory pass dependenceny at runtime
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): WifiSettingsViewModel
    }

    // but at this point we have to tell viewModelFactory  how to create this by giving instance of assistedFactory instance
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns the assisted factory's instance for the stored
         * device.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device) as T
        }
    }

    companion object {
        /**
         * Used as the log tag by every warning in this class.
         */
        private val TAG = WifiSettingsViewModel::class.simpleName!!

        fun getTag(): String {
            return TAG
        }
    }
}
