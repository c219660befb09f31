/*
 * Runs the sign-in screen: it inflates the login form, forwards typed text and button presses to
 * LoginViewModel, and redraws the form from the view model's LiveData. The call order matters.
 * onCreate sets a fade enter transition, onCreateView creates the binding and wires the listeners,
 * and onViewCreated registers every observer against the view lifecycle. State observers toggle
 * field errors and a busy mode, while event observers finish the host activity or navigate to
 * account activation, sign up or password reset. The binding field is shared by every method, so
 * nothing may touch the views before onCreateView has run.
 */
package com.jalvazo.platform.sky.ui.account.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionInflater
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.LoginFormBinding
import com.jalvazo.platform.sky.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ErrorDialogPresenter
import app.network.errors.CommunicationError
import app.lifecycle2.EventObserver
import javax.inject.Inject
import login.navigation.LoginComponentProvider
import login.navigation.LoginFragmentArgs
import app.account.ui.ResetState

/**
 *  Screen used to sign in the user.
 *
 *  The user can also start the sign up process or reset the password.
 */
@AndroidEntryPoint
class LoginFragment : LoginFragmentBase() {
    /**
     * Assisted factory handed to the view model factory together with the navigation args.
     */
    @Inject
    lateinit var loginViewModelAssistedFactory: LoginComponentProvider

    companion object {
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginFormBinding

    private val args: LoginFragmentArgs by navArgs()

    /**
     * The factory lambda runs only when the view model is first created. viewModels then caches
     * the instance, so a showLogoutMessage value arriving later does not reach an existing view
     * model.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModel.Factory(loginViewModelAssistedFactory, args.showLogoutMessage)
    }

    /**
     * Presenter used to display communication errors
     */
    private val errorPresenter: ErrorDialogPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    /**
     * Resolved lazily on first use, so the fragment must be attached to a context by then.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Hide the android soft keyboard
     */
    private fun hideKeyboard() {
        // Called with both fields' window tokens. HIDE_NOT_ALWAYS leaves a keyboard that was
        // opened with SHOW_FORCED on screen.
        inputMethodManager.hideSoftInputFromWindow(binding.nameInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        inputMethodManager.hideSoftInputFromWindow(binding.emailInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Sets up input state based on changes in ViewModel.
     */
    private fun observeState() {

        // A false value shows the invalid-address error under nameLayout. A true value only
        // disables the error display and leaves the old text set but hidden.
        viewModel.buttonEnabled.observe(viewLifecycleOwner) { loginEnabled ->
            binding.nameLayout.isErrorEnabled = !loginEnabled

            if (!loginEnabled) {
                binding.nameLayout.error = getString(R.string.invalid_email_address)
            }
        }

        // The error display is on for every state except ResetFailed. For ResetSent, the reset
        // confirmation string is placed in emailLayout's error slot.
        viewModel.passwordState.observe(viewLifecycleOwner) { passwordState ->
            binding.emailLayout.isErrorEnabled = passwordState !is ResetState.ResetFailed

            if (passwordState is ResetState.ResetSent) {
                binding.emailLayout.error = getString(R.string.login_email_reset_toast)
            }
        }

        viewModel.busy.observe(viewLifecycleOwner) { busy ->
            setBusy(busy)
        }
    }


    /**
     * Sets up listeners for/from input.
     */
    private fun setupListeners() {

        // The IME action on nameInput is routed to email validation.
        binding.nameInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEmailEditorAction(textView, actionId, keyEvent)
        }

        // Any edit hides nameLayout's error until the view model reports again.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.nameLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // The IME action on emailInput validates the password and starts a login.
        binding.emailInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            onPasswordEditorAction(textView, actionId, keyEvent)
        }

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.emailLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // saveButton submits both fields, deleteButton starts sign up, and cancelButton sends the
        // typed email onward for password reset.
        binding.saveButton.setOnClickListener { onSaveClick(it) }

        binding.deleteButton.setOnClickListener { onSignUpClick(it) }

        binding.cancelButton.setOnClickListener { onEmailChangedClick(it) }
    }

    /**
     * Triggers validation of email address.
     */
    private fun onEmailEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Returning true consumes the editor action. A valid email therefore returns false, so the
        // default IME behaviour goes ahead, while an invalid one stops it.
        val email = textView.text.toString()
        return !viewModel.validateEmail(email)
    }

    /**
     * Validates the password and triggers login flow.
     */
    private fun onPasswordEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        val password = textView.text.toString()
        // login() runs after validatePassword whatever its result. The action counts as consumed
        // only when validation returned false.
        return (!viewModel.validatePassword(password)).also { viewModel.login() }
    }

