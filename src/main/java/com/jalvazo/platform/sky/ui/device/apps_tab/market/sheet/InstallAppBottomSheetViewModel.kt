/*
 * Backs the install sheet for one package. It exposes that package's state, read from the market
 * repository's app-state list, along with auth-error, error and dismissal events. install checks
 * the login first, shows "installing", then runs the repository install in a coroutine. The
 * outcome goes to the caller's callback, followed by either an error event or a dismissal sent a
 * second later. As a lifecycle observer it calls marketRepo.start in onCreate and marketRepo.stop
 * in onDestroy, so it must be added to an owner's lifecycle for those calls to happen.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.auth.AuthErrorType
import app.lifecycle2.Event
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay

class InstallAppBottomSheetViewModel @AssistedInject constructor(
    @Assisted val packageName: String,
    @Assisted val marketRepo: MarketRepository,
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker
) : ViewModel(), DefaultLifecycleObserver {

    private val authEvent = MutableLiveData<Event<AuthErrorType>>()
    /**
     * Each list emission picks the entry whose packageName matches. A null list or a missing entry
     * yields DeviceAppState(packageName, "UNKNOWN", 0). install also writes here directly, so
     * "installing" shows until the next list emission replaces it.
     */
    private val appState = MediatorLiveData<DeviceAppState>().apply {
        addSource(marketRepo.appStates.map { list ->
            list?.firstOrNull { it.packageName == packageName }
                ?: DeviceAppState(packageName, "UNKNOWN", 0)
        }) {
            value = it
        }
    }
    private val errorEvent = EventChannel<Any>()
    private val dismissEvent = EventChannel<Unit>()

    val authErrors: LiveData<Event<AuthErrorType>>
        get() = authEvent

    val state: LiveData<DeviceAppState>
        get() = appState

    val errors: EventSource<Any>
        get() = errorEvent

    val dismissals: EventSource<Unit>
        get() = dismissEvent

    /**
     * The success and failure states go only to the callback, not to appState. Only
     * DeviceCommunicationException is caught here.
     */
    private fun installApp(completable: (DeviceAppState) -> Unit) {
        viewModelScope.launchWithLifecycle {
            try {
                marketRepo.install(packageName)
                analytics.logEvent(AppEvent.InstallApp(packageName, AppEvent.AppSource.MARKET))
                completable(DeviceAppState(packageName, "installed", 0))

                // Signal dismissal a second after a successful install
                viewModelScope.launchWithLifecycle {
                    delay(1000)
                    dismissEvent.send(Unit)
                }
            } catch (e: DeviceCommunicationException) {
                // The callback gets "NOT_INSTALLED" before the communication error is sent to
                // errors.
                completable(DeviceAppState(packageName, "NOT_INSTALLED", 0))
                errorEvent.send(e.communicationError)
            }
        }
    }

    /**
     * When not logged in, nothing is installed and only AUTH_REQUIRED is posted.
     */
    fun install(completable: (DeviceAppState) -> Unit) {
        if (cloudUserRepo.isLoggedIn()) {
            appState.postValue(DeviceAppState(packageName, "installing", 0))
            installApp(completable)
        } else {
            authEvent.postValue(Event(AuthErrorType.AUTH_REQUIRED))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        marketRepo.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        marketRepo.stop()
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            packageName: String,
            marketRepo: MarketRepository?,
        ): InstallAppBottomSheetViewModel
    }

    /**
     * Ignores modelClass and always builds an InstallAppBottomSheetViewModel from the stored
     * packageName and marketRepo.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val packageName: String,
        private val marketRepo: MarketRepository?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(packageName, marketRepo) as T
        }
    }
}
