/*
 * Backs a device's screen saver settings screen by loading its screen saver modes and state
 * through one repository and its screen-saver-capable apps through another, then exposing both as
 * LiveData. Modes and state start loading during construction, while the app list, the
 * apps-visible flag and the title are built lazily on first read. Setters launch coroutines in
 * viewModelScope that write to the device, and the time setters then refetch the modes so the
 * derived start and end times refresh. Communication failures in the setters and in both initial
 * loads reach the view as events on errorEvents.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.info.ScreenSaver
import com.jalvazo.platform.sky.model.info.ScreenSaverMode
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.lifecycle2.Event
import app.network.errors.CommunicationError
import app.lifecycle2.launchWithLifecycle
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.device.repository.DeviceRepository2
import app.widgets.AppWidgetRepository

/**
 * The caller passes the device through the assisted factory while both repository factories are
 * injected, so each repository is bound to that one device.
 */
class ScreenSaverSettingsViewModel @AssistedInject constructor(
    @Assisted device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory,
    appsRepoProvider: WidgetDeviceFactory
) : ViewModel() {

    /**
     * Only resetEndTime fills this, with the time a picker should open at.
     */
    private val endTimeMutable = MutableLiveData<Event<LocalTime>>()
    val endTimeLive: LiveData<Event<LocalTime>> = endTimeMutable

    private val errorMutable = MutableLiveData<Event<CommunicationError>>()
    val errorEvents: LiveData<Event<CommunicationError>> = errorMutable

    /**
     * Declared before the lazies that use it, because screenSaverModes and modeMapped force those
     * lazies during construction.
     */
    private val repository: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)
    private val appsRepository: AppWidgetRepository = appsRepoProvider.createWidgetDevice(device)

    @AssistedFactory
    interface ViewModelAssistedFactory {
        fun create(device: DtoNetworkDevice): ScreenSaverSettingsViewModel
    }

    class Factory(private val assistedFactory: ViewModelAssistedFactory, private val device: DtoNetworkDevice) :
        ViewModelProvider.Factory {
        /**
         * modelClass is ignored and this view model is always built for the stored device, so the
         * unchecked cast only fits requests for this class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(device) as T
    }

    // Starts loading the current screen saver modes in viewModelScope on first access
    private val screenSaverAppsLazy: MutableLiveData<List<ScreenSaverMode>> by lazy {
        MutableLiveData<List<ScreenSaverMode>>().also {
            viewModelScope.launch {
                try {
                    it.postValue(repository.fetchDeviceInfoApi())
                } catch (e: DeviceCommunicationException) {
                    // viewModelScope runs on the main dispatcher, so value can be set directly
                    // instead of posted.
                    errorMutable.value = Event(e.communicationError)
                }
            }
        }
    }
    /**
     * Reading the lazy here forces it during construction, so loading the modes starts in
     * viewModelScope then. The list arrives through postValue, so its value is
     * set only once the main thread handles that post.
     */
    val screenSaverModes: LiveData<List<ScreenSaverMode>> = screenSaverAppsLazy

    /**
     * On first access this also asks the repository to refresh the state through
     * updateBluetoothInfo, and modeMapped below triggers that first access during construction.
     */
    private val screenSaverLive: LiveData<ScreenSaver> by lazy {
        repository.screenSaverState.also {
            viewModelScope.launch {
                try {
                    repository.updateBluetoothInfo()
                } catch (e: DeviceCommunicationException) {
                    errorMutable.value = Event(e.communicationError)
                }
            }
        }
    }

    private val modeMapped = screenSaverLive.map { it.mode }

    val mode = modeMapped

    private val screenSaverAppsVisibleLazy = lazy {
        MediatorLiveData<Boolean>().apply {
            // Visible only when the mode is not Off and the capable-app list is loaded and
            // non-empty. For example, TimeBased with apps [a] gives true, while Off with [a] or
            // TimeBased with [] gives false.
            addSource(modeMapped.map { it !is ScreenSaverMode.Off }) { isScreenSaverModesEnabled ->
                postValue(
                    true == isScreenSaverModesEnabled && false == screenSaverCapableApps.value?.isNullOrEmpty()
                )
            }
            // Re-evaluates when the app list changes, reading the mode side through a fresh
            // mapping of modeMapped.
            addSource(screenSaverCapableApps.map { it.isNotEmpty() }) { isScreenSaverAppsNotVisible ->
                val modeSet = modeMapped.map { it !is ScreenSaverMode.Off }.value == true
                postValue(isScreenSaverAppsNotVisible && modeSet)
            }
        }
    }
    val screenSaverAppsVisible: LiveData<Boolean> by screenSaverAppsVisibleLazy

    private val startTimeMutable = MutableLiveData<Event<LocalTime>>()
    val startTimeLive: LiveData<Event<LocalTime>> = startTimeMutable

    /**
     * Handed to launchWithLifecycle together with the app load, which posts true as it starts.
     */
    private val isLoadingMutable = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = isLoadingMutable

    private val resetEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val resetEvents: LiveData<Event<Unit>> = resetEvent

    fun reset() {
        resetEvent.value = Event(Unit)
    }

    /**
     * Both values come from the first TimeBased entry. They are null when the list holds none, and
     * they stay unset until the first fetch posts the list.
     */
    val endTimeOfModes = screenSaverModes.map { modes -> modes.filterIsInstance<ScreenSaverMode.TimeBased>().firstOrNull()?.endTime }
    val startTimeOfModes = screenSaverModes.map { modes -> modes.filterIsInstance<ScreenSaverMode.TimeBased>().firstOrNull()?.startTime }

    val isTimeBased = mode.map { it is ScreenSaverMode.TimeBased }

    val widgetOfScreenSaver = screenSaverLive.map { it.widget }

    private val screenSaverCapableAppsLazy = lazy {
        MutableLiveData<List<DeviceApp>>().apply {
            launchWithLifecycle(viewModelScope, isLoadingMutable) {
                isLoadingMutable.postValue(true)
                // Apps whose workingModes is null fail the == true test, so they are left out
                // rather than throwing.
                value = appsRepository.getApps().filter {
                    it.workingModes?.contains(DeviceMode.ScreenSaver) == true
                }
            }
        }
    }

    val screenSaverCapableApps: LiveData<List<DeviceApp>> by screenSaverCapableAppsLazy

    private val titleLazy = lazy {
        MediatorLiveData<String?>().apply {
            // Either source changing recomputes the title from both current values, and
            // distinctUntilChanged drops repeats.
            addSource(screenSaverLive) {
                postValue(currentTitle())
            }
            addSource(screenSaverCapableApps) {
                postValue(currentTitle())
            }
        }.distinctUntilChanged()
    }

    val title: LiveData<String?> by titleLazy

    private fun currentTitle(): String? {
        val widgetId = screenSaverLive.value?.widget
        val widgetApps = screenSaverCapableApps.value

        val title = if (widgetId != null && widgetApps != null) {
            // Takes the first app that yields a title. If widgetId is "w1" and app A has no widget
            // w1 and a different package, A gives null, and app B holding w1 without "_title"
            // gives B's title.
            widgetApps.firstNotNullOfOrNull { app ->
                app.widgetById(widgetId)?.let {
                    it.settings["_title"] as String? ?: app.title
                } ?: if (app.packageName == widgetId) {
                    app.title
                } else {
                    null
                }
            }
        } else {
            null
        }
        return title
    }

    fun resetEndTime() {
        // Falls back to the current time when no time-based mode is stored.
        endTimeMutable.value = Event(endTimeOfModes.value ?: LocalTime.now())
    }

    fun resetStartTime() {
        startTimeMutable.value = Event(startTimeOfModes.value ?: LocalTime.now())
    }

    fun setEndTime(time: LocalTime) {
        // Keeps the stored start time, which may be null, and pairs it with the new end time.
        val timeBasedMode = ScreenSaverMode.TimeBased(startTimeOfModes.value, time)
        viewModelScope.launch {
            try {
                // screenSaverModes must already hold its list, or the !! throws.
                repository.updateScreenSaver(screenSaverModes.value!!, timeBasedMode)
                // Refetching posts a new list, which re-derives startTimeOfModes and
                // endTimeOfModes.
                screenSaverAppsLazy.postValue(repository.fetchDeviceInfoApi())
            } catch (e: DeviceCommunicationException) {
                errorMutable.value = Event(e.communicationError)
            }
        }
    }

    fun setMode(mode: ScreenSaverMode?) {
        viewModelScope.launch {
            try {
                // A null mode sends nothing, and unlike the time setters this path does not
                // refetch the modes.
                if (mode != null) repository.updateScreenSaver(screenSaverModes.value!!, mode)
            } catch (e: DeviceCommunicationException) {
                errorMutable.value = Event(e.communicationError)
            }
        }
    }

    fun selectWidget(widgetUuid: String) {
        viewModelScope.launch {
            try {
                // Only the repository call is made here, and any title change arrives through
                // screenSaverLive.
                repository.updateScreenSaverMode(widgetUuid)
            } catch (e: DeviceCommunicationException) {
                errorMutable.value = Event(e.communicationError)
            }
        }
    }

    fun setStartTime(time: LocalTime) {
        // Keeps the stored end time and pairs it with the new start time, the mirror image of
        // setEndTime.
        val timeBasedMode = ScreenSaverMode.TimeBased(time, endTimeOfModes.value)
        viewModelScope.launch {
            try {
                repository.updateScreenSaver(screenSaverModes.value!!, timeBasedMode)
                screenSaverAppsLazy.postValue(repository.fetchDeviceInfoApi())
            } catch (e: DeviceCommunicationException) {
                errorMutable.value = Event(e.communicationError)
            }
        }
    }
}
