/*
 * Tells the market apps tab whether the account has private apps, read from
 * AccountRepository.syncSettings in viewModelScope. The result goes to getHasPrivateApps, and
 * failures other than Unauthorized go to getErrorEvents. loadState is handed to
 * launchWithLifecycle.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps

import app.account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import app.network.errors.DeviceError
import app.network.errors.CommunicationError
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle

class MarketAppsTabViewModel(
    private val cloudUserRepo: AccountRepository
) : ViewModel() {
    private var loadState = MutableLiveData<Boolean>()

    // Loading starts on first access.
    private val hasPrivateAppsState: MutableLiveData<Boolean> by lazy {
        loadPrivateApps()
        MutableLiveData<Boolean>()
    }
    private val errorEvents = MutableLiveData<Event<CommunicationError>>()

    fun getLoadState(): LiveData<Boolean> = loadState

    fun loadPrivateApps() {
        viewModelScope.launchWithLifecycle(loadState) {
            try {
                val account = cloudUserRepo.syncSettings()
                // A null hasPrivateApps counts as false.
                hasPrivateAppsState.value = account.hasPrivateApps ?: false
            } catch (e: CloudCommunicationException) {
                // Unauthorized is reported as having no private apps rather than as an error
                // event.
                if (e.communicationError is DeviceError.Unauthorized) {
                    hasPrivateAppsState.postValue(false)
                } else {
                    errorEvents.value = Event(e.communicationError)
                }
            }
        }
    }

    /**
     * The first call here triggers the lazy load.
     */
    fun getHasPrivateApps(): LiveData<Boolean> = hasPrivateAppsState

    fun getErrorEvents(): LiveData<Event<CommunicationError>> = errorEvents
}
