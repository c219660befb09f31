/*
 * Shows a change-password form in a non-cancelable Material alert dialog and hands the entered
 * text to callbacks carried in ChangePasswordDialogArgs. The nested builder fills those args with
 * three field validators and a confirm listener. The fragment runs the validators on each keyboard
 * action and again when the positive button is pressed, and calls the confirm listener only when
 * all three return their passing value. Callers report back through setLoading and the three
 * set...Error methods, which reach the bound layout, so those must wait until onCreateDialog has
 * run.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import account.password.ChangePasswordDialogArgs
import account.password.LoadingViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jalvazo.platform.sky.R
import app.ui.binding.TextInputFormBinding
import app.account.ui.ActivationState
import app.account.ui.PasswordValidation
import app.account.ui.ResetState

class ChangePasswordDialogFragment(
    private val args: ChangePasswordDialogArgs,
) : DialogFragment() {

    /**
     * The one the system rebuilds (a turn of the phone, a process restore) has lost its listeners
     * and validators, and onCreate closes it.
     */
    constructor() : this(ChangePasswordDialogArgs(null, null, null, null, null))

    /**
     * Assigned in onCreateDialog, so calling an error setter before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TextInputFormBinding
    private val viewModel by viewModels<LoadingViewModel>()

    /**
     * Typing in a field clears its error. Going by what the validators read, nameInput holds the
     * current password, emailInput the new one and passwordInput the confirmation.
     */
    private fun setupListeners() {
        binding.nameInput.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> binding.nameLayout.isErrorEnabled = false },
        )
        binding.emailInput.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> binding.emailLayout.isErrorEnabled = false },
        )
        binding.passwordInput.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> binding.passwordLayout.isErrorEnabled = false },
        )

        // Returning true marks the editor action handled, so the keyboard's default action is
        // skipped while the field fails its check.
        binding.nameInput.setOnEditorActionListener { _, _, _ ->
            validateCurrentPassword() != ResetState.ResetFailed.instance
        }
        binding.emailInput.setOnEditorActionListener { _, _, _ ->
            validateNewPassword() != PasswordValidation.PasswordValid.instance
        }
        binding.passwordInput.setOnEditorActionListener { _, _, _ ->
            validatePasswordMatch() != ActivationState.ActivationBusy.instance
        }
    }

    /**
     * A missing validator yields the passing value, so a field with no validator always passes.
     */
    private fun validateNewPassword() =
        this.args.newPasswordValidator?.invoke(
            this,
            binding.emailInput.text.toString()
        ) ?: PasswordValidation.PasswordValid.instance

    private fun validateCurrentPassword() =
        this.args.currentPasswordValidator?.invoke(
            this,
            binding.nameInput.text.toString(),
        ) ?: ResetState.ResetFailed.instance

    /**
     * Receives both the new-password text and the confirmation text, so the validator can compare
     * them.
     */
    private fun validatePasswordMatch() =
        this.args.confirmPasswordValidator?.invoke(
            this,
            binding.emailInput.text.toString(),
            binding.passwordInput.text.toString()
        ) ?: ActivationState.ActivationBusy.instance

    /**
     * The passing values are ResetFailed, PasswordValid and ActivationBusy. && stops at the first
     * failure, so later validators are not called on that click.
     */
    private fun isFormValid() =
        validateCurrentPassword() == ResetState.ResetFailed.instance
                && validateNewPassword() == PasswordValidation.PasswordValid.instance
                && validatePasswordMatch() == ActivationState.ActivationBusy.instance

    /**
     * The view model is bound into the layout in onCreateDialog, so the loading state shows
     * through the data binding.
     */
    fun setLoading(loading: Boolean) {
        viewModel.setLoading(loading)
    }

    fun setCurrentPasswordError(message: String?) {
        binding.nameLayout.setFieldError(message)
    }

    fun setNewPasswordError(message: String?) {
        binding.emailLayout.setFieldError(message)
    }

    fun setConfirmPasswordError(message: String?) {
        binding.passwordLayout.setFieldError(message)
    }

    /**
     * A non-null message is shown under the field, and null hides the error area entirely.
     */
    private fun TextInputLayout.setFieldError(message: String?) {
        if (message != null) {
            error = message
        } else {
            isErrorEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a restored instance with no confirm listener is closed. A fresh one built without
        // withConfirmValidator is still shown.
        if (savedInstanceState != null && args.confirmListener == null) {
            // Nothing to confirm with: no dialog is made, and the fragment is removed.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = TextInputFormBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // This is null when the fragment has no parent fragment, and then the binding has no
        // lifecycle owner.
        binding.lifecycleOwner = parentFragment?.viewLifecycleOwner
        setupListeners()

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.change_password_title)
            .setView(binding.root)
            .setPositiveButton(R.string.change_password_title) { _, _ ->
            }.setNegativeButton(android.R.string.cancel) { _, _ ->
                args.cancelListener?.invoke()
            }
            .setCancelable(false)
            .create()
        // Replace the positive button's handler so the dialog stays open until the form is valid
        dialog.setOnShowListener { dialog ->
            val ab = dialog as AlertDialog

            val confirmButton = ab.getButton(AlertDialog.BUTTON_POSITIVE)
            // If the form is invalid, the click does nothing here. Errors appear only if the
            // validators themselves call the set...Error methods.
            confirmButton.setOnClickListener {
                if (isFormValid()) {
                    // Passes the current and new password text. The confirmation text is not
                    // passed on.
                    args.confirmListener?.invoke(
                        this,
                        binding.nameInput.text.toString(),

                        binding.emailInput.text.toString()
                    )
                }
            }
        }

        return dialog
    }

    fun showChangePasswordDialog(manager: FragmentManager) {
        // The fixed tag lets the caller find this dialog again with findFragmentByTag.
        super.show(manager, "CHANGE_PASSWORD_DIALOG")
    }

    class ChangePasswordDialogBuilder {
        /**
         * A single args object is mutated by every with... call. build() passes this same
         * reference, so later with... calls also change the args of fragments already built.
         */
        private val args = ChangePasswordDialogArgs(null, null, null, null, null, 31, null)

        fun withPairValidator(validator: (ChangePasswordDialogFragment, String, String) -> ActivationState): ChangePasswordDialogBuilder {
            args.confirmPasswordValidator = validator
            return this
        }

        fun withCurrentPasswordValidator(validator: ((fragment: ChangePasswordDialogFragment, text: String) -> ResetState)?): ChangePasswordDialogBuilder {
            args.currentPasswordValidator = validator
            return this
        }

        fun withNewPasswordValidator(validator: ((fragment: ChangePasswordDialogFragment, text: String) -> PasswordValidation)?): ChangePasswordDialogBuilder {
            args.newPasswordValidator = validator
            return this
        }

        /**
         * Despite its name, this sets the confirm listener that receives the accepted form values.
         */
        fun withConfirmValidator(validator: ((ChangePasswordDialogFragment, String, String) -> Unit)?): ChangePasswordDialogBuilder {
            args.confirmListener = validator
            return this
        }

        fun build(): ChangePasswordDialogFragment = ChangePasswordDialogFragment(this.args)

    }
}
