/*
 * Exposes the user's name and email, both derived from the repository's settings data, together
 * with a busy flag and seven event channels for dialogs, navigation and errors. The click handlers
 * only send events. updateUserName, refreshUser and deleteAccount call the repository inside
 * viewModelScope, passing busyState to launchWithLifecycle. A CloudCommunicationException is
 * routed to wrongPasswordEvents, except an unauthorized error during deletion, which has its own
 * channel.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account

import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import app.network.errors.DeviceError
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import app.account.manage.ChangeNameParams

class ManageAccountViewModel(
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    private val passwordEvents = EventChannel<Any>()
    private val confirmEvents = EventChannel<Any>()
    private val dismissEvents = EventChannel<Any>()
    private val dialogEvents = EventChannel<Any>()
    private val wrongPasswordEvents = EventChannel<Any>()
    private val deletedEvents = EventChannel<Any>()
    private val navigateEvents = EventChannel<Any>()

    /**
     * Each EventChannel is returned as NavigationFlow, so callers get only that type's interface
     * and not the channel's send.
     */
    fun getConfirmEvents(): NavigationFlow<Any> = confirmEvents
    fun getPasswordEvents(): NavigationFlow<Any> = passwordEvents
    fun getWrongPasswordEvents(): NavigationFlow<Any> = wrongPasswordEvents
    fun getDialogEvents(): NavigationFlow<Any> = dialogEvents
    fun getDeletedEvents(): NavigationFlow<Any> = deletedEvents
    fun getNavigateEvents(): NavigationFlow<Any> = navigateEvents
    fun getDismissEvents(): NavigationFlow<Any> = dismissEvents

    private val userFlow = cloudUserRepo.observeSettings()
    /**
     * A null settings value gives a null name and a null email rather than an error.
     */
    private val nameFlow = userFlow.map { it?.name }
    private val emailFlow = userFlow.map { it?.email }

    val name: LiveData<String?>
        get() = nameFlow

    private val busyState = MutableLiveData(false)

    val busy: LiveData<Boolean>
        get() = busyState

    fun showDeleteConfirmation() {
        dialogEvents.send(Unit)
    }

    fun confirmDeletion(): Boolean {
        confirmEvents.send(Unit)
        return true
    }

    /**
     * Reads nameFlow's current value, which a mapped LiveData keeps up to date only while it is
     * observed. With no value, an empty string is sent. Like the other click handlers here, it
     * always returns true.
     */
    fun submitPassword(): Boolean {
        passwordEvents.send(ChangeNameParams(nameFlow.value ?: "", 30))
        return true
    }

    fun dismissDialog(): Boolean {
        dismissEvents.send(Unit)
        return true
    }

    fun refreshUser() {
        viewModelScope.launchWithLifecycle(busyState) {
            try {
                cloudUserRepo.logout()
            } catch (error: CloudCommunicationException) {
                wrongPasswordEvents.send(error.communicationError)
            }
        }
    }

    fun updateUserName(newUserName: String) {
        viewModelScope.launchWithLifecycle(busyState) {
            try {
                cloudUserRepo.updateUserName(newUserName)
            } catch (error: CloudCommunicationException) {
                wrongPasswordEvents.send(error.communicationError)
            }
        }
    }

    /**
     * On success, the analytics event is logged before the navigation event is sent. An
     * Unauthorized DeviceError sends to deletedEvents instead of the generic error channel.
     * Exceptions other than CloudCommunicationException are not caught here.
     */
    fun deleteAccount(password: String) {
        viewModelScope.launchWithLifecycle(busyState) {
            try {
                cloudUserRepo.resetPassword(password)
                analytics.logEvent(AppEvent.DeleteAccount)
                navigateEvents.send(Unit)
            } catch (error: CloudCommunicationException) {
                if (error.communicationError is DeviceError.Unauthorized) {
                    deletedEvents.send(Unit)
                } else {
                    wrongPasswordEvents.send(error.communicationError)
                }
            }
        }
    }

    fun getEmails() = emailFlow
}
