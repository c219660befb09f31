/*
 * Backs the text display settings of one device: it builds a repository for that device, exposes
 * its text scroll configuration and a list of scroll configs as LiveData, and sends edits back.
 * Reads come from repo.displayLiveData, from which the scroll config, a speed-support flag and a
 * scaled speed are derived with map. Writes run as coroutines in viewModelScope that call
 * updateDisplayText. Each caught DeviceCommunicationException becomes an Event on errors.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di5.SensorDeviceFactory
import app.lifecycle2.Event
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TextSettingsViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    /**
     * Shared by the initial load and both save paths; each caught failure is posted here wrapped
     * in an Event.
     */
    private val errorsMutable = MutableLiveData<Event<CommunicationError>>()
    val errors: LiveData<Event<CommunicationError>> = errorsMutable

    private val repo = deviceRepoProvider.createSensorDevice(device)

    /**
     * lazy delays both the LiveData and its load coroutine until speedLive is first read, so the
     * load runs at most once per ViewModel.
     */
    private val speedLazy = lazy {
        MutableLiveData<List<DisplayTextScrollConfig>>().apply {
            // Loaded asynchronously on first access
            viewModelScope.launch {
                // If the text style list fails, refresh is skipped and the LiveData keeps no value, so
                // observers get only the error event.
                try {
                    value = repo.getDeviceInfoApi()
                    repo.fetchDisplay(false)
                } catch (exception: DeviceCommunicationException) {
                    errorsMutable.value = Event(exception.communicationError)
                }
            }
        }
    }

    val speedLive: LiveData<List<DisplayTextScrollConfig>>
        get() = speedLazy.value

    private val configLazy = lazy {
        repo.displayLiveData
    }

    private val configLive get() = configLazy.value

    /**
     * A null display yields null here, which the maps below turn into false and 0.
     */
    val scrollConfig: LiveData<DisplayTextScrollConfig?> =
        configLive.map { display -> display?.text }

    val speedChangeSupported: LiveData<Boolean> = scrollConfig.map { config -> config?.isSpeedChangeSupported ?: false }

    // scroll speed is shown scaled by 100 (e.g. 0.45 -> 45)
    private val speedScale = 100f
    /**
     * toInt truncates, so 0.456 gives 45; a missing config or speed shows 0.
     */
    val scrollSpeedValue: LiveData<Int> =
        scrollConfig.map { config ->
            config?.scrollSpeed?.let { (it * speedScale).toInt() } ?: 0
        }

    fun saveTextScrollConfig(textScrollConfig: DisplayTextScrollConfig) {
        viewModelScope.launch {
            try {
                repo.updateDisplayText(textScrollConfig)
            } catch (exception: DeviceCommunicationException) {
                errorsMutable.value = Event(exception.communicationError)
            }
        }
    }


    fun setScrollSpeed(speed: Int) {
        viewModelScope.launch {
            // Needs a loaded config, or !! throws; the config object held by scrollConfig is
            // changed in place, so 45 becomes 0.45 before it is sent.
            val config = scrollConfig.value!!
            config.scrollSpeed = speed / speedScale
            try {
                repo.updateDisplayText(config)
            } catch (exception: DeviceCommunicationException) {
                errorsMutable.value = Event(exception.communicationError)
            }
        }
    }

    interface ViewModelAssistedFactory {
        fun create(device: DtoNetworkDevice): TextSettingsViewModel
    }

    class Factory(
        private val assistedFactory: ViewModelAssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored, so the cast holds only when TextSettingsViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device) as T
        }
    }

}
