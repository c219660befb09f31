/*
 * Loads the user's profile and exposes the repository's login-state data as the account list,
 * along with message, success and error events and two progress flags. Each event or flag lives in
 * a private MutableLiveData and is exposed only through a read-only LiveData getter. Fetching and
 * unlinking run in viewModelScope through launchWithLifecycle. Any CloudCommunicationException
 * becomes an error event instead of escaping the coroutine.
 */
package com.jalvazo.platform.sky.ui.account.profile.linked_accounts

import app.account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import app.lifecycle2.Event
import app.network.errors.CommunicationError
import app.lifecycle2.launchWithLifecycle

class LinkedAccountsViewModel(private val cloudUserRepo: AccountRepository) : ViewModel() {

    private val messages = MutableLiveData<Event<String>>()
    private val messageSource: LiveData<Event<String>> = messages

    fun getMessages(): LiveData<Event<String>> = messageSource

    private val successEvents = MutableLiveData<Event<Unit>>()
    private val successSource: LiveData<Event<Unit>> = successEvents

    fun getSuccessEvents(): LiveData<Event<Unit>> = successSource

    private val errorEvents = MutableLiveData<Event<CommunicationError>>()
    private val errorSource: LiveData<Event<CommunicationError>> = errorEvents

    fun getErrorEvents(): LiveData<Event<CommunicationError>> = errorSource

    private val loadingState = MutableLiveData(false)
    private val loadingSource: LiveData<Boolean> = loadingState

    fun getLoading(): LiveData<Boolean> = loadingSource

    /**
     * loadAccounts and unlinkAccount pass this flag to launchWithLifecycle, while the initial
     * fetch passes loadingState instead.
     */
    private val refreshTrigger = MutableLiveData(false)
    private val refreshSource: LiveData<Boolean> = refreshTrigger

    fun getRefreshSource(): LiveData<Boolean> = refreshSource

    // The first access starts fetching the profile before handing out the observed data.
    private val accountsHolder = lazy {
        viewModelScope.launchWithLifecycle(loadingState) {
            try {
                cloudUserRepo.fetchProfile()
            } catch (error: CloudCommunicationException) {
                errorEvents.value = Event(error.communicationError)
            }
        }
        cloudUserRepo.observeLoginState()
    }

    /**
     * Initializing this reads accounts, which forces accountsHolder, so the first profile fetch
     * starts while the view model is being constructed. It must stay below accountsHolder, because
     * property initializers run in order. A null value also counts as empty.
     */
    private val hasNoAccounts = accounts.map { it.isNullOrEmpty() }

    fun getHasNoAccounts(): LiveData<Boolean> = hasNoAccounts

    val accounts get() = accountsHolder.value

    /**
     * A null message is dropped and nothing is posted.
     */
    fun showMessage(message: String?) {
        if (message != null) {
            messages.value = Event(message)
        }
    }

    fun loadAccounts() {
        viewModelScope.launchWithLifecycle(refreshTrigger) {
            try {
                cloudUserRepo.fetchProfile()
            } catch (error: CloudCommunicationException) {
                errorEvents.value = Event(error.communicationError)
            }
        }
    }

    /**
     * The success event is posted only if confirmCode returns without throwing. A
     * CloudCommunicationException posts an error event instead, and other exceptions are not
     * caught here.
     */
    fun unlinkAccount(linkId: String) {
        viewModelScope.launchWithLifecycle(refreshTrigger) {
            try {
                cloudUserRepo.confirmCode(linkId)
                successEvents.value = Event(Unit)
            } catch (error: CloudCommunicationException) {
                errorEvents.value = Event(error.communicationError)
            }
        }
    }
}
