package com.jalvazo.platform.sky.ui.account.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.lifecycle2.Event
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import kotlinx.coroutines.launch

/**
 * Viewmodel responsible for the logic to select the name or email to show on the screen,
 * requesting edits and logging the user out of the application.
 *
 * @param cloudUserRepo used to get the user information.
 */
class AccountViewModel(
    private val cloudUserRepo: AccountRepository,
) : ViewModel() {

    private val mutableEditEvent = MutableLiveData<Event<Unit>>()
    val editEvent = mutableEditEvent as LiveData<Event<Unit>>

    private val mutableChangeEmailEvent = MutableLiveData<Event<Unit>>()
    val changeEmailEvent = mutableChangeEmailEvent as LiveData<Event<Unit>>

    private val mutableChangeNameEvent = MutableLiveData<Event<Unit>>()
    val changeNameEvent = mutableChangeNameEvent as LiveData<Event<Unit>>

    private val mutableLogoutEvent = MutableLiveData<Event<Unit>>()
    val logoutEvent = mutableLogoutEvent as LiveData<Event<Unit>>

    // starts the repository call and observes the user lazily, on first access instead of on init
    private val cloudUserFlow: Lazy<LiveData<CloudUser?>> = lazy {
        // Only CloudCommunicationException from this call is swallowed. Other exceptions from it
        // are not caught here.
        viewModelScope.launch {
            try {
                cloudUserRepo.logout()
            } catch (e: CloudCommunicationException) {
                // Do nothing
            }
        }
        cloudUserRepo.observeSettings()
    }
    /**
     * nameText reads this while the view model is being built, so the lazy block runs once, during
     * construction.
     */
    private val cloudUser: LiveData<CloudUser?>
        get() = cloudUserFlow.value

    /**
     * A null user shows as an empty string. emailText does the same.
     */
    val nameText = cloudUser.map { it?.name ?: "" }

    val emailText = cloudUser.map { it?.email ?: "" }

    /**
     * User is ready to change the email, emit event for view to navigate.
     */
    fun requestChangeEmail() {
        // postValue allows calls from any thread. Several posts before delivery collapse into the
        // last one.
        mutableChangeEmailEvent.postValue(Event(Unit))
    }

    /**
     * User is ready to change the name, emit event for view to navigate.
     */
    fun requestChangeName() {
        mutableChangeNameEvent.postValue(Event(Unit))
    }

    /**
     * Signs the user out and emits the logout event.
     */
    fun signOut() {
        viewModelScope.launch {
            cloudUserRepo.deleteAccount()
            // This is set only after deleteAccount returns. If it throws, no logout event is
            // emitted.
            mutableLogoutEvent.value = Event(Unit)
        }
    }

    /**
     * Requests edit profile.
     */
    fun requestEditProfile() =  mutableEditEvent.postValue(Event(Unit))
}
