/*
 * Backs a device schedule screen by loading the device's schedule, feature list and apps and
 * turning them into per-day lists of displayable entries. The first read of schedule or
 * deviceFeatures starts a coroutine fetch, and each edit (add, days, time, widget, sound, delete)
 * sends one repository call and then fetches the whole schedule again into the same schedule
 * LiveData, from which entries and sound are derived again. One-shot UI requests and communication
 * errors go out as Event-wrapped LiveData, while separate loading flags feed the combined
 * updateLoading. entryDetailsCache is rebuilt on every entry-map build, and getEntryDetails and
 * the edit requests depend on it holding the entry.
 */
package com.jalvazo.platform.sky.ui.device.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.widgets.AppWidgetRepository
import com.jalvazo.platform.model.device.DeviceInfoInfo
import com.jalvazo.platform.model.device.Schedule
import com.jalvazo.platform.model.device.ScheduleEntry
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppKt
import com.jalvazo.platform.sky.model.info.DeviceFeatures
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.device.repository.DeviceRepository2
import app.schedule.ScheduleEntryDisplayable
import app.schedule.ScheduleEntryFilter
import app.schedule.ScheduleItemDisplayable
import app.network.errors.CommunicationError
import app.lifecycle2.Event
import kotlinx.coroutines.launch
import app.di5.MessageDeviceFactory
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.api.schedule.ScheduleRepository
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Built through the assisted factory below; the device is the only runtime argument and is used
 * only to create the three repositories.
 */
