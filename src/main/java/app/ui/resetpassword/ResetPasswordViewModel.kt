/*
 * Holds the state of a password-reset screen: the entered address as an Email, its validity, a
 * loading flag, and one-shot Event values for success and for CommunicationError failures. The
 * screen calls updateEmail as the text changes, which re-derives emailValid, and calls
 * requestPasswordReset to submit, which sends only a valid address to the repository in
 * viewModelScope.
 */
package app.ui.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.lifecycle2.Event
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.CommunicationException
import com.jalvazo.platform.sky.model.cloud.account.Email
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val email: String,
    private val cloudUserRepo: AccountRepository
) : ViewModel() {

    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = mutableResult

    private val mutableError = MutableLiveData<Event<CommunicationError>>()
    val error: LiveData<Event<CommunicationError>> = mutableError

    /**
     * Seeded from the constructor email so emailValid has a value before any edit.
     */
    private val mutableEmail = MutableLiveData(Email(email))

    val emailValid: LiveData<Boolean> = mutableEmail.map {
        it.isValid
    }

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun requestPasswordReset(emailStr: String) {
        mutableEmail.value = Email(emailStr)

        // An invalid address starts no request, and loading stays false.
        if (mutableEmail.value?.isValid == true) {
            mutableLoading.value = true

            viewModelScope.launch {
                try {
                    cloudUserRepo.requestPasswordReset(mutableEmail.value!!)
                    mutableResult.postValue(Event(Unit))
                } catch (cause: CommunicationException) {
                    mutableError.postValue(Event(cause.communicationError))
                } finally {
                    // Clears loading after success or after a CommunicationException alike.
                    mutableLoading.value = false
                }
            }
        }
    }

    fun updateEmail(emailStr: String) {
        mutableEmail.value = Email(emailStr)
    }
}
