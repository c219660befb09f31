/*
 * Drives an email-and-password sign-in screen. The view passes raw strings to the validate
 * methods, which store Email and Password objects and update the button and password-state
 * LiveData. login() then signs in through the account repository on viewModelScope. Outcomes go
 * out as Event-wrapped LiveData for success, email confirmation, error and sign-up navigation, and
 * busy is set around the request. Both validate methods must run before login(), as submit()
 * arranges.
 */
package com.jalvazo.platform.sky.ui.account.login

import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import app.lifecycle2.Event
import kotlinx.coroutines.launch
import login.EmailChangeData
import login.navigation.LoginComponentProvider
import login.navigation.SignUpEventData
import app.account.ui.ResetState

class LoginViewModel(
    private val userRepo: AccountRepository,
    private val analytics: AnalyticsTracker,
    private val autoConfirm: Boolean
): ViewModel() {

    /**
     * Both are set only by the validate methods and read by login(). They keep the last entered
     * values whether or not those values passed validation.
     */
    private var email: Email? = null
    private var password: Password? = null

    // Sign up request
    private val mutableSignUp = MutableLiveData<Event<SignUpEventData>>()
    val signUp: LiveData<Event<SignUpEventData>> = mutableSignUp

    // Email input
    private val mutableEmailInput = MutableLiveData<Event<EmailChangeData>>()
    val emailInput: LiveData<Event<EmailChangeData>> = mutableEmailInput

    // Login OK
    private val mutableLoginSuccess = MutableLiveData<Event<Unit>>()
    val loginSuccess: LiveData<Event<Unit>> = mutableLoginSuccess

    // Confirm Email
    private val mutableConfirmEmail = MutableLiveData<Event<Email>>()
    val confirmEmail: LiveData<Event<Email>> = mutableConfirmEmail

    // Login Error
    private val mutableError = MutableLiveData<Event<CommunicationError>>()
    val error: LiveData<Event<CommunicationError>> = mutableError

    // Auto login
    private val lazyAutoLogin = lazy { MutableLiveData(Event(autoConfirm)) }
    /**
     * The MutableLiveData is created on first read and carries the constructor's autoConfirm flag;
     * nothing here writes it again.
     */
    val autoLoginFlag: LiveData<Event<Boolean>> by lazyAutoLogin

    // Busy state
    private val mutableBusy = MutableLiveData<Boolean>(false)
    val busy: LiveData<Boolean> = mutableBusy

    // Validation
    private val mutableButtonEnabled = MutableLiveData<Boolean>(true)
    val buttonEnabled: LiveData<Boolean> = mutableButtonEnabled

    // Password validation
    private val mutablePasswordState = MutableLiveData<ResetState>(ResetState.ResetFailed.instance)
    val passwordState: LiveData<ResetState> = mutablePasswordState

    class Factory(
        private val assistedFactory: LoginComponentProvider,
        private val autoConfirm: Boolean
    ): ViewModelProvider.Factory {

        /**
         * modelClass is ignored, and the provider's result for autoConfirm is returned through an
         * unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(autoConfirm) as T
        }
    }

    fun login() {
        // Returns at once unless the stored email is valid and the password state is ResetFailed.
        // For example, an empty password leaves ResetSent in place, so the call stops here.
        val email = this.email?.takeIf { it.isValid && passwordState.value == ResetState.ResetFailed.instance } ?: return

        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so value can be assigned directly.
                // The finally block clears the flag after success, error or cancellation.
                mutableBusy.value = true
                // The sign-in result is discarded and the user is read back from the repository
                // instead. A null user ends the call with no event posted.
                val user = userRepo.signIn(email, password!!).let {
                    userRepo.getCurrentUser()
                }
                if (user != null) {
                    // Only an explicit false routes to confirmation. Any other value, including
                    // null if the field allows it, counts as confirmed.
                    if (user.emailConfirmation == false) {
                        mutableConfirmEmail.postValue(Event(Email(user.email)))
                    } else {
                        analytics.logEvent(AppEvent.LogIn(AppEvent.LoginMethod.EMAIL))
                        mutableLoginSuccess.postValue(Event(Unit))
                    }
                }
            } catch (ex: CloudCommunicationException) {
                // Only CloudCommunicationException becomes an error event; any other exception
                // leaves the coroutine.
                mutableError.postValue(Event(ex.communicationError))
            } finally {
                mutableBusy.value = false
            }
        }
    }

    fun onEmailChanged(email: String) {
        mutableEmailInput.postValue(Event(EmailChangeData(email)))
    }

    /**
     * login() rechecks both stored results, so if either validation fails here, sign-in does not
     * start.
     */
    fun submit(email: String, password: String) {
        validateEmail(email)
        validatePassword(password)
        login()
    }

    fun signUp(email: String?, password: String?) {
        mutableSignUp.postValue(Event(SignUpEventData(email, password)))
    }

    fun validateEmail(emailStr: String): Boolean {
        val emailResult = Email(emailStr)
        this.email = emailResult
        val isValidEmail = this.email!!.isValid
        // The button follows only the email result; the password outcome never changes it.
        mutableButtonEnabled.value = isValidEmail
        return isValidEmail
    }

    fun validatePassword(passwordStr: String): Boolean {
        val passwordResult = Password(passwordStr)
        this.password = passwordResult
        val validationResult = this.password!!.validate()
        // An empty password blocks the login
        mutablePasswordState.value = if (validationResult == Password.ValidationResult.INVALID_IS_EMPTY)
            ResetState.ResetSent.instance
        else
            ResetState.ResetFailed.instance
        // Any result other than INVALID_IS_EMPTY, including other invalid results, sets
        // ResetFailed and returns true. For example, "" gives ResetSent and returns false.
        return passwordState.value == ResetState.ResetFailed.instance
    }
}
