/*
 * Builds four preferences in code, then in onViewCreated mirrors the shared view model's LiveData
 * into their values, visibility and summaries. Input flows back the other way: a mode choice calls
 * setMode, and a click on start or end asks the model to reset that time. The time picker opens
 * only when the model emits a time event. The view model is created on first use, so
 * viewModelFactory must be injected and the arguments present before then.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.lifecycle2.EventObserver
import app.ui.dialog.ErrorDialogPresenter
import com.jalvazo.platform.sky.R
import device.screensaver.HiltScreenSaverSettingsFragment
import device.screensaver.ScreenSaverSettingsFragmentArgs
import java.time.LocalTime

/**
 * The screen saver's mode (off, when dark, on a schedule), the schedule's start and end time and
 * the app it shows. The view model lives in the activity's store, shared with
 * [ChooseScreenSaverAppFragment].
 */
class ScreenSaverSettingsFragment : HiltScreenSaverSettingsFragment() {

    /**
     * Set by the injector through setViewModelFactory. Reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ScreenSaverSettingsViewModel.ViewModelAssistedFactory

    private val args by lazy { ScreenSaverSettingsFragmentArgs.fromBundle(requireArguments()) }
    /**
     * This is activity-scoped. When the activity's store already holds a
     * ScreenSaverSettingsViewModel, get returns that instance and uses neither the factory nor
     * args.device.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ScreenSaverSettingsViewModel.Factory(viewModelFactory, args.device))
            .get(ScreenSaverSettingsViewModel::class.java)
    }
    /**
     * These are assigned in onCreatePreferences, and the observers in onViewCreated rely on that
     * having run first.
     */
    private lateinit var mode: ListPreference
    private lateinit var start: Preference
    private lateinit var end: Preference
    private lateinit var app: ScreenSaverPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        mode = ListPreference(context).apply {
            key = "screen_saver_mode"
            // Nothing is stored, so the shown selection comes only from the mode observer in
            // onViewCreated.
            isPersistent = false
            setTitle(R.string.screen_saver_mode)
            setDialogTitle(R.string.screen_saver_mode)
            entries = arrayOf(getString(R.string.state_off), getString(R.string.screen_saver_when_dark), getString(R.string.screen_saver_scheduled))
            // These values match the entries by index. For example, picking the third entry yields
            // "time_based", which the change listener compares to each mode's id.
            entryValues = arrayOf("off", "when_dark", "time_based")
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            // Only the modes the device offers are sent; another choice changes nothing.
            setOnPreferenceChangeListener { _, value -> viewModel.screenSaverModes.value?.firstOrNull { it.id == value }?.let { viewModel.setMode(it); true } ?: false }
        }
        start = Preference(context).apply {
            setTitle(R.string.screen_saver_start_time)
            // The click itself shows no picker. One opens only when startTimeLive emits, as
            // handled in onViewCreated.
            setOnPreferenceClickListener { viewModel.resetStartTime(); true }
        }
        end = Preference(context).apply {
            setTitle(R.string.screen_saver_end_time)
            setOnPreferenceClickListener { viewModel.resetEndTime(); true }
        }
        app = ScreenSaverPreference(context, "screen_saver_app").apply {
            setOnPreferenceClickListener {
                // The same device is passed on, and returning true marks the click as handled.
                NavHostFragment.findNavController(this@ScreenSaverSettingsFragment)
                    .navigate(ScreenSaverSettingsDirections.toScreenSaverApps(args.device))
                true
            }
        }
        // The insertion order here is the order shown on screen.
        listOf(mode, start, end, app).forEach { screen.addPreference(it) }
        preferenceScreen = screen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().getString("title")?.let { requireActivity().title = it }
        val owner = viewLifecycleOwner
        // Setting value from code does not call the change listener, so this update does not loop
        // back into setMode.
        viewModel.mode.observe(owner) { mode.value = it.id }
        // The start and end rows show only while isTimeBased is true.
        viewModel.isTimeBased.observe(owner) { start.isVisible = it; end.isVisible = it }
        viewModel.startTimeOfModes.observe(owner) { start.summary = it?.toString() }
        viewModel.endTimeOfModes.observe(owner) { end.summary = it?.toString() }
        viewModel.screenSaverAppsVisible.observe(owner) { app.isVisible = it }
        viewModel.title.observe(owner) { app.summary = it }
        viewModel.startTimeLive.observe(owner, EventObserver { pickTime(it, viewModel::setStartTime) })
        viewModel.endTimeLive.observe(owner, EventObserver { pickTime(it, viewModel::setEndTime) })
        viewModel.errorEvents.observe(owner, EventObserver { ErrorDialogPresenter(requireActivity()).showError(it, null, null, null) })
    }

    /**
     * Only the hour and minute reach the dialog, so seconds are dropped. For example, 07:30:45
     * opens the picker at 7:30, and choosing 22:15 passes LocalTime.of(22, 15) to onPicked. The
     * clock format follows the device's 24-hour setting.
     */
    private fun pickTime(time: LocalTime, onPicked: (LocalTime) -> Unit) {
        TimePickerDialog(requireContext(), { _, hour, minute -> onPicked(LocalTime.of(hour, minute)) },
            time.hour, time.minute, DateFormat.is24HourFormat(requireContext())).show()
    }
}
