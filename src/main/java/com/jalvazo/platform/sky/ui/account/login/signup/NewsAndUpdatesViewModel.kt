package com.jalvazo.platform.sky.ui.account.login.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.lifecycle2.Event
import com.jalvazo.platform.sky.data.common.CommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for enabling the news and updates notifications of the user and
 * emitting a result event if the task finishes successfully.
 */
class NewsAndUpdatesViewModel(
    private val cloudUserRepo: AccountRepository,
) : ViewModel() {

    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result = mutableResult as LiveData<Event<Unit>>

    private val mutableCommunicationError = MutableLiveData<Event<*>>()
    val communicationError = mutableCommunicationError as LiveData<Event<*>>

    private val mutableGenericError = MutableLiveData<Event<Unit>>()
    val genericError = mutableGenericError as LiveData<Event<Unit>>

    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    /**
     * Emit result event.
     */
    fun emitResult() {
        // postValue lets this be called from any thread. Observers get the event later, on the
        // main thread.
        mutableResult.postValue(Event(Unit))
    }

    /**
     * Set news and updates on the User.
     */
    fun updateNewsAndUpdates() {
        viewModelScope.launch {
            mutableLoading.value = true
            try {
                cloudUserRepo.setNotifications(
                    true,
                    true
                )
                // This is reached only if setNotifications returned without throwing.
                mutableResult.value = Event(Unit)
            } catch (e: JalvaZoException) {
                // CommunicationException is a JalvaZoException checked first so the view gets its
                // communicationError payload. Any other JalvaZoException becomes a generic error
                // with no payload.
                if (e is CommunicationException) {
                    mutableCommunicationError.value = Event(e.communicationError)
                } else {
                    mutableGenericError.value = Event(Unit)
                }
            } finally {
                // This runs after success and after any exception, including ones not caught here,
                // so loading never stays true.
                mutableLoading.value = false
            }
        }
    }
}
