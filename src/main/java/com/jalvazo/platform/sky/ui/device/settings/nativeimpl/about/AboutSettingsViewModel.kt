/*
 * Loads and shows a network device's about-screen details (its info, memory, Wi-Fi and Bluetooth
 * data) and lets the user rename it. A per-device repository built from the given device is
 * refreshed once. Its info LiveData is then split into one LiveData per field, with blanks or
 * zeros where data is absent. Bluetooth support is fetched separately, on the first read of that
 * property. Each DeviceCommunicationException caught in these coroutines is sent to one shared
 * error channel instead of being thrown.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.device.repository.DeviceListRepository
import app.di5.SensorDeviceFactory
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.network.errors.CommunicationError
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoInfo
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import kotlinx.coroutines.launch

class AboutSettingsViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    private val deviceListRepo: DeviceListRepository,
) : ViewModel() {

    /**
     * Returns whatever AssistedFactory creates for the held device, cast to the requested type
     * without checking modelClass.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(device) as T
    }

    private val eventChannel = EventChannel<CommunicationError>()
    /**
     * Refers to the same channel as eventChannel, typed as NavigationFlow.
     */
    private val navigationFlow: NavigationFlow<CommunicationError> = eventChannel

    /**
     * Declared above deviceInfo and the mapped fields so it is already set when their initializers
     * run the lazy block below.
     */
    private val deviceRepository = deviceRepoProvider.createSensorDevice(device)

    // Refreshes the device once, on first access, and exposes its info
    private val deviceInfo: LiveData<DeviceInfo?> by lazy {
        viewModelScope.launch {
            try {
                deviceRepository.refreshDeviceInfo()
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(e.communicationError)
            }
        }
        deviceRepository.deviceInfoLiveData
    }

    /**
     * Reading deviceInfo here, during construction, runs the lazy block, so the refresh starts
     * when the ViewModel is created. With no info, the product is looked up from an empty code.
     */
    val product = deviceInfo.map { info: DeviceInfo? ->
        Product.fromProductCode(info?.info?.model ?: "")
    }

    val deviceName: LiveData<String> = deviceInfo.map {
        it?.info?.deviceName ?: ""
    }

    val deviceSerial: LiveData<String> = deviceInfo.map {
        it?.info?.deviceSN ?: ""
    }

    val softwareVersion: LiveData<String> = deviceInfo.map {
        it?.info?.softwareVersion ?: ""
    }

    val bspVersion: LiveData<String> = deviceInfo.map {
        it?.info?.bspVersion ?: ""
    }

    val model: LiveData<String> = deviceInfo.map {
        it?.info?.model ?: ""
    }

    /**
     * Memory figures fall back to 0L when the info or its memory part is null.
     */
    val totalFlash: LiveData<Long> = deviceInfo.map {
        it?.memory?.totalFlash ?: 0L
    }

    val freeFlash: LiveData<Long> = deviceInfo.map {
        it?.memory?.freeFlash ?: 0L
    }

    val totalRam: LiveData<Long> = deviceInfo.map {
        it?.memory?.totalRam ?: 0L
    }

    val freeRam: LiveData<Long> = deviceInfo.map {
        it?.memory?.freeRam ?: 0L
    }

    val wifiAddress: LiveData<String> = deviceInfo.map {
        it?.wifi?.address ?: ""
    }

    /**
     * Starts as false and stays false if the feature fetch fails; it becomes true only if the list
     * contains BLUETOOTH_A2DP. The fetch begins on the first read of this property, not at
     * construction.
     */
    val bluetoothSupport: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false).apply {
            viewModelScope.launch {
                try {
                    val features = deviceRepository.fetchDeviceFeaturesList()
                    // postValue is used because the value is set from inside the coroutine.
                    postValue(features.contains(DeviceInfoInfo.DeviceFeature.BLUETOOTH_A2DP))
                } catch (e: DeviceCommunicationException) {
                    eventChannel.send(e.communicationError)
                }
            }
        }
    }

    val bluetoothAddress: LiveData<String> = deviceInfo.map {
        it?.bluetooth?.address ?: ""
    }

    val bluetoothName: LiveData<String> = deviceInfo.map {
        it?.bluetooth?.name ?: ""
    }

    /**
     * Runs in viewModelScope, so the rename is cancelled if the ViewModel is cleared; only
     * DeviceCommunicationException is caught and sent to the channel.
     */
    fun renameDevice(newDeviceName: String) {
        viewModelScope.launch {
            try {
                deviceRepository.updateDeviceName(newDeviceName)
                // The saved device list is renamed only after the device accepts the new name. If
                // updateDeviceName throws, the list is left unchanged.
                deviceListRepo.setDeviceName(deviceRepository.getDeviceId(), newDeviceName)
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(e.communicationError)
            }
        }
    }

    /**
     * Builds a view model for a given device; Factory depends on it to pass that device in.
     */
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): AboutSettingsViewModel
    }
}
