/*
 * Backs a device widgets screen by building a repository for one network device, reading that
 * device's volume range once, and exposing its volume and mode as LiveData mapped from the
 * repository's device-info LiveData. The volume keys step within that range and write through the
 * repository. Between onStart and onStop, a loop fetches fresh device info every five seconds; the
 * owning lifecycle drives those calls once this object is registered as its observer.
 */
package com.jalvazo.platform.sky.ui.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.DeviceMode
import app.di5.SensorDeviceFactory
import app.network.errors.DeviceError
import app.lifecycle2.launchWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util2.AppLogger
import app.device.repository.DeviceRepository2

class DeviceWidgetsActivityViewModel(
    private val deviceDto: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel(), DefaultLifecycleObserver {

    private val deviceRepo: DeviceRepository2 = deviceRepoProvider.createSensorDevice(deviceDto)

    private val deviceInfo by lazy {
        viewModelScope.launchWithLifecycle {
            try {
                val info = deviceRepo.fetchDeviceInfo(useCache = false)
                val volumeRange = info?.audio?.volumeRange
                val volumeLimit = info?.audio?.volumeLimit
                minVolume = volumeRange?.volumeMin ?: 0

                // get the volume max produced by volumeRange and volumeLimit
                val volumeMax = volumeRange?.volumeMax ?: 100
                val zoneLimitMaximum = volumeLimit?.limitMax ?: 100
                // The usable ceiling is the lower of the range maximum and the limit, each 100
                // when absent; a range of 0..80 with a limit of 60 gives a maxVolume of 60.
                maxVolume = minOf(volumeMax, zoneLimitMaximum)
                // Integer division splits the span into thirteen steps, rounding down: a span of
                // 60 gives a step of 4, and a span under 13 gives a step of 0, so the keys then
                // resend the current volume.
                volumeStep = ((maxVolume - minVolume) / 13)
            } catch (e: DeviceCommunicationException) {
                // A failed fetch only logs, leaving the range fields at their defaults.
                AppLogger.warnWithCause(TAG, "Can't get audio object from device", e)
            }
        }

        // The lazy value is the repository's LiveData, returned at once while the fetch above runs
        // in the background.
        deviceRepo.deviceInfoLiveData
    }

    /**
     * Reading this mapping triggers the lazy fetch; distinctUntilChanged passes a volume on only
     * when it differs from the last one, so repeated polls with the same volume don't notify
     * observers again.
     */
    val volumeFlow = deviceInfo.map { info ->
        info?.audio?.volume
    }.distinctUntilChanged()

    val modeFlow = deviceInfo.map { info ->
        DeviceMode.fromString(info?.info?.mode)
    }.distinctUntilChanged()


    /**
     * Until the fetch writes the device's range (or when it fails), the keys work in the range the
     * fetch assumes when the device gives none: 0..100 in steps of 7. These initializers run after
     * volumeFlow has triggered deviceInfo, so a value the fetch wrote before this point would be
     * reset to these defaults.
     */
    private var maxVolume: Int = 100
    private var minVolume: Int = 0
    private var volumeStep: Int = (maxVolume - minVolume) / 13

    /**
     * Holds the polling loop between onStart and onStop so that a repeated start can cancel the
     * old loop first.
     */
    private var audioJob: Job? = null

    fun decreaseVolume() {
        viewModelScope.launchWithLifecycle {
            // A mapped LiveData holds a value only after it has been observed and has received
            // one; until then the key does nothing.
            val volume = volumeFlow.value
            if (volume != null) {
                // Steps down but clamps at minVolume: from 5 with a step of 7 and a minimum of 0,
                // it sets 0.
                if (volume - volumeStep >= minVolume) {
                    setVolume(volume - volumeStep)
                } else {
                    setVolume(minVolume)
                }
            }
        }
    }

    fun increaseVolume() {
        viewModelScope.launchWithLifecycle {
            val volume = volumeFlow.value
            if (volume != null) {
                // Clamps at maxVolume the same way: from 98 with a step of 7 and a maximum of 100,
                // it sets 100.
                if (volume + volumeStep <= maxVolume) {
                    setVolume(volume + volumeStep)
                } else {
                    setVolume(maxVolume)
                }
            }
        }
    }

    fun mute() {
        viewModelScope.launchWithLifecycle {
            if (volumeFlow.value != null) {
                setVolume(0)
            }
        }
    }

    fun setMode(mode: DeviceMode) {
        viewModelScope.launchWithLifecycle {
            deviceRepo.updateDeviceMode(mode)
        }
    }

    private suspend fun setVolume(volume: Int) {
        try {
            deviceRepo.updateVolume(volume)
        } catch (e: DeviceCommunicationException) {
            // Every DeviceCommunicationException is caught; only a BadRequest error is logged and
            // others are dropped silently.
            when (e.communicationError) {
                is DeviceError.BadRequest -> AppLogger.warnWithCause(TAG, "Unable to set volume", e)
                else -> {}
            }
        }
    }

    // polls the device audio object every 5 sec while started
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Cancelling any earlier loop keeps just one poll running if onStart repeats without
        // onStop.
        audioJob?.cancel()

        // start new job
        audioJob = viewModelScope.launchWithLifecycle {
            // isActive ends the loop once the job is cancelled, and the cancellable delay also
            // ends it during the five-second wait.
            while (isActive) {
                try {
                    deviceRepo.fetchDeviceInfo(useCache = false)
                } catch (e: DeviceCommunicationException) {
                    AppLogger.warnWithCause(TAG, "Unable to get audio object from device", e)
                }
                delay(5000)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // cancel job
        audioJob?.cancel()
        audioJob = null
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and casts whatever the assisted factory builds, so it yields this
            // view model whatever class is requested.
            return assistedFactory.create(device) as T
        }
    }

    interface AssistedFactory {
        fun create(
            device: DtoNetworkDevice
        ): DeviceWidgetsActivityViewModel
    }

    companion object {
        private val TAG = DeviceWidgetsActivityViewModel::class.simpleName!!
    }
}
