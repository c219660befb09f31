/*
 * Shows the privacy preferences for one network device and keeps them in step with a view model
 * built for that device from the navigation arguments. On view creation it looks up the analytics,
 * crash-report and data preferences. It then binds view model state to them, subscribes to
 * navigation and error events, and finally routes user changes back to the view model. A tap on
 * the data entry asks the view model for a stats agreement URL, which comes back as an event and
 * opens a details page; errors show a dialog.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.jalvazo.platform.sky.R
import app.ui.dialog.ErrorDialogPresenter
import app.network.errors.ConnectionError
import app.lifecycle2.EventObserver
import javax.inject.Inject
import app.util2.AppLogger
import app.privacysettings.PrivacySettingBaseFragment
import app.privacysettings.PrivacySettingFragmentArgs

class PrivacySettingFragment : PrivacySettingBaseFragment() {

    companion object {
        private val TAG = PrivacySettingFragment::class.simpleName!!
    }

    private val sharedViewModel: PrivacySettingFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelAssistedFactory: PrivacySettingViewModel.AssistedFactory

    /**
     * Created on first access through the assisted factory, so the injected factory and the
     * navigation arguments must be available by then.
     */
    private val viewModel: PrivacySettingViewModel by viewModels {
        PrivacySettingViewModel.Factory(viewModelAssistedFactory, sharedViewModel.device)
    }

    private var analyticsPreference: SwitchPreferenceCompat? = null
    private var crashReportsPreference: SwitchPreferenceCompat? = null
    private var dataPreference: Preference? = null

    /**
     * Lazy, so requireActivity runs only when the first error is shown, while the fragment is
     * attached.
     */
    private val dialogHelper: ErrorDialogPresenter by lazy {
        ErrorDialogPresenter(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binders below reach these fields through safe calls, so each lookup must happen
        // first; a key missing from the preference XML leaves its field null and its bindings
        // silently skipped.
        analyticsPreference = findPreference<SwitchPreferenceCompat>(getString(R.string.preference_allow_send_stats_key))

        analyticsPreference?.let {
            // Formats the short summary with an empty string as its argument.
            it.summary = getString(R.string.key_summary_analytics_preference_short, "")
        }
        crashReportsPreference = findPreference<SwitchPreferenceCompat>(getString(R.string.preference_auto_send_crash_key))

        dataPreference = findPreference<Preference>(getString(R.string.preference_data_key))

        bindPreferenceObservers()

        observeEvents()

        bindPreferenceListeners()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
    }

    private fun bindPreferenceObservers() {

        viewModel.allowSendStats.observe(viewLifecycleOwner, { isAnalyticsEnabled ->
            analyticsPreference?.setChecked(isAnalyticsEnabled)
        })

        viewModel.autoSendCrash.observe(viewLifecycleOwner, { isCrashReportsEnabled ->
            crashReportsPreference?.setChecked(isCrashReportsEnabled)
        })

        // Crash reporting can be toggled only while stats are allowed; disabling the switch does
        // not change its checked state.
        viewModel.statsAllowed.observe(viewLifecycleOwner, { isAllowed ->
            crashReportsPreference?.setEnabled(isAllowed)
        })
    }

    private fun bindPreferenceListeners() {
        // The listener returns whatever the view model setter returns, and the preference library
        // stores the new switch state only when that value is true.
        crashReportsPreference?.setOnPreferenceChangeListener { _, newValue ->
            val isEnabled = newValue as Boolean
            AppLogger.warn(TAG, "New crash report value: ${newValue}");
            viewModel.setAutoSendCrash(isEnabled)
        }

        analyticsPreference?.setOnPreferenceChangeListener { _, newValue ->
            val isEnabled = newValue as Boolean
            AppLogger.verbose(TAG, "New value analytics value: ${newValue}");
            viewModel.setAllowSendStats(isEnabled)
        }

        dataPreference?.setOnPreferenceClickListener {
            viewModel.postStatsAgreementUrl()
            // Returning true marks the click as handled.
            true
        }
    }

    private fun observeEvents() {

        viewModel.events.observe(viewLifecycleOwner, EventObserver({ url ->
            findNavController().navigate(
                PrivacySettingFragmentDirections.create(
                    sharedViewModel.device,
                    url,
                    upAsClose = true
                )
            )
        }))

        viewModel.errors.observe(viewLifecycleOwner, EventObserver({ error ->
            dialogHelper.showError(error, {
                // Only a ConnectionError closes the activity from the dialog callback; any other
                // error just shows the dialog.
                if (error is ConnectionError)
                    requireActivity().finish()
            }, null, null)
        }))
    }
}
