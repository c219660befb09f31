package app.account.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.account.Email

/**
 * The activation screen after sign-up: the user confirms the e-mail from the link, then taps the
 * button, and the cloud's user tells whether the address is confirmed.
 */
class ActivateAccountViewModel(
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker,
    val email: Email,
    val message: String?
) : ViewModel() {

    private val busy = MutableLiveData(false)
    private val activated = EventChannel<Unit>()
    private val notActivated = EventChannel<Email>()
    private val errors = EventChannel<CommunicationError>()

    /** True while the cloud is asked; the binding swaps the button for the progress bar. */
    fun getStateLiveData(): LiveData<Boolean> = busy
    val activatedEvents: NavigationFlow<Unit> get() = activated
    val notActivatedEvents: NavigationFlow<Email> get() = notActivated
    val errorEvents: NavigationFlow<CommunicationError> get() = errors

    fun onActivateClicked() {
        viewModelScope.launchWithLifecycle(busy) {
            try {
                cloudUserRepo.logout()
                val user = cloudUserRepo.getCurrentUser()!!
                if (user.emailConfirmation == false) {
                    notActivated.send(email)
                } else {
                    analytics.logEvent(AppEvent.SignUp(AppEvent.LoginMethod.EMAIL))
                    activated.send(Unit)
                }
            } catch (e: CloudCommunicationException) {
                errors.send(e.communicationError)
            }
        }
    }
}
