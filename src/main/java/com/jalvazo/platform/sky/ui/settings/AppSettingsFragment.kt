/*
 * Builds the settings screen from an XML preference resource and keeps its logging switch in step
 * with the view model. The switch shows the view model's logsEnabled value. When the user toggles
 * it, the new value reconfigures AppLogger and is passed back to the view model.
 */
package com.jalvazo.platform.sky.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.preference.SwitchPreferenceCompat
import base.BasePreferenceFragment
import com.jalvazo.platform.sky.R
import app.util2.AppLogger

/**
 * Fragment showing the settings views, built from an XML preference resource.
 */
class AppSettingsFragment : BasePreferenceFragment() {

    /**
     * Looked up by key on every access. If the resource has no such key, this is null and both the
     * observer and the listener quietly do nothing.
     */
    private val switchPreference: SwitchPreferenceCompat?
        get() = findPreference(getString(R.string.preferences_key_logging))

    private val viewModel by viewModels<AppSettingsViewModel>()

    private fun observeViewModel() {
        viewModel.logsEnabled.observe(viewLifecycleOwner) { enabled ->
            switchPreference?.isChecked = enabled
        }
    }

    private fun bindSwitchListener() {
        // Returning true lets the switch store the new value. The cast assumes the switch always
        // reports a Boolean.
        switchPreference?.setOnPreferenceChangeListener { _, newValue ->
            AppLogger.configure(newValue as Boolean, newValue)
            viewModel.setLogsEnabled(newValue)
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindSwitchListener()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_settings)
    }

}
