/*
 * Exposes the account's current or pending email and runs email actions against AccountRepository,
 * reporting outcomes as one-shot events. Displayed state is mapped from the LiveData returned by
 * observeSettings. Each network action runs through launchWithLifecycle with isLoading, and
 * catches CloudCommunicationException. The EventChannels are kept private and exposed only as
 * NavigationFlow getters, so only this class can send on them.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.email

import app.account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.cloud.account.Email
import app.network.errors.DeviceError
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle

class ChangeEmailViewModel(
    private val cloudUserRepo: AccountRepository
) : ViewModel() {

    private val noNewEmail = EventChannel<Any>()

    private val emailInUseError = EventChannel<Any>()
    private val error = EventChannel<Any>()
    private val newEmail = EventChannel<Any>()
    private val confirmed = EventChannel<Any>()
    private val genericError = EventChannel<Any>()

    /**
     * Evaluated during construction, because the initializer of displayedEmail reads it. That
     * first read starts a coroutine calling logout() and returns observeSettings(); the lazy block
     * runs only once per ViewModel.
     */
    private val userData by lazy {
        viewModelScope.launchWithLifecycle {
            cloudUserRepo.logout()
        }
        cloudUserRepo.observeSettings()
    }

    /**
     * Prefers the pending address: a user with email a and newEmail b shows b, while a null user
     * shows null.
     */
    val displayedEmail = userData.map { user ->
        user?.newEmail ?: user?.email
    }

    private val isLoading = MutableLiveData<Boolean>(false)

    val loading: LiveData<Boolean>
        get() = isLoading

    val newEmailAbsent = userData.map { it?.newEmail == null }

    val emailInUseErrorValue: NavigationFlow<Any>
        get() = emailInUseError

    val newEmailValue: NavigationFlow<Any>
        get() = newEmail

    val errorValue: NavigationFlow<Any>
        get() = error

    val noNewEmailValue: NavigationFlow<Any>
        get() = noNewEmail

    val genericErrorValue: NavigationFlow<Any>
        get() = genericError

    val confirmedValue: NavigationFlow<Any>
        get() = confirmed

    /**
     * Unlike newEmailAbsent, this getter builds a new mapped LiveData on every read.
     */
    val hasNewEmail: LiveData<Boolean>
        get() = userData.map { it?.newEmail != null }

    fun isValidEmail(email: String) = Email(email).isValid

    fun resendVerification() {
        viewModelScope.launchWithLifecycle(isLoading) {
            try {
                cloudUserRepo.refreshToken()
                // Success is signalled on the genericError channel; failures go to error instead.
                genericError.send(Unit)
            } catch (e: CloudCommunicationException) {
                error.send(e.communicationError)
            }
        }
    }

    fun refreshNewEmail() {
        // Reads the current value synchronously, so if no settings have arrived yet or newEmail is
        // null, noNewEmail fires.
        userData.value?.newEmail?.let {
            newEmail.send(it)
        } ?: noNewEmail.send(Unit)
    }

    fun confirmNewEmail() {
        viewModelScope.launchWithLifecycle(isLoading) {
            try {
                cloudUserRepo.refreshUser()
                confirmed.send(Unit)
            } catch (e: CloudCommunicationException) {
                error.send(e.communicationError)
            }
        }
    }

    fun discardNewEmail() {
        viewModelScope.launchWithLifecycle(isLoading) {
            try {
                // No event is sent on success; only failures reach the error channel.
                cloudUserRepo.refreshToken()
            } catch (e: CloudCommunicationException) {
                error.send(e.communicationError)
            }
        }
    }

    fun requestEmailChange(newEmailStr: String) {
        val e = Email(newEmailStr)
        // An invalid address returns without launching work or sending any event.
        if (e.isValid) {
            viewModelScope.launchWithLifecycle(isLoading) {
                try {
                    cloudUserRepo.resendVerification(e)
                    newEmail.send(e.toString())
                } catch (ex: CloudCommunicationException) {
                    // DeviceError failures go to emailInUseError; any other communication error
                    // goes to error.
                    if (ex.communicationError is DeviceError) {
                        emailInUseError.send(ex.communicationError)
                    } else {
                        error.send(ex.communicationError)
                    }
                }
            }
        }
    }
}
