/*
 * Edits one alarm passed in the navigation arguments by keeping the unedited alarm and changing a
 * mutable copy of it. Each row opens a picker for the time, days or sound, and the checkboxes flip
 * flags. Every change is written to the copy and then refreshViews redraws all rows from it. The
 * alarm is stored in the shared activity view model: it is added at creation when adding, the copy
 * replaces the original on each pause, and the delete menu item removes both.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.editor

import bravovio.BravoVioFragmentArgs
import app.alarms.AlarmMapper
import app.alarms.AlarmsViewModel
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.SettingsRowBinding
import app.util2.DateTimeUtils
import app.di5.ScreenDeviceFactory
import app.ui2.DaysOfWeekDialogFragment
import app.ui2.TimePickerFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import com.jalvazo.platform.sky.model.websettings.alarms.Alarm
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmsActivity
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import java.time.format.DateTimeParseException
import javax.inject.Inject
import sound.preference.SoundPreference

@AndroidEntryPoint
class BravoVioFragment : Fragment(), MenuProvider {

    private val editorArgs: BravoVioFragmentArgs by navArgs()
    private val viewModel: AlarmsViewModel by activityViewModels()
    /**
     * Mapped once from the arguments and never changed afterwards, so it stays the key the view
     * model uses to find the entry to replace or delete.
     */
    private val initialAlarm by lazy { AlarmMapper.toAlarm(editorArgs.alarm) }
    /**
     * Set in onCreate and read by every listener and by refreshViews, so none of them may run
     * before onCreate.
     */
    private lateinit var currAlarm: Alarm

    @Inject
    lateinit var deviceInfoApiDataSourceProvider: ScreenDeviceFactory

    /**
     * Created from the argument device only when the sound picker first opens.
     */
    private val soundProvider by lazy {
        deviceInfoApiDataSourceProvider.createScreenDevice(editorArgs.device)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the many !! uses assume the view
     * exists.
     */
    private var binding: SettingsRowBinding? = null

    private val soundPickListener: BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener =
        object : BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener {
            override fun onPositive(editor: BaseWidgetPreference.PreferenceDialogBuilder, newValue: Any?) {
                // Only a positive answer changes the alarm, and the cast throws if the dialog
                // returns a value that is not a Sound. Negative and cancel leave the copy
                // unchanged.
                currAlarm.sound = newValue as Sound?
                refreshViews()
            }

            override fun onNegative(editor: BaseWidgetPreference.PreferenceDialogBuilder, newValue: Any?) {
            }

            override fun onCancel2(editor: BaseWidgetPreference.PreferenceDialogBuilder, newValue: Any?) {
            }
        }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_alarm_editor, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.delete_alarm -> {
                // Removes the original instance and the edited copy, whichever the view model holds
                // after adding or replacing.
                viewModel.removeAlarms(listOf(initialAlarm, currAlarm))
                // Leaving the screen triggers onPause, which runs replaceAlarm right after this
                // removal.
                findNavController().navigateUp()
                true
            }
            else -> false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBarTitle()
        // The copy starts again from the argument alarm on every creation, including recreation
        // after a configuration change.
        currAlarm = initialAlarm.copy()
        if (editorArgs.isAdding && (savedInstanceState == null || viewModel.sortedAlarms.value == null))
            // Added at once, before any edit, so the later replace and delete have an entry to
            // match; a surviving view model (its list observed) already holds it.
            viewModel.addAlarm(initialAlarm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = SettingsRowBinding.inflate(inflater, container, false)
        refreshViews()
        bindClickListeners()
        // Registered against the view lifecycle, so the menu is removed when the view is destroyed
        // and is not added twice when the view is rebuilt.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // There is no save button: on every pause the current copy takes the original's place in
        // the view model.
        viewModel.replaceAlarm(initialAlarm, currAlarm)
    }

    private fun setupActionBarTitle() {
        (activity as? AlarmsActivity)?.supportActionBar?.title = getString(
            when {
                // The same editor serves both adding and editing, and only the title differs.
                editorArgs.isAdding -> R.string.alarms_add
                else                -> R.string.alarm_edit
            },
        )
    }

    private fun bindClickListeners() {
        binding!!.headerRow.setOnClickListener { showTimePicker() }
        binding!!.secondRow.setOnClickListener { showDaysPicker() }
        binding!!.thirdRow.setOnClickListener { showSoundPicker() }
        // CheckedTextView does not toggle itself, so the new state is the inverse of the shown one
        binding!!.secondCheckBox.setOnClickListener {
            currAlarm.isWakeWithRadioEnabled = !binding!!.secondCheckBox.isChecked
            refreshViews()
        }
        binding!!.firstCheckBox.setOnClickListener {
            currAlarm.isSnoozeEnabled = !binding!!.firstCheckBox.isChecked
            refreshViews()
        }
    }

    private fun showDaysPicker() {
        DaysOfWeekDialogFragment.DaysOfWeekBuilder()
            .setDays(currAlarm.days)
            .setOnDaysSelectedListener { days ->
                currAlarm.days = days as List<Int>
                refreshViews()
            }
            .build()
            .show(requireActivity().supportFragmentManager)
    }

    private fun showSoundPicker() {
        SoundPreference.create(
            requireActivity(),
            soundProvider,
            SoundCategory.ALARMS,
            soundPickListener,
            getString(R.string.onboarding_default_sound_title),
            currAlarm.sound?.id,
        )
    }

    private fun showTimePicker() {
        // If reading the stored time throws DateTimeParseException, the picker opens at the
        // current time instead.
        val time = try {
            currAlarm.time!!
        } catch (e: DateTimeParseException) {
            LocalTime.now()
        }

        TimePickerFragment.TimePickerBuilder(requireContext())
            .setTime(time)
            .setOnTimeSetListener { newTime ->
                currAlarm.time = newTime as LocalTime?
                refreshViews()
            }
            .build()
            .show(requireActivity().supportFragmentManager)
    }

    /**
     * Rewrites every row from currAlarm, so rows never hold state of their own. It is public but
     * needs the binding, so calling it after onDestroyView throws.
     */
    fun refreshViews() {
        val repeatingText = DateTimeUtils.describeRepeatDays(currAlarm.days, requireContext())

        binding!!.thirdLabel.text = DateTimeUtils.formatLocalTime(requireContext(), currAlarm.time)
        binding!!.firstLabel.text = when {
            // For example, when the repeat description comes back empty, the row shows the 'never'
            // string instead of a blank.
            repeatingText.isNotEmpty() -> repeatingText
            else                        -> getString(R.string.label_never)
        }
        // An alarm with no sound shows an empty label.
        binding!!.secondLabel.text = currAlarm.sound?.title.orEmpty()
        // The checkboxes are set from the model here, which is why the click listeners can read
        // their previous state and invert it.
        binding!!.secondCheckBox.isChecked = currAlarm.isWakeWithRadioEnabled
        binding!!.firstCheckBox.isChecked = currAlarm.isSnoozeEnabled
    }
}