    /**
     * Submits the entered email and password.
     */
    private fun onSaveClick(view: View) {
        // The nameInput text is passed first and the emailInput text second.
        viewModel.submit(binding.nameInput.text.toString(), binding.emailInput.text.toString())
    }

    private fun onSignUpClick(view: View) {
        // The safe calls mean either argument can be null when an input has no text.
        viewModel.signUp(binding.nameInput.text?.toString(), binding.emailInput.text?.toString())
    }

    /**
     * Passes the entered email to the view model.
     */
    private fun onEmailChangedClick(view: View) {
        viewModel.onEmailChanged(binding.nameInput.text.toString())
    }

    private fun observeViewModel() {

        // Communication errors are shown through errorPresenter rather than inline on the form.
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            showCommunicationError(it)
        })

        viewModel.loginSuccess.observe(viewLifecycleOwner, EventObserver {
            // A successful login finishes the host activity.
            requireActivity().finish()
        })

        // The email from the event is converted to a string and passed as the activation screen's
        // argument.
        viewModel.confirmEmail.observe(viewLifecycleOwner, EventObserver { email ->
            val directions = LoginFragmentDirections.actionLoginToActivateAccount(email.toString())
            findNavController().navigate(directions)
        })

        viewModel.signUp.observe(viewLifecycleOwner, EventObserver { signUpEventData ->
            navigateToSignUp(signUpEventData.email, signUpEventData.password)
        })

        // The event raised through emailInput carries the address used to pre-fill the reset
        // password screen.
        viewModel.emailInput.observe(viewLifecycleOwner, EventObserver { resetPasswordEventData ->
            navigateToResetPassword(resetPasswordEventData.email)
        })

        viewModel.autoLoginFlag.observe(viewLifecycleOwner, EventObserver { visible: Boolean ->
            if (visible) {
                // The application context keeps the toast independent of this fragment's
                // lifecycle.
                Toast.makeText(requireContext().applicationContext, R.string.login_logout_snack, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Launch navigation to reset password screen.
     */
    private fun navigateToResetPassword(email: String) {
        val directions = LoginFragmentDirections.actionLoginToResetPassword(email)
        findNavController().navigate(directions)
    }

    /**
     * Launch navigation to sign up screen.
     */
    private fun navigateToSignUp(email: String, password: String) {

        // These directions are passed to navigate together with the shared element extras below.
        val directions = LoginFragmentDirections.actionLoginToSignUp(password, email)
        // Each view is paired with a transition name, so a destination using the same names can
        // animate matching elements across.
        val extras = FragmentNavigatorExtras(
            binding.nameLayout to "email",
            binding.emailLayout to "password",
            binding.saveButton to "sign_up"
        )
        findNavController().navigate(directions, extras)
    }

    /**
     * Every call clears both field errors, whether busy is turned on or off, so any earlier error
     * disappears when a request starts or ends.
     */
    private fun setBusy(busy: Boolean) {
        if (busy) {
            hideKeyboard()
        }

        binding.nameLayout.isErrorEnabled = false
        binding.emailLayout.isErrorEnabled = false

        binding.nameLayout.isEnabled = !busy
        binding.emailLayout.isEnabled = !busy

        binding.nameInput.isEnabled = !busy
        binding.emailInput.isEnabled = !busy
        binding.cancelButton.isEnabled = !busy
        // Only the clickable flag of deleteButton is toggled, unlike the other controls, which are
        // enabled or disabled.
        binding.deleteButton.isClickable = !busy

        // The animator shows child 1 while busy and child 0 otherwise.
        binding.animator.displayedChild = if (busy) 1 else 0
    }

    /**
     * Displays the given communication error.
     */
    private fun showCommunicationError(error: CommunicationError) {
        // Displays the error as a toast through the presenter bound to the host activity.
        errorPresenter.showErrorToast(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered here against viewLifecycleOwner, so they are removed when the
        // view is destroyed and registered again whenever it is recreated.
        observeState()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transition is set in onCreate so it is in place before the view first appears.
        setEnterTransition(TransitionInflater.from(context).inflateTransition(android.R.transition.fade))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LoginFormBinding.inflate(inflater, container, false)
        // Listeners are wired only after inflation, because every listener reads the binding.
        setupListeners()
        return binding.root
    }
}
