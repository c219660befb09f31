/*
 * Fetches the regions a sensor device supports, builds region lists for a picker in a given
 * language, and writes the chosen locale back to the device. regionsSource loads the device
 * settings once and shares the result. Each getRegionsFor call maps that result into a new
 * LocaleList. selectRegion sends the update and signals localeSaved on success. On
 * DeviceCommunicationException it posts to error, the same stream the fetch uses.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di5.SensorDeviceFactory
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import app.locale.LocaleProvider
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DeviceRegions
import kotlinx.coroutines.launch
import locale.LocaleList
import java.util.Locale

class RegionViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    private val localeProvider: LocaleProvider
) : ViewModel() {

    private val repository = deviceRepoProvider.createSensorDevice(device)

    private val _localeSaved = MutableLiveData<Event<Unit>>()
    val localeSaved: LiveData<Event<Unit>> = _localeSaved

    private val _error = MutableLiveData<Event<CommunicationError>>()
    val error: LiveData<Event<CommunicationError>> = _error

    private val isLoading = MutableLiveData(false)

    val isLoadingSource: LiveData<Boolean> = isLoading

    /**
     * Nothing reads this at construction, so the fetch starts on the first getRegionsFor call.
     * Later calls reuse the same LiveData and do not fetch again.
     */
    private val regionsSource: Lazy<LiveData<DeviceRegions>> = lazy {
        MutableLiveData<DeviceRegions>().apply {
            launchWithLifecycle(viewModelScope, isLoading) {
                try {
                    value = repository.getDeviceSettingsApi()
                } catch (exc: DeviceCommunicationException) {
                    _error.value = Event(exc.communicationError)
                }
            }
        }
    }

    /**
     * Each call returns a new mapped LiveData, which emits only once the fetch has stored a value
     * and only while it is observed. Each supported country is paired with language, e.g. "fr"
     * with [CH, BE] gives fr-BE and fr-CH. The list is sorted by displayCountry, and equal display
     * names collapse to the first.
     */
    fun getRegionsFor(language: String): LiveData<LocaleList> = regionsSource.value.map { source ->

        val supportedCountries = source.supported.map { country ->
            val builder = Locale.Builder()
                .setRegion(country)
                .setLanguage(language)
            builder.build()
        }
            .sortedWith { locale1, locale2 -> compareValues(locale1.displayCountry, locale2.displayCountry) }
            .distinctBy { it.displayCountry }

        // Provider locales are matched on country only, so suggested entries keep their own
        // language. With supported [CH, BE], de-CH and nl-BE pass and fr-FR does not.
        val availableRegions = localeProvider.getLocales()
            .filter { dl -> supportedCountries.any { it.country == dl.country } }
            .sortedWith { locale1, locale2 -> compareValues(locale1.displayCountry, locale2.displayCountry) }
            .distinctBy { it.displayCountry }

        // A choice is only offered when the device supports more than one region
        LocaleList(
            if (supportedCountries.size > 1) availableRegions else listOf(), // suggested
            supportedCountries // all
        )
    }

    fun selectRegion(languageTag: String) {
        // The update runs in viewModelScope, so clearing the view model cancels a pending update
        // and neither event is raised.
        viewModelScope.launch {
            try {
                repository.updateDeviceLocale(DeviceLocale.fromLanguageTag(languageTag))
                // Reported only after updateDeviceLocale returns. A DeviceCommunicationException skips this
                // and raises an error event instead.
                _localeSaved.value = Event(Unit)
            } catch (exc: DeviceCommunicationException) {
                _error.value = Event(exc.communicationError)
            }
        }
    }

    class Factory(private val assistedFactory: AssistedFactory, private val device: DtoNetworkDevice) :
        ViewModelProvider.Factory {

        /**
         * modelClass is ignored and the cast is unchecked, so any request returns the assisted
         * factory's RegionViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(device) as T
    }

    interface AssistedFactory {

        fun create(device: DtoNetworkDevice): RegionViewModel
    }
}
