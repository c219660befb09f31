/*
 * Backs a screen with two email subscription switches, news and promotions, read from the account
 * settings stream and saved through the repository. On first use of either flag, the lazy settings
 * source launches a repository call and exposes observeSettings(). Toggling a switch sends both
 * flags together and keeps the other one's current value. Failures surface through errors as
 * CommunicationError events.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions

import app.account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import app.network.errors.CommunicationError
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import kotlinx.coroutines.Job

class PriveNixViewModel(private val cloudUserRepo: AccountRepository) : ViewModel() {

    private var job: Job? = null

    private val mutableErrors = MutableLiveData<Event<CommunicationError>>()
    val errors: LiveData<Event<CommunicationError>> = mutableErrors

    private val mutableBusy = MutableLiveData(false)
    val busy: LiveData<Boolean> = mutableBusy

    private val mutableSaveTrigger = MutableLiveData(false)
    val saveTrigger: LiveData<Boolean> = mutableSaveTrigger

    /**
     * Evaluated once, on first access from newsEnabled. A CloudCommunicationException from the
     * launched call becomes an error event instead of propagating.
     */
    private val cloudUser by lazy {
        viewModelScope.launchWithLifecycle(mutableBusy) {
            try {
                cloudUserRepo.logout()
            } catch (e: CloudCommunicationException) {
                mutableErrors.value = Event(e.communicationError)
            }
        }

        cloudUserRepo.observeSettings()
    }

    /**
     * A null user or missing subscriptions reads as false, so the switch shows off.
     */
    val newsEnabled = cloudUser.map { it?.subscriptions?.news == true }
    val promotionsEnabled = cloudUser.map { it?.subscriptions?.promotions == true }

    fun setNews(news: Boolean) {
        // If promotionsEnabled has no value yet, false is sent for promotions.
        saveSubscriptions(news, promotionsEnabled.value == true)
    }

    fun setPromotions(promotions: Boolean) {
        saveSubscriptions(newsEnabled.value == true, promotions)
    }

    private fun saveSubscriptions(news: Boolean, promotions: Boolean) {
        // Debounce multiple consecutive calls of this method
        job?.cancel()

        // Each save replaces the stored job, so only the most recent pair of flags is left
        // running.
        job = viewModelScope.launchWithLifecycle(mutableSaveTrigger) {
            try {
                cloudUserRepo.setNotifications(news, promotions)
            } catch (e: CloudCommunicationException) {
                mutableErrors.value = Event(e.communicationError)
            }
        }
    }
}
