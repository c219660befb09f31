/*
 * Shows a password-reset form prefilled with the email from the navigation arguments and forwards
 * edits and submissions to the reset view model. Text changes update the model, whose emailValid
 * output enables the submit button and whose loading output swaps the animator child and hides the
 * keyboard. A submit from the button or the keyboard action makes the button unclickable until the
 * email is edited or an error arrives. A result shows a toast and navigates back. Binding and
 * listeners are set up in onCreateView and observers in onViewCreated, so the views exist before
 * any observer runs.
 */
package com.jalvazo.platform.sky.ui.account.login.reset_password

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalvazo.platform.sky.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ErrorDialogPresenter
import app.lifecycle2.EventObserver
import javax.inject.Inject
import app.ui.resetpassword.ResetPasswordFragmentArgs
import app.ui.resetpassword.ResetPasswordNavigatorFactory
import app.ui.resetpassword.ResetPasswordViewModel
import app.ui.resetpassword.ResetPasswordViewModelFactory
import app.ui.binding.ScrollFormBinding

@AndroidEntryPoint
class ResetPasswordFragment: ResetPasswordFragmentBase() {

    private lateinit var binding: ScrollFormBinding

    @Inject
    lateinit var viewModelAssistedFactory: ResetPasswordNavigatorFactory


    private val args: ResetPasswordFragmentArgs by navArgs()

    /**
     * Built on first access. A missing email argument reaches the factory as an empty string,
     * while the text field gets args.email as it is.
     */
    private val resetViewModel: ResetPasswordViewModel by viewModels {
        ResetPasswordViewModelFactory(viewModelAssistedFactory, args.email ?: "")
    }
    private val inputMethodManager: InputMethodManager by lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private val dialogsHelper: ErrorDialogPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        binding.textEmail.setText(args.email)
        setupListeners()
        return binding.root
    }

    private fun observeViewModel() {
        resetViewModel.emailValid.observe(viewLifecycleOwner) {
            binding.btnSubmitReset.isEnabled = it
        }
        resetViewModel.loading.observe(viewLifecycleOwner) {
            setBusyState(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        observeResults()
    }

    private fun setupListeners() {
        binding.textEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Any edit makes the button clickable again after a submit and sends the whole current
            // text to the view model, which drives the enabled state through emailValid.
            override fun afterTextChanged(editable: Editable?) {
                binding.btnSubmitReset.isClickable = true
                resetViewModel.updateEmail(editable.toString())
            }
        })
        binding.btnSubmitReset.setOnClickListener { view: View -> submitReset(view) }
        // An editor action submits as the button would when it is usable; returning true consumes it.
        binding.textEmail.setOnEditorActionListener { _, _, _ ->
            if (binding.btnSubmitReset.isEnabled && binding.btnSubmitReset.isClickable) {
                submitReset(binding.btnSubmitReset)
            }
            true
        }
    }

    private fun observeResults() {
        // The toast uses the application context because navigateUp leaves this fragment straight
        // after showing it.
        resetViewModel.result.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext,
                R.string.pwd_reset_confirm,
                Toast.LENGTH_LONG)
                .show()
            findNavController().navigateUp()
        })
        // handle errors
        resetViewModel.error.observe(viewLifecycleOwner, EventObserver {
            dialogsHelper.showErrorToast(it)
            binding.btnSubmitReset.isClickable = true
        })
    }

    private fun submitReset(view: View) {
        // Clickable and enabled are separate gates. Clickable blocks repeat submits until an error
        // or an edit; enabled reflects email validity. The editor action checks both.
        view.isClickable = false
        val email = binding.textEmail.text.toString()
        resetViewModel.requestPasswordReset(email)
    }

    private fun setBusyState(busy: Boolean) {
        // Child 1 of the animator shows while busy and child 0 otherwise. The keyboard is hidden
        // only when entering the busy state.
        binding.animator.displayedChild = if (busy) 1 else 0
        if (busy) {
            inputMethodManager.hideSoftInputFromWindow(binding.textEmail.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
