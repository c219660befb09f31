/*
 * Shows a settings screen where a device's text scroll style and speed level are chosen, backed by
 * a view model created for the device passed in the navigation arguments. The preferences are
 * built from XML in onCreatePreferences, and then onViewCreated subscribes them to view model
 * data. User changes flow back through change listeners into the view model. The speed level is
 * shown as one of three titles picked by range.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import app.lifecycle2.EventObserver
import app.ui.dialog.ErrorDialogPresenter
import app.ui.settings.InjectableFragment
import app.ui.settings.TextSettingsFragmentArgs
import com.jalvazo.platform.sky.R
import javax.inject.Inject

class TextSettingsFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelAssistedFactory: TextSettingsViewModel.ViewModelAssistedFactory

    private val navArgs: TextSettingsFragmentArgs by navArgs()

    /**
     * Created lazily on first access, so the injected factory and the navigation arguments are
     * read only then.
     */
    private val viewModel: TextSettingsViewModel by viewModels {
        TextSettingsViewModel.Factory(viewModelAssistedFactory, navArgs.device)
    }

    private var textStylePreference: ListPreference? = null
    private var levelPreference: SeekBarPreference? = null

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val dialogs by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        observeErrors()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.text_settings, rootKey)

        textStylePreference = findPreference(getString(R.string.settings_list_text_style))
        levelPreference = findPreference(getString(R.string.settings_seekbar_level))

        bindPreferenceListeners()
    }

    private fun observeViewModel() {
        viewModel.speedLive.observe(viewLifecycleOwner) { textStyleList ->
            textStylePreference?.entries = textStyleList.map {
                it.title
            }.toTypedArray()
            textStylePreference?.entryValues = textStyleList.map {
                it.scrollType.value
            }.toTypedArray()
        }


        viewModel.scrollConfig.observe(viewLifecycleOwner) {
            // A null config leaves the list with no selected value.
            textStylePreference?.value = it?.scrollType?.value
        }

        viewModel.speedChangeSupported.observe(viewLifecycleOwner) {
            levelPreference?.isEnabled = it
        }

        viewModel.scrollSpeedValue.observe(viewLifecycleOwner) {
            levelPreference?.value = it
            levelPreference?.summary = formatLevel(it)
        }
    }

    private fun bindPreferenceListeners() {
        // Returning true lets the list show the new choice even when no matching item is found and
        // nothing is saved.
        textStylePreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            viewModel.speedLive.value?.find { scrollItem ->
                scrollItem.scrollType.value == newValue.toString()
            }?.let { viewModel.saveTextScrollConfig(it) }
            true
        }

        levelPreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            preference.summary = formatLevel(newValue as Int?)
            viewModel.setScrollSpeed(newValue as Int)
            true
        }
    }

    private fun observeErrors() {
        viewModel.errors.observe(viewLifecycleOwner, EventObserver {
            dialogs.showError(it, null, null, null)
        })
    }

    private fun formatLevel(value: Int?): String {
        // For example, 50 falls in 34..66 and gives the second title, while null or 101 gives the
        // error label.
        return when {
            value in 0..33 -> resources.getStringArray(R.array.settings_levels_titles)[0]
            value in 34..66 -> resources.getStringArray(R.array.settings_levels_titles)[1]
            value in 67..100 -> resources.getStringArray(R.array.settings_levels_titles)[2]
            else -> getString(R.string.label_error)
        }
    }
}
