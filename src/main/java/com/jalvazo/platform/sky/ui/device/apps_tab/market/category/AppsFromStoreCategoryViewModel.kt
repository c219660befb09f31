/*
 * Backs a paged list of store apps chosen by one of three filters and tracks the install state of
 * each app by package name. The first access to the apps LiveData creates it and fetches the first
 * page at offset 0. refresh and loadMore cancel any earlier page job and fetch from an offset
 * equal to the number of apps already held, and each later page is appended to the existing list.
 * Install requests need a logged-in account, and registering the model as a lifecycle observer
 * starts and stops the market repository with its owner.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.category

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.auth.AppErrorInfo
import app.lifecycle2.Event
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.model.store.StoreApps
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.market.MarketPlus
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppsFromStoreCategoryViewModel @AssistedInject constructor(
    private val cloudUserRepo: AccountRepository,
    private val analytics: AnalyticsTracker,
    @Assisted private val appsFilter: AppsFilter,
    @Assisted private val pageSize: Int,
    @Assisted private val marketRepo: MarketRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The filter, page size and market repository are supplied when the model is built, while the
     * account repository and analytics tracker come from injection.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(appsFilter: AppsFilter, pageSize: Int, marketRepository: MarketRepository): AppsFromStoreCategoryViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val filter: AppsFilter,
        private val pageSize: Int,
        private val marketRepo: MarketRepository
    ): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the assisted model is returned for any requested class, so
            // the cast is unchecked.
            return assistedFactory.create(filter, pageSize, marketRepo) as T
        }
    }

    /**
     * The subtype picks which repository query fetchAppsPage runs; appType is forwarded only for
     * AppsFromDeveloper.
     */
    sealed class AppsFilter(open val appType: String? = null) {
        data class AppsForShape(
            val shapeType: String,
            override val appType: String?
        ) : AppsFilter()
        data class AppsInCategory(
            val categoryId: String,
            override val appType: String?
        ) : AppsFilter()
        data class AppsFromDeveloper(
            val developerId: Int,
            override val appType: String?
        ) : AppsFilter()
    }

    /**
     * Holds the latest refresh or loadMore job so that a new request cancels a page fetch still in
     * flight.
     */
    private var refreshJob: Job? = null

    private val mediatorApps = MediatorLiveData<Map<String, DeviceAppState>>()
    fun getMediatorAppsLiveData(): LiveData<Map<String, DeviceAppState>>
        = mediatorApps

    init {
        with(mediatorApps) {
            // Each list of app states becomes a map, and distinctUntilChanged drops a map equal to
            // the previous one, so observers see no repeat emissions.
            addSource(marketRepo.appStates.map(::transformListToMap)
                .distinctUntilChanged()) {
                mediatorApps.postValue(it)
            }
        }
    }

    // Indexes the installed app states by their package name
    private fun transformListToMap(list: List<DeviceAppState>?): Map<String, DeviceAppState> {
        // A null list yields an empty map; if two states share a package name, the later one wins.
        val map = mutableMapOf<String, DeviceAppState>()
        list?.forEach {
            map[it.packageName] = it
        }
        return map
    }
    private val refreshEvent = EventChannel<Unit>()
    fun getRefreshEvent(): NavigationFlow<Unit> = refreshEvent

    // region Apps Live Data
    
    private val errorEvent = MutableLiveData<Event<*>>()
    fun getErrors(): LiveData<Event<*>>
            = errorEvent

    private val installedPackages = MutableLiveData<Any>()
    fun getInstalledPackages(): LiveData<Any>
        = installedPackages

    private val plusState = MutableLiveData<Event<MarketPlus>>()
    fun getPlusState(): LiveData<Event<MarketPlus>> {
        return plusState
    }

    private var loadingState = MutableLiveData(false)
    fun getLoadingState(): LiveData<Boolean>
        = loadingState

    private val loadingMoreState = MutableLiveData(false)
    fun getLoadingMoreState(): LiveData<Boolean>
            = loadingMoreState

    /**
     * Whichever of getApps, refresh or loadMore touches this first creates the LiveData and
     * launches the offset-0 fetch; every later access returns the same instance.
     */
    private val appsState = lazy {
        val liveData = MutableLiveData<StoreApps>()
        viewModelScope.launchWithLifecycle(loadingState) {
            fetchAppsPage(pageSize, 0)
        }
        liveData
    }
    fun getApps(): LiveData<StoreApps>
            = appsState.value

    // endregion

    // region Public functions

    fun installApp(packageName: String) {
        // When the user is not logged in, no install is attempted and a refresh event is sent
        // instead.
        if (cloudUserRepo.isLoggedIn()) {
            viewModelScope.launch {
                try {
                    marketRepo.install(packageName)
                    // The install is logged only after marketRepo.install returns without
                    // throwing.
                    analytics.logEvent(
                        AppEvent.InstallApp(
                            appPackage = packageName,
                            source = AppEvent.AppSource.MARKET
                        )
                    )
                } catch (e: DeviceCommunicationException) {
                    // A device communication failure is reported as an event carrying the package
                    // name and its error; other exceptions are not caught here.
                    installedPackages.value = Event(
                        AppErrorInfo(
                            packageName,
                            e.communicationError
                        )
                    )
                }
            }
        } else {
            refreshEvent.send(Unit)
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launchWithLifecycle(loadingMoreState) {
            // Fetches pageSize apps starting after those already listed, using 0 while no list is
            // held.
            fetchAppsPage(pageSize, appsState.value.value?.apps?.size ?: 0)
        }
    }

    fun loadMore() {
        refreshJob?.cancel()
        // With pageSize 20 and 40 apps held, this fetches offset 40, limit 20, and the list grows
        // to 60.
        refreshJob = viewModelScope.launchWithLifecycle(loadingMoreState) {
            // The next page starts after the apps already listed.
            fetchAppsPage(pageSize, appsState.value.value?.apps?.size ?: 0)
        }
    }

    // endregion

    // region Implementation details

    private suspend fun fetchAppsPage(limit: Int, offset: Int) {
        try {
            val apps = when (val filter = appsFilter) {
                is AppsFilter.AppsForShape -> {
                    marketRepo.fetchAppsForShape(
                        shapeType = filter.shapeType,
                        limit = limit,
                        offset = offset
                    )
                }
                is AppsFilter.AppsInCategory -> {
                    marketRepo.fetchAppsInCategory(
                        categoryId = filter.categoryId,
                        limit = limit,
                        offset = offset
                    )
                }
                is AppsFilter.AppsFromDeveloper -> {
                    marketRepo.fetchAppsFromDeveloper(
                        developerId = filter.developerId.toInt(),
                        appType = filter.appType,
                        limit = limit,
                        offset = offset
                    )
                }
            }
            // plusState changes only when the fetched plus is non-null and differs from the
            // current event's content, so refetching the same plus fires no new event.
            apps.plus?.let {
                if (it != plusState.value?.content) {
                    plusState.value = Event(it)
                }
            }
            val liveData = appsState.value
            // A null value means no page has been stored yet, so the fetched page replaces it.
            when (val currentValue = liveData.value) {
                // set data for case when it's initial call
                null -> {
                    liveData.value = apps
                }
                // append data for case when it's "load more" call
                else -> {
                    // The existing list is extended in place, then reassigned so observers are
                    // notified. If either apps list is null, the new page is dropped.
                    apps.apps?.let { currentValue.apps?.addAll(it) }
                    liveData.value = currentValue
                }
            }
        } catch (e: CloudCommunicationException) {
            // Only cloud communication failures become error events; the list keeps its previous
            // value.
            errorEvent.value = Event(e.communicationError)
        }
    }

    // endregion

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The repository runs only between onStart and onStop of the owner this model observes.
        marketRepo.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        marketRepo.stop()
    }
}
