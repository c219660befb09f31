/*
 * Preference screen for the account. Clicks only call the view model or navigate; dialogs open
 * when the view model's events arrive in onViewCreated. Renaming calls submitPassword, a
 * ChangeNameParams event opens the name dialog, and its trimmed text goes to updateUserName.
 * Deleting calls showDeleteConfirmation, a dialog event opens the warning, confirming calls
 * confirmDeletion, a confirm event asks for the password, and deleteAccount receives it.
 * Wrong-password errors show a toast, deleted events show InvalidPasswordDialogFragment, and
 * navigate events finish the activity.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.account.manage.AccountDeleteWarningDialogArgs
import app.account.manage.ChangeNameParams
import app.account.manage.InvalidPasswordDialogFragment
import app.account.manage.ManageAccountFragmentBase
import app.lifecycle2.EventObserver
import app.network.errors.CommunicationError
import app.ui.dialog.ErrorDialogPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvazo.platform.sky.R

/**
 * Manage account: the name (change it), password, linked accounts, e-mail subscriptions, and
 * deleting the account after a warning and the password.
 */
class ManageAccountFragment : ManageAccountFragmentBase() {

    private val viewModel: ManageAccountViewModel by viewModels()
    private val errorPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_manage_account, rootKey)
        // submitPassword's Boolean result becomes the click's handled flag.
        onClick("account_name") { viewModel.submitPassword() }
        // Returns true explicitly, so the click counts as handled whatever showDeleteConfirmation
        // returns.
        onClick("account_delete") { viewModel.showDeleteConfirmation(); true }
        onClick("account_password") { navigate(R.id.action_manageAccountFragment_to_managePasswordFragment) }
        onClick("account_linked") { navigate(R.id.action_manageAccountFragment_to_linkedAccountsFragment) }
        onClick("account_subscriptions") { navigate(R.id.action_manageAccountFragment_to_priveNixFragment) }
        // Called every time the preference screen is created, not only the first time.
        viewModel.refreshUser()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If a key is missing from the XML, findPreference returns null and the update is skipped.
        viewModel.name.observe(viewLifecycleOwner) { findPreference<Preference>("account_name")?.summary = it }
        viewModel.getEmails().observe(viewLifecycleOwner) { findPreference<Preference>("account_email")?.summary = it }
        // The event payload is cast, so anything other than ChangeNameParams throws
        // ClassCastException.
        viewModel.getPasswordEvents().observe(viewLifecycleOwner, EventObserver { showChangeName(it as ChangeNameParams) })
        viewModel.getDialogEvents().observe(viewLifecycleOwner, EventObserver {
            // Both warning buttons are wired back to the view model: confirm calls confirmDeletion
            // and cancel calls dismissDialog.
            showDeleteWarning(AccountDeleteWarningDialogArgs({ viewModel.confirmDeletion() }, { viewModel.dismissDialog() }))
        })
        viewModel.getConfirmEvents().observe(viewLifecycleOwner, EventObserver { askPasswordToDelete() })
        // The payload is cast to CommunicationError before it is shown as a toast.
        viewModel.getWrongPasswordEvents().observe(viewLifecycleOwner, EventObserver { errorPresenter.showErrorToast(it as CommunicationError) })
        viewModel.getDeletedEvents().observe(viewLifecycleOwner, EventObserver {
            InvalidPasswordDialogFragment().showInvalidPasswordDialog(childFragmentManager)
        })
        // Finishes the host activity rather than popping this fragment.
        viewModel.getNavigateEvents().observe(viewLifecycleOwner, EventObserver { requireActivity().finish() })
    }

    private fun onClick(key: String, action: () -> Boolean) {
        // The listener returns the action's Boolean, where true tells the preference that the
        // click was handled.
        findPreference<Preference>(key)?.setOnPreferenceClickListener { action() }
    }

    /**
     * Always returns true, so it can serve directly as a click action.
     */
    private fun navigate(actionId: Int): Boolean {
        findNavController().navigate(actionId)
        return true
    }

    private fun showChangeName(params: ChangeNameParams) {
        val input = EditText(requireContext()).apply {
            setText(params.oldName)
            // LengthFilter caps typing at maxNameLength characters. The text is trimmed only on
            // OK, so with a limit of 4, " Ann" fills the field yet sends "Ann".
            filters = arrayOf(InputFilter.LengthFilter(params.maxNameLength))
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.manage_account_change_name)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.updateUserName(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Either listener may be null; ?.invoke then makes that button just close the dialog.
     */
    private fun showDeleteWarning(args: AccountDeleteWarningDialogArgs) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.manage_account_delete)
            .setMessage(R.string.manage_account_delete_warning)
            .setPositiveButton(R.string.manage_account_delete) { _, _ -> args.onConfirmListener?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> args.onCancelListener?.invoke() }
            .show()
    }

    private fun askPasswordToDelete() {
        val input = EditText(requireContext()).apply {
            // Masks the typed characters. The password goes to deleteAccount untrimmed, unlike the
            // name, so spaces are kept.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.manage_account_delete_password)
            .setView(input)
            .setPositiveButton(R.string.manage_account_delete) { _, _ -> viewModel.deleteAccount(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.dismissDialog() }
            .show()
    }
}
