/*
 * Loads the languages a sensor device supports, turns them into a LocaleList for a picker and
 * records the user's pick. languagesSource fetches the device features once, and languageItems
 * maps that result into a sorted, de-duplicated list plus a suggested subset from localeProvider.
 * A failed fetch posts error instead of a value, so languageItems then emits nothing.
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
import com.jalvazo.platform.sky.model.info.DeviceLanguages
import locale.LocaleList
import locale.SelectedEntity
import java.util.Locale

class LanguageViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    private val localeProvider: LocaleProvider
) : ViewModel() {

    private val repository = deviceRepoProvider.createSensorDevice(device)

    private val _error = MutableLiveData<Event<CommunicationError>>()
    val error: LiveData<Event<CommunicationError>> = _error

    private val _selection = MutableLiveData<Event<SelectedEntity>>()
    val selection: LiveData<Event<SelectedEntity>> = _selection

    private val isLoading = MutableLiveData(false)

    val isLoadingSource: LiveData<Boolean> = isLoading

    /**
     * The lazy block runs once. The first read of value creates the LiveData and starts the fetch,
     * with isLoading passed to launchWithLifecycle. On DeviceCommunicationException the LiveData
     * never gets a value.
     */
    private val languagesSource: Lazy<LiveData<DeviceLanguages>> = lazy {
        MutableLiveData<DeviceLanguages>().apply {
            launchWithLifecycle(viewModelScope, isLoading) {
                try {
                    value = repository.getDeviceFeaturesApi()
                } catch (exc: DeviceCommunicationException) {
                    _error.value = Event(exc.communicationError)
                }
            }
        }
    }

    /**
     * This reads languagesSource.value during construction, so the fetch starts as soon as the
     * view model is built. languagesSource must stay declared above this property, or its delegate
     * is still null here.
     */
    val languageItems: LiveData<LocaleList> = languagesSource
        .value
        .map { source ->
            val supportedLanguages: List<Locale> = source.supported.map { Locale(it) }
                .sortedWith { locale1, locale2 -> compareValues(locale1.displayLanguage, locale2.displayLanguage) }
                .distinctBy { it.displayLanguage }

            // Suggested entries are the provider's locales whose language code is supported. For
            // example, supported [de, fr] keeps de-AT and fr-CA but drops it-IT. Entries with the
            // same display language collapse to the first one after sorting.
            val availableLocales = localeProvider.getLocales()
                .filter { dl -> supportedLanguages.any { it.language == dl.language } }
                .sortedWith { locale1, locale2 -> compareValues(locale1.displayLanguage, locale2.displayLanguage) }
                .distinctBy { it.displayLanguage }

            // A choice is only offered when the device supports more than one language
            LocaleList(
                if (supportedLanguages.size > 1) availableLocales else listOf(), // suggested
                supportedLanguages // all
            )
        }

    fun selectLanguage(languageTitle: String, languageCode: String) {
        // This only publishes the chosen title and code; the device is not contacted.
        _selection.value = Event(SelectedEntity(languageTitle, languageCode))
    }

    class Factory(private val assistedFactory: AssistedFactory, private val device: DtoNetworkDevice) :
        ViewModelProvider.Factory {

        /**
         * modelClass is ignored and the cast is unchecked, so any request returns the assisted
         * factory's LanguageViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(device) as T
    }

    interface AssistedFactory {

        fun create(device: DtoNetworkDevice): LanguageViewModel
    }
}
