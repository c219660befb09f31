/*
 * Exposes the pending new email from the observed account settings for a confirmation screen, and
 * lets that screen ask the repository to refresh the user. The loading flag tracks the refresh,
 * and communication failures go out as one-off events through resendTriggerView.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import com.jalvazo.platform.sky.data.common.CloudCommunicationException

class EmailAlmostChangedViewModel(
    cloudUserRepo: AccountRepository,
) : ViewModel() {

    private val userRepo = cloudUserRepo

    private val resendTrigger = EventChannel<Any>()

    private val cloudUser = cloudUserRepo.observeSettings()
    /**
     * Emits an empty string while the settings are null or no new email is pending, so observers
     * never receive null.
     */
    val newEmail: LiveData<String> = cloudUser.map { it?.newEmail ?: "" }
    val resendTriggerView: NavigationFlow<Any> get() = resendTrigger
    val loading = MutableLiveData(false)

    fun resendConfirmation() {
        viewModelScope.launchWithLifecycle(loading) {
            try {
                userRepo.refreshUser()
            } catch (e: CloudCommunicationException) {
                // Only failures reach this channel; a successful refresh sends nothing.
                resendTrigger.send(e.communicationError)
            }
        }
    }
}
