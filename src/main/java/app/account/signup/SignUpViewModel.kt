/*
 * Holds the sign-up form as LiveData, checks each field as the screen sends in text, and submits
 * the form to the account repository. Each update method and checkPasswordMatch stores the parsed
 * value and publishes a validation result for the UI. submit checks all four inputs again through
 * isFormValid, then starts a coroutine that signs up, reads the current user, and posts either a
 * confirm-email event or a navigate event. A CommunicationException is posted as an error event
 * instead, and the loading flag is on while the request runs. Email and password can be pre-filled
 * from the constructor; name and confirmation start empty.
 */
package app.account.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.account.ui.ActivationState
import app.account.ui.PasswordValidation
import app.account.ui.UserNameValidation
import app.account.ui.ValidationMappers
import app.analytics.AnalyticsTracker
import app.lifecycle2.Event
import com.jalvazo.platform.sky.data.common.CommunicationException
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName
import kotlinx.coroutines.launch

/**
 * Input for the Sign Up screen.
 */
class SignUpViewModel(
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker,
    email: String?,
    password: String?
) : ViewModel() {

    private val navigateEvent = MutableLiveData<Event<Unit>>()
    private val confirmEmailEvent = MutableLiveData<Event<Email>>()
    private val errorEvent = MutableLiveData<Event<Any>>()
    /**
     * A null constructor email becomes an empty Email, so this value starts non-null and
     * Email.isValid decides whether the blank input passes.
     */
    private val emailInput = MutableLiveData<Email>(Email(email ?: ""))
    private val nameInput = MutableLiveData<UserName>(UserName(""))
    private val passwordInput = MutableLiveData<Password>(Password(password ?: ""))
    private val confirmPasswordInput = MutableLiveData<Password>(Password(""))
    private val _emailValid = MutableLiveData<Boolean>(true)
    private val _nameError = MutableLiveData<UserNameValidation>(UserNameValidation.UserNameValid.instance)
    private val _passwordError = MutableLiveData<PasswordValidation>(PasswordValidation.PasswordValid.instance)
    /**
     * Busy is the state checkPasswordMatch publishes when the confirmation equals the password, so
     * the indicator starts in that state before anything is typed.
     */
    private val _passwordMatch = MutableLiveData<ActivationState>(ActivationState.ActivationBusy.instance)
    private val loading = MutableLiveData<Boolean>(false)

    val emailValid: LiveData<Boolean> get() = _emailValid
    val navigateEventLive: LiveData<Event<Unit>> get() = navigateEvent
    val confirmEmailEventLive: LiveData<Event<Email>> get() = confirmEmailEvent
    val errorEventLive: LiveData<Event<Any>> get() = errorEvent
    val passwordMatch: LiveData<ActivationState> get() = _passwordMatch
    val nameError: LiveData<UserNameValidation> get() = _nameError
    val passwordError: LiveData<PasswordValidation> get() = _passwordError
    val loadingLive: LiveData<Boolean> get() = loading

    /**
     * A null field fails here because null?.isValid is not true. The confirmation must also be
     * equal to the password, so a valid password "abc1" with confirmation "abc" is rejected.
     */
    private fun isFormValid(): Boolean {
        if (emailInput.value?.isValid != true) return false
        if (nameInput.value?.isValid != true) return false
        if (passwordInput.value?.isValid != true) return false
        if (confirmPasswordInput.value?.isValid != true) return false
        if (confirmPasswordInput.value != passwordInput.value) return false
        return true
    }

    /**
     * Busy is published only when the confirmation equals the current passwordInput value, and
     * Idle otherwise. The Boolean returned is true only for Busy, so the caller gets the same
     * answer the UI shows.
     */
    fun checkPasswordMatch(passwordStr: String) : Boolean {
        val password = Password(passwordStr)
        confirmPasswordInput.value = password

        _passwordMatch.value = if (password != passwordInput.value) {
            ActivationState.ActivationIdle.instance
        } else {
            ActivationState.ActivationBusy.instance
        }

        return _passwordMatch.value == ActivationState.ActivationBusy.instance
    }

    fun updateEmail(emailStr: String) : Boolean {
        val email = Email(emailStr)
        emailInput.value = email;
        _emailValid.value = email.isValid
        return email.isValid
    }

    fun updateName(nameStr: String) : Boolean {
        val name = UserName(nameStr)
        nameInput.value = name
        // The UI gets the detailed result mapped from validate(), while the caller gets the plain
        // isValid flag.
        _nameError.value = ValidationMappers.toUserNameValidation(name.validate())
        return name.isValid
    }

    fun updatePassword(passwordStr: String) : Boolean {
        val password = Password(passwordStr)
        passwordInput.value = password
        _passwordError.value = ValidationMappers.toPasswordValidation(password.validate())
        return password.isValid
    }

    /**
     * An invalid form returns silently, with no error event and no change to loading.
     */
    fun submit() {
        // form cannot be submitted if it is invalid.
        if (!isFormValid()) return

        // The viewModelScope coroutine runs on the main thread, which allows the direct value
        // assignments below, and it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                loading.value = true

                try {
                    // The !! operators rely on isFormValid, which has just required all four
                    // inputs to be non-null.
                    cloudUserRepo.signUp(
                        emailInput.value!!,
                        nameInput.value!!,
                        passwordInput.value!!,
                        confirmPasswordInput.value!!
                    )

                    val user = cloudUserRepo.getCurrentUser()

                    // Only an explicit false goes to the confirm-email path, carrying the user's
                    // email. A null user or any other value navigates on.
                    if (user?.emailConfirmation == false) {
                        confirmEmailEvent.postValue(Event(Email(user.email)))
                    } else {
                        navigateEvent.postValue(Event(Unit))
                    }
                } catch (e: CommunicationException) {
                    // Only CommunicationException is caught; any other exception leaves the
                    // coroutine after the finally block has run.
                    errorEvent.value = Event(e.communicationError)
                }
            } finally {
                // The finally block clears the loading flag after success, a caught or uncaught
                // error, or cancellation.
                loading.value = false
            }
        }
    }
}