class ScheduleViewModel @AssistedInject constructor(
    @Assisted device: DtoNetworkDevice,
    scheduleApiProvider: MessageDeviceFactory,
    appsRepoProvider: WidgetDeviceFactory,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    /**
     * Filled by selectEntry with the id the user tapped.
     */
    private val _selectedEntryId: MutableLiveData<Event<String>> = MutableLiveData()

    val selectedEntryIdView: LiveData<Event<String>> = _selectedEntryId

    // holds the id of a newly added entry
    private val _selectedEntryIdView: MutableLiveData<Event<String>> =
        MutableLiveData()

    /**
     * Emits the id returned by the repository after addEntry has stored a new entry.
     */
    val entryDetailsView: LiveData<Event<String>> =
        _selectedEntryIdView

    private val _updateDaysRequest = MutableLiveData<Event<ScheduleEntryDisplayable>>()
    val updateDaysRequestView: LiveData<Event<ScheduleEntryDisplayable>> = _updateDaysRequest

    private val _updateWidgetRequest =
        MutableLiveData<Event<ScheduleEntryDisplayable>>()
    val updateWidgetRequestView: LiveData<Event<ScheduleEntryDisplayable>> =
        _updateWidgetRequest

    private val _editEntryRequest =
        MutableLiveData<Event<ScheduleEntryDisplayable>>()
    val editEntryRequestView: LiveData<Event<ScheduleEntryDisplayable>> =
        _editEntryRequest

    private val _deleteRequest =
        MutableLiveData<Event<Unit>>()
    val deleteRequestView: LiveData<Event<Unit>> =
        _deleteRequest

    /**
     * Set only while runDelete is running; one of the inputs of updateLoading.
     */
    private val _deleteLoading =
        MutableLiveData(false)

    /**
     * True only during the first schedule fetch, not during later edits.
     */
    private val _loadingState =
        MutableLiveData(false)
    val getLoadingState: LiveData<Boolean> =
        _loadingState

    private val _soundLoading =
        MutableLiveData(false)

    private val _soundLoadingRequest =
        MutableLiveData<Event<Unit>>()
    val getSoundLoadingRequest: LiveData<Event<Unit>> =
        _soundLoadingRequest

    private val _errorEvent = MutableLiveData<Event<CommunicationError>>()
    val errorEventView: LiveData<Event<CommunicationError>> = _errorEvent

    private val _deleteRequestEvent = MutableLiveData<Event<String>>()
    val deleteRequest: LiveData<Event<String>> = _deleteRequestEvent

    /**
     * Each provider builds a repository bound to this device, so this ViewModel talks to one
     * device only.
     */
    private val appsRepository: AppWidgetRepository = appsRepoProvider.createWidgetDevice(device)
    private val deviceRepository: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)
    private val scheduleRepository: ScheduleRepository = scheduleApiProvider.createMessageDevice(device)

    //keeps display data of the entries by their id
    private val entryDetailsCache =
        mutableMapOf<String, ScheduleItemDisplayable>()

    /**
     * Read both as a source of entries and directly in addEntry to pick a default widget.
     */
    private val apps: LiveData<List<DeviceApp>> by lazy {
        appsRepository.observeWidgets()
    }

    /**
     * Separate flags per operation kind: loading0001 for widget updates, loading0010 for time
     * updates, loading0100 for day updates and per-day deletes.
     */
    private val loading0001 = MutableLiveData(false)
    private val loading0010 = MutableLiveData(false)
    private val loading0100 = MutableLiveData(false)
    /**
     * Number of day-related coroutines still running, so loading0100 stays true until the last one
     * ends; with two running the count goes 1, 2, then back to 1 (still true) and 0 (false).
     */
    private var daysLoadingCount = 0

    /**
     * Combines the five flags; true if at least one operation is in progress.
     */
    private fun hasLoading() =
        _soundLoading.value == true ||
                loading0001.value == true ||
                loading0010.value == true ||
                loading0100.value == true ||
                _deleteLoading.value == true

    // true while any update of the schedule is running
    val updateLoading: LiveData<Boolean> by lazy {
        // Every source recomputes from all flags rather than copying its own value, so one
        // operation finishing does not clear the indicator while another is still running.
        MediatorLiveData<Boolean>().apply {
            addSource(_soundLoading) { value = hasLoading() }
            addSource(loading0001) { value = hasLoading() }
            addSource(loading0010) { value = hasLoading() }
            addSource(loading0100) { value = hasLoading() }
            addSource(_deleteLoading) { value = hasLoading() }
        }
    }

    /**
     * Calendar numbers Sunday as 1 and Monday as 2, so adding 5 modulo 7 gives Monday 0 through
     * Sunday 6; for Sunday (1 + 5) % 7 = 6.
     */
    private val _selectedDayView =
        MutableLiveData(DayOfWeek.fromDayNumber((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7))

    /**
     * On a communication failure the value stays unset and only an error event is sent, so
     * soundScreen emits nothing.
     */
    private val deviceFeatures: MutableLiveData<DeviceFeatures> by lazy {
        MutableLiveData<DeviceFeatures>().apply {
            viewModelScope.launch {
                try {
                    value = deviceRepository.fetchDeviceFeaturesList()
                } catch (ex: DeviceCommunicationException) {
                    _errorEvent.postValue(Event(ex.communicationError))
                }
            }
        }
    }

    //whether the device has audio output
    val soundScreen: LiveData<Boolean> =
        deviceFeatures.map {
            // Audio support is read from the fetched feature list.
            it.contains(DeviceInfoInfo.DeviceFeature.AUDIO_OUT)
        }

    /**
     * The non-lazy sound property reads this during construction, so the fetch starts as soon as
     * the ViewModel is created.
     */
    private val schedule: MutableLiveData<Schedule> by lazy {
        MutableLiveData<Schedule>().apply {
            viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, which is why value can be set
                // directly here instead of with postValue.
                _loadingState.value = true
                try {
                    value = scheduleRepository.getSchedule()
                } catch (ex: DeviceCommunicationException) {
                    _errorEvent.postValue(Event(ex.communicationError))
                } finally {
                    _loadingState.value = false
                }
            }
        }
    }

    // From here it provides us with scheduled entries
    val entries: LiveData<Map<DayOfWeek, List<ScheduleItemDisplayable>>> by lazy {
        // Rebuilds the map whenever schedule or apps changes; buildEntryMap returns an empty map
        // until both have a value.
        MediatorLiveData<Map<DayOfWeek, List<ScheduleItemDisplayable>>>()
            .apply {
                addSource(schedule) {
                    // The other source's current value is read at that moment, so whichever
                    // arrives second produces the first full map.
                    postValue(buildEntryMap(scheduleValue = it, appsList = apps.value))
                }

                addSource(apps) {
                    postValue(buildEntryMap(scheduleValue = schedule.value, appsList = it))
                }
            }
    }

    val sound: LiveData<Sound?> =
        schedule.map {
            // A sound is produced only when the schedule sound is switched on and has an id;
            // otherwise the result is null.
            if (it.scheduleSound.isOn == true && it.scheduleSound.id != null)
                Sound(
                    it.scheduleSound.id!!, when {
                        // Falls back to NOTIFICATIONS when the category is missing or fromString
                        // yields null for it.
                        it.scheduleSound.category != null -> SoundCategory.fromString(it.scheduleSound.category!!)
                            ?: SoundCategory.NOTIFICATIONS
                        else -> SoundCategory.NOTIFICATIONS
                    }
                )
            else null
        }

    /**
     * getting old schedule entry
     */
    private fun getScheduleEntryOf(scheduleEntryId: String): ScheduleEntry? {
        // Null when the schedule is not loaded yet or no entry has that id; the returned object
        // belongs to the current schedule, so changing it changes that schedule.
        return schedule.value?.schedule?.firstOrNull { it.id == scheduleEntryId }
    }

    /**
     * generates ready to display entries from given schedule and apps
     */
    private fun buildEntryMap(
        scheduleValue: Schedule?,
        appsList: List<DeviceApp>?
    ): Map<DayOfWeek, List<ScheduleItemDisplayable>> {
        // Either input missing yields an empty map rather than partial results.
        if (scheduleValue == null || appsList == null)
            return emptyMap()

        val result: MutableMap<DayOfWeek, List<ScheduleItemDisplayable>> =
            mutableMapOf()

        // Cleared before refilling so entries that are gone from the schedule no longer resolve in
        // getEntryDetails.
        entryDetailsCache.clear()
        DayOfWeek.values().forEach { day ->
            result[day] = ScheduleEntryFilter.instance.filterByDay(scheduleValue.schedule, day.dayNumber)
                .mapNotNull { entry -> entry as ScheduleEntry
                    // Entries whose widget id matches no app are dropped by mapNotNull and never
                    // enter the cache.
                    val app = DeviceAppKt.findAppByWidgetId(appsList, entry.widget_id)
                    var entryDetails: ScheduleItemDisplayable? = null
                    if (app != null) {
                        val widget = app.widgetById(entry.widget_id)

                        // Title falls back from the widget title to the app title to an empty
                        // string; LocalTime.parse expects an ISO time such as 07:30:00.
                        entryDetails = ScheduleItemDisplayable(
                            entry.id,
                            entry.widget_id,
                            app.icon,
                            widget?.getTitle() ?: app.title ?: "",
                            LocalTime.parse(entry.time),
                            false
                        ).also {
                            entryDetailsCache[it.id] = it
                        }
                    }
                    entryDetails
                }.sortedBy { it.time }

            // Exactly one item per non-empty day gets isOnScreen set; all items start with false.
            pickNearestItem(result[day])
                ?.isOnScreen = true
        }

        return result
    }

    /**
     * Picks the left item that would
     * be shown on screen
     */
    private fun pickNearestItem(list: List<ScheduleItemDisplayable>?): ScheduleItemDisplayable? {
        // An empty day has no item to mark.
        if (list != null && list.isEmpty())
            return null

        // Entries are already sorted by time, so the first match is the next upcoming one.
        val listOfAfterNowEntries =
            list!!.filter { schedule -> (schedule.time >= LocalTime.now()) }

        if (listOfAfterNowEntries.isNotEmpty()) {
            val nearestItemAfterCurrentTime =
                listOfAfterNowEntries.first()

            // Example with 07:00, 09:00 and 12:00 at 10:00: the first upcoming entry is 12:00 at
            // index 2, so previousIndex 1 picks 09:00.
            var index = list.indexOf(nearestItemAfterCurrentTime)
            val previousIndex = index - 1
            val maxIndex = index + 1

            index = when {
                previousIndex != -1 -> previousIndex
                maxIndex <= list.size -> list.size - 1
                else -> index
            }

            return list[index]
        } else {
            // When every entry is already past, the latest one is picked.
            return list.last()
        }
    }

    /**
     *getting entry Presentation of a given id.
     * @param scheduleEntryId entry Id
     */
    fun getEntryDetails(scheduleEntryId: String): ScheduleEntryDisplayable? {
        val schedule = getScheduleEntryOf(scheduleEntryId)
        return schedule?.let {
            // Id, widget and days come from the raw entry, title and time from the cache; an entry
            // with no cached display item makes the !! throw NullPointerException.
            ScheduleEntryDisplayable(
                it.id,
                it.widget_id,
                entryDetailsCache[it.id]?.title!!,
                entryDetailsCache[it.id]?.time!!,
                it.days.map { day -> DayOfWeek.fromDayNumber(day) }
            )
        }
    }


    /**
     * @return selected day (by user or current day if none selected)
     * @see selectDay
     */
    fun getEntryIdOnDay(): LiveData<DayOfWeek> {
        // Starts as today via _selectedDayView and changes only through selectDay.
        return _selectedDayView
    }

    /**
     * asks for deleting the entry of the given id
     */
    fun requestDelete(scheduleEntryId: String) {
        // Only asks the UI to confirm; the deletion itself happens in deleteEntry.
        _deleteRequestEvent.postValue(Event(scheduleEntryId))
    }

    /**
     * asks for changing the schedule sound
     */
    fun requestSoundChange() {
        // Emits a request for the UI to start a sound change; the update itself goes through
        // updateSound.
        _soundLoadingRequest.postValue(Event(Unit))
    }

    /**
     * @param day selects a day
     */
    fun selectDay(day: DayOfWeek) {
        // Set with value, so it must be called on the main thread.
        _selectedDayView.value = day
    }

    /**
     * @param entryId selecting an entry for rendering its details on UI
     */
    fun selectEntry(entryId: String) {
        // Uses postValue, so two quick calls may deliver only the last id.
        _selectedEntryId.postValue(Event(entryId))
    }

    /**
     * @param entryId requests editing a selected entry
     */
    fun requestEditEntry(entryId: String) {
        // No event is sent when the id is unknown or the schedule is not loaded.
        val x = getEntryDetails(entryId)
        if (x != null)
            _editEntryRequest.postValue(Event(x))
    }

    /**
     * @param entryId editing days of a selected entry
     */
    fun requestEditDays(entryId: String) {
        // Same lookup as requestEditEntry; the UI then collects the new days and calls updateDays.
        val x = getEntryDetails(entryId)
        if (x != null)
            _updateDaysRequest.postValue(Event(x))
    }

    /**
     * @param entryId editing widget of an entry , a new widget, a new image & title
     */
    fun requestEditWidget(entryId: String) {
        // The UI answers with updateWidget once a widget has been picked.
        val x = getEntryDetails(entryId)
        if (x != null)
            _updateWidgetRequest.postValue(Event(x))
    }

    /**
     * @param entryId delete an entry
     */
    fun cancelEntry(entryId: String) {
        _deleteRequest.postValue(Event(Unit))
    }

    /**
     * deletes the entry of the given id
     */
    fun deleteEntryById(entryId: String) {
        // Same as deleteEntry; no confirmation step in between.
        deleteEntry(entryId)
    }

    fun deleteCurrentEntry() {
        // Emits the same signal that a finished delete produces.
        _deleteRequest.postValue(Event(Unit))
    }

    /**
     * An explicit widgetId wins; otherwise the first widget of the app with that package name is
     * chosen, if that app has any widgets.
     */
    fun addEntry(widgetId: String? = null) {
        var defaultWidgetId = widgetId ?: //choosing default widget if nothing passed
        apps.value
            ?.find { app ->
                app.packageName == "com.jalvazo.clock" &&
                        app.widgets?.isNotEmpty() == true
            }
            ?.widgets
            ?.get(0)
            ?.id

        // falling back to the first app that has any widget
        if (defaultWidgetId == null)
            // Falls back to the first widget of the first app that has any; stays null if apps are
            // not loaded or none have widgets.
            defaultWidgetId = apps.value
                ?.find { app -> app.widgets?.isNotEmpty() == true }
                ?.widgets
                ?.get(0)
                ?.id

        // the new entry goes half an hour after the latest entry of the selected day
        val selectedDay = _selectedDayView.value
        // Example: if the latest entry on the selected day is 07:15, the new one gets 07:45;
        // LocalTime wraps, so 23:45 becomes 00:15; an empty day or an unbuilt map falls back to
        // the current time.
        val time: LocalTime = entries.value
            ?.get(selectedDay)
            ?.maxByOrNull { it.time }
            ?.time
            ?.plusMinutes(30)
            ?: LocalTime.now()

        viewModelScope.launch {
            try {
                // A null id is sent so the repository creates the entry; with no widget id the
                // coroutine ends without any request, and the new entry covers all seven day
                // numbers 0 to 6.
                val scheduleEntryId = scheduleRepository.addEntry(
                    ScheduleEntry(
                        null, //added new item
                        defaultWidgetId ?: return@launch,
                        time.format(DateTimeFormatter.ofPattern("HH:mm:00")),
                        mutableListOf(0, 1, 2, 3, 4, 5, 6)
                    )
                )

                // The schedule is fetched again before the new id is emitted, so the new entry is
                // in schedule.value when the UI asks for it.
                schedule.value = scheduleRepository.getSchedule()
                _selectedEntryIdView.postValue(Event(scheduleEntryId))

            } catch (ex: DeviceCommunicationException) {
                _errorEvent.postValue(Event(ex.communicationError))
            }
        }
    }


    fun updateDays(scheduleEntryId: String, days: List<DayOfWeek>) {
        val scheduleEntry = getScheduleEntryOf(scheduleEntryId)
            ?: return

        // Changes the entry inside the current schedule directly; the schedule fetched in
        // runDaysUpdate replaces it afterwards.
        scheduleEntry.days = days.map { it.dayNumber }

        runDaysUpdate(
            scheduleEntry
        )
    }

    fun updateTime(scheduleEntryId: String, newTime: LocalTime) {
        val scheduleEntry = getScheduleEntryOf(scheduleEntryId)
            ?: return

        // Seconds are kept here, unlike addEntry, which always writes 00.
        scheduleEntry.time = newTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))

        runTimeUpdate(
            scheduleEntry
        )
    }

    /**
     * The new widget id goes into the entry held by the current schedule before runWidgetUpdate
     * sends it to the device.
     */
    fun updateWidget(scheduleEntryId: String, widgetId: String) {
        val scheduleEntry = getScheduleEntryOf(scheduleEntryId)
            ?: return

        scheduleEntry.widget_id = widgetId

        runWidgetUpdate(
            scheduleEntry
        )
    }

    /**
     * updates the schedule sound
     */
    fun updateSound(sound: Sound?) {
        // runSoundUpdate is a suspend function, so it needs this coroutine.
        viewModelScope.launch {
            runSoundUpdate(sound)
        }
    }

    /**
     * deletes the entry of the given id
     */
    fun deleteEntry(scheduleEntryId: String) {
        // Unknown ids are ignored silently; no error event is sent.
        val entry = getScheduleEntryOf(scheduleEntryId)
            ?: return

        viewModelScope.launch {
            runDelete(entry)
        }
    }

    /**
     * removes the selected day from the entry, deleting the entry when no day is left
     */
    fun deleteEntryOnSelectedDay(scheduleEntryId: String) {
        val entry = getScheduleEntryOf(scheduleEntryId)
            ?: return

        // Removes only the selected day number from the entry held by the current schedule.
        entry.days?.removeIf { it == _selectedDayView.value?.dayNumber }

        viewModelScope.launch {
            // Shares the counter with runDaysUpdate, so overlapping day changes keep one indicator
            // on.
            loading0100.value = ++daysLoadingCount > 0
            try {
                // When the last day has been removed the whole entry is deleted instead of being
                // saved with no days.
                if (entry.days.isEmpty()) {
                    scheduleRepository.deleteEntry(entry)
                } else {
                    scheduleRepository.updateEntry(entry)
                }
                schedule.value = scheduleRepository.getSchedule()
                // Sent only after success, so the UI can close after a confirmed change.
                _deleteRequest.postValue(Event(Unit))
            } catch (ex: DeviceCommunicationException) {
                _errorEvent.postValue(Event(ex.communicationError))
            } finally {
                // Runs on success and failure alike, so the counter always returns to its previous
                // level.
                loading0100.value = --daysLoadingCount > 0
            }
        }
    }

    /**
     * Sends the changed entry, then fetches the whole schedule so entries and the cache are
     * rebuilt from device data.
     */
    private fun runDaysUpdate(scheduleEntry: ScheduleEntry) {
        viewModelScope
            .launch {
                loading0100.value = ++daysLoadingCount > 0
                try {
                    scheduleRepository.updateEntry(scheduleEntry)
                    schedule.value = scheduleRepository.getSchedule()
                } catch (ex: DeviceCommunicationException) {
                    _errorEvent.postValue(Event(ex.communicationError))
                } finally {
                    loading0100.value = --daysLoadingCount > 0
                }
            }
    }

    private fun runTimeUpdate(scheduleEntry: ScheduleEntry) {
        viewModelScope.launch {
            // Set before the request and cleared in finally, so an error still ends the loading
            // state.
            loading0010.value = true
            try {
                scheduleRepository.updateEntry(scheduleEntry)
                schedule.value = scheduleRepository.getSchedule()
            } catch (ex: DeviceCommunicationException) {
                _errorEvent.postValue(Event(ex.communicationError))
            } finally {
                loading0010.value = false
            }
        }
    }

    private fun runWidgetUpdate(scheduleEntry: ScheduleEntry) {
        viewModelScope.launch {
            // Same pattern as runTimeUpdate, reported through loading0001.
            loading0001.value = true
            try {
                scheduleRepository.updateEntry(scheduleEntry)
                schedule.value = scheduleRepository.getSchedule()
            } catch (ex: DeviceCommunicationException) {
                _errorEvent.postValue(Event(ex.communicationError))
            } finally {
                loading0001.value = false
            }
        }
    }

    /**
     * The whole schedule is fetched again after the sound change, so sound is derived again from
     * device data.
     */
    private suspend fun runSoundUpdate(sound: Sound?) {
        _soundLoading.value = true
        try {
            // A null sound is passed to addSound unchanged.
            scheduleRepository.addSound(sound)
            schedule.value = scheduleRepository.getSchedule()
        } catch (ex: DeviceCommunicationException) {
            _errorEvent.postValue(Event(ex.communicationError))
        } finally {
            _soundLoading.value = false
        }
    }

    /**
     * Sends the delete signal only after the device accepted the delete and the schedule was
     * fetched again.
     */
    private suspend fun runDelete(scheduleEntry: ScheduleEntry) {
        _deleteLoading.value = true
        try {
            scheduleRepository.deleteEntry(scheduleEntry)
            schedule.value = scheduleRepository.getSchedule()
            // The same Event<Unit> channel is used by deleteEntryOnSelectedDay, cancelEntry and
            // deleteCurrentEntry.
            _deleteRequest.postValue(Event(Unit))
        } catch (ex: DeviceCommunicationException) {
            _errorEvent.postValue(Event(ex.communicationError))
        } finally {
            _deleteLoading.value = false
        }
    }

    /**
     * factory creating the viewModel for a device through the assisted factory
     */
    class Factory(
        private val assistedFactory: ScheduleViewModelAssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        /**
         * Returns the assisted instance whatever modelClass is asked for, with an unchecked cast
         * to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device) as T
        }
    }

    /**** INNER ASSISTING FACTORY ******/
    @AssistedFactory
    interface ScheduleViewModelAssistedFactory {
        /**
         * Dagger generates the implementation; the device is passed at runtime while the three
         * providers are injected.
         */
        fun create(device: DtoNetworkDevice): ScheduleViewModel
    }
}
