/*
 * Backs a market screen that lists private apps in one category, either those the user created or
 * those shared with them. The app list is fetched lazily the first time apps is read and can be
 * refetched through loadCategory. Per-package install states come from the repository's appStates
 * stream, reshaped into a map keyed by package name. installApp writes its own entries into that
 * same map and reports failures or a missing login as one-shot Event values. The repository is
 * started in onStart and stopped in onStop, so those calls only happen while the ViewModel is
 * registered as a lifecycle observer.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal

import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AppErrorInfo
import app.auth.AuthErrorType
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.ui.device.apps_tab.market.StoreAppStateWrapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository

class MarketPrivateAppListViewModel @AssistedInject constructor(
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker,
    @Assisted private val category: MarketPrivateCategory,
    @Assisted private val marketRepo: MarketRepository) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds the running load so that loadCategory can cancel it; the lazy initializer sets it
     * first.
     */
    private var loadJob: Job? = null
    private val stateMap = MediatorLiveData<Map<String, DeviceAppState>>()
    private val authErrorsMutable = MutableLiveData<Event<AuthErrorType>>()
    private var loadingMutable = MutableLiveData<Boolean>()
    private val installErrorsMutable = MutableLiveData<Event<AppErrorInfo>>()
    private val loadErrorsMutable = MutableLiveData<Event<Any>>()

    // The initial app list is loaded the first time it is accessed
    private val initialAppsMutable by lazy {
        MutableLiveData<List<StoreAppStateWrapper>>().also {
            // The loading LiveData is handed to the launch helper here, whereas loadCategory sets
            // it by hand.
            loadJob = viewModelScope.launchWithLifecycle(loadingMutable) {
                it.postValue(loadApps(category))
            }
        }
    }

    val apps: LiveData<List<StoreAppStateWrapper>>
        get() = initialAppsMutable

    val appStates: LiveData<Map<String, DeviceAppState>>
        get() = stateMap

    val installErrors: LiveData<Event<AppErrorInfo>>
        get() = installErrorsMutable

    val authErrors: LiveData<Event<AuthErrorType>>
        get() = authErrorsMutable

    val loadErrors: LiveData<Event<Any>>
        get() = loadErrorsMutable

    val loading: LiveData<Boolean>
        get() = loadingMutable

    init {
        // Each repository emission replaces the whole map through setValue, so entries written by
        // updateState last only until the next emission.
        stateMap.addSource(marketRepo.appStates.map(::transformListToMap), stateMap::setValue)
    }

    private suspend fun loadApps(category: MarketPrivateCategory): List<StoreAppStateWrapper> {
        return try {
            val privateApps = marketRepo.loadPrivateApps()

            val apps = when(category) {
                MarketPrivateCategory.CREATED_BY_ME -> {
                    privateApps.myApps
                }

                MarketPrivateCategory.SHARED_WITH_ME -> {
                    privateApps.sharedWithMe
                }
            }
            // A null list or null elements are dropped, and each app starts with a null state; a
            // null list yields an empty list.
            apps?.filterNotNull()?.map {
                StoreAppStateWrapper(it, null)
            } ?: emptyList()

        } catch (exception: CloudCommunicationException) {
            // On a cloud error, the error goes out as an event and an empty list is returned, so
            // the previous list is replaced rather than kept.
            loadErrorsMutable.postValue(Event(exception.communicationError))
            emptyList()
        }
    }

    fun installApp(packageName: String) {
        // Without a login, no install is attempted and only an AUTH_REQUIRED event is posted.
        if (cloudUserRepo.isLoggedIn()) {
            viewModelScope.launchWithLifecycle {
                try {
                    marketRepo.install(packageName)
                    analytics.logEvent(AppEvent.InstallApp(packageName, AppEvent.AppSource.MARKET))
                    // The "installing" state is set only after the install call returns and the
                    // event is logged.
                    updateState(packageName, DeviceAppState(packageName, "installing", 0))
                } catch (exception: DeviceCommunicationException) {
                    updateState(packageName, DeviceAppState(packageName, "error", 0))
                    installErrorsMutable.postValue(Event(AppErrorInfo(packageName, exception.communicationError)))
                }
            }
        } else {
            authErrorsMutable.postValue(Event(AuthErrorType.AUTH_REQUIRED))
        }
    }

    fun loadCategory(category: MarketPrivateCategory, showLoading: Boolean) {
        // Cancelling first keeps a slower, older load from posting its list after this one.
        loadJob?.cancel()
        if (showLoading) {
            loadingMutable.value = true
        }
        loadJob = viewModelScope.launchWithLifecycle {
            val apps = loadApps(category)
            if (showLoading)
                // Loading is cleared only when this call was the one that set it.
                loadingMutable.value = false
            initialAppsMutable.postValue(apps)
        }
    }

    /**
     * A later entry with the same package name overwrites an earlier one, so [a:installing,
     * a:error] maps a to error; a null list gives an empty map.
     */
    private fun transformListToMap(list: List<DeviceAppState>?):Map<String, DeviceAppState> {
        val map = HashMap<String, DeviceAppState>()
        list?.forEach { map[it.packageName] = it }
        return map
    }

    private fun updateState(packageName: String, state: DeviceAppState) {
        // If stateMap has no value yet, the update is dropped rather than starting a new map.
        val newState = stateMap.value?.toMutableMap()
        newState?.put(packageName, state)
        newState?.let {
            stateMap.postValue(newState)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        marketRepo.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        marketRepo.stop()
    }

    /**
     * Dagger supplies the account repository and analytics, while the caller passes the category
     * and repository.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(category: MarketPrivateCategory,
                   marketRepository: MarketRepository) : MarketPrivateAppListViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val category: MarketPrivateCategory,
        private val marketRepo: MarketRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds this ViewModel type whatever
            // class is requested.
            return assistedFactory.create(category, marketRepo) as T
        }
    }
}
