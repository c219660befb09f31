/*
 * Preference screen for changing the e-mail. The current-address summary and the visibility of the
 * pending and discard rows follow the view model's LiveData, and the "email_change" row opens a
 * dialog whose validated, trimmed address goes to requestEmailChange. A new-email event navigates
 * to the almost-changed screen, while no-pending, in-use and other errors each produce a toast.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.email

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.lifecycle2.EventObserver
import app.network.errors.CommunicationError
import app.ui.dialog.ErrorDialogPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvazo.platform.sky.R
import ui.email.InjectedPreferenceFragment
import ui.email.NewEmailDialogFragmentArgs

/**
 * Change e-mail: shows the current (or pending) address, asks for a new one, and goes on to the
 * "almost changed" screen once the cloud has sent the confirmation.
 */
class ChangeEmailFragment : InjectedPreferenceFragment() {

    private val viewModel: ChangeEmailViewModel by viewModels()
    private val errorPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_change_email, rootKey)
        findPreference<Preference>("email_change")?.setOnPreferenceClickListener {
            // The arguments are the OK listener, no cancel listener, and the validator. Both
            // lambdas cast their argument to String.
            showNewEmailDialog(NewEmailDialogFragmentArgs(
                { email: Any? -> viewModel.requestEmailChange(email as String) },
                null,
                { email: Any? -> viewModel.isValidEmail(email as String) }))
            true
        }
        // Only calls the view model; any outcome arrives through the events observed in
        // onViewCreated.
        findPreference<Preference>("email_pending")?.setOnPreferenceClickListener { viewModel.refreshNewEmail(); true }
        findPreference<Preference>("email_discard")?.setOnPreferenceClickListener { viewModel.discardNewEmail(); true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.displayedEmail.observe(viewLifecycleOwner) { findPreference<Preference>("email_current")?.summary = it }
        // The pending and discard rows are shown and hidden together, driven by one Boolean.
        viewModel.hasNewEmail.observe(viewLifecycleOwner) { pending ->
            findPreference<Preference>("email_pending")?.isVisible = pending
            findPreference<Preference>("email_discard")?.isVisible = pending
        }
        // The navigation to the almost-changed screen happens here, on the event, not when the
        // dialog is confirmed.
        viewModel.newEmailValue.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_changeEmailFragment_to_emailAlmostChangedFragment)
        })
        viewModel.noNewEmailValue.observe(viewLifecycleOwner, EventObserver { toast(R.string.change_email_none_pending) })
        viewModel.emailInUseErrorValue.observe(viewLifecycleOwner, EventObserver { toast(R.string.change_email_in_use) })
        // The payload is cast to CommunicationError; any other type throws.
        viewModel.errorValue.observe(viewLifecycleOwner, EventObserver { errorPresenter.showErrorToast(it as CommunicationError) })
    }

    /**
     * Takes a string resource id and shows it with LENGTH_LONG.
     */
    private fun toast(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    private fun showNewEmailDialog(args: NewEmailDialogFragmentArgs) {
        // Combines the text class with the e-mail variation, so the keyboard is suited to typing
        // addresses.
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.change_email_title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val email = input.text.toString().trim()
                if (args.emailValidator?.invoke(email) == true) args.onOkListener?.invoke(email)
                else toast(R.string.invalid_email_address)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> args.onCancelListener?.invoke() }
            .show()
    }
}
