/*
 * Backs the app store search screen. It runs queries through the market repository, records each
 * query that returns results in the search history, and publishes the outcome as a combined list
 * plus a view state. The results list and the view state are shared by two writers: the history
 * loader and the search publisher. Whichever wrote last is what observers see. Installs require a
 * logged-in account, and failures reach the screen as one-shot Event values. The repository is
 * started and stopped only when this object is registered as a lifecycle observer.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search

import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.jalvazo.platform.model.device.DeviceAppState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorType
import com.jalvazo.platform.model.store.StoreApps
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.SearchRecord
import com.jalvazo.platform.sky.model.analytics.AppEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.market2.MarketRepository
import app.market2.SearchHistoryRepository
import store.AppOrCategoryWrapper
import store.SearchViewState
import store.StoreItemType
import app.lifecycle2.Event

/**
 * Both repositories arrive through the assisted factory and may be null; a null repository turns
 * its search, history or install calls into no-ops through the safe calls.
 */
class AppStoreSearchViewModel @AssistedInject constructor(
  private val cloudUserRepo: AccountRepository,
  private val analytics: AnalyticsTracker,
  @Assisted private val storeRepo: MarketRepository?,
  @Assisted private val searchHistoryRepo: SearchHistoryRepository?
) : ViewModel(), DefaultLifecycleObserver {

  private val searchResults = MutableLiveData<List<AppOrCategoryWrapper>>()
  /**
   * searchJob holds the history write from saveSearchRecord, lastSearchesJob the history read, and
   * searchQueryJob the store query itself.
   */
  private var searchJob: Job? = null
  private var lastSearchesJob: Job? = null
  private var searchQueryJob: Job? = null

  val results: LiveData<List<AppOrCategoryWrapper>> = searchResults

  // Bubble up cached store apps state.
  val storeState: LiveData<List<DeviceAppState>> by lazy {
    // Without a store repository this is an empty MutableLiveData that never emits.
    storeRepo?.appStates ?: MutableLiveData()
  }

  // Live Ui states.
  private val _authState = MutableLiveData<Event<AuthErrorType>>()
  val authState: LiveData<Event<AuthErrorType>> = _authState
  private val _errors = MutableLiveData<Event<SearchError>>()
  val errors: LiveData<Event<SearchError>> = _errors

  private var lastSearchQuery: String? = null
  private val lastSearches by lazy {
    // The first read of lastSearchesLiveData creates this value and starts the history load as a
    // side effect.
    MutableLiveData<SearchViewState>().apply { loadLastSearches() }
  }

  val lastSearchesLiveData: LiveData<SearchViewState>
    get() = lastSearches

  fun installApp(packageName: String) {
    // When the user is not logged in, nothing is launched and observers receive AUTH_REQUIRED
    // instead.
    if (cloudUserRepo.isLoggedIn()) {
      viewModelScope.launch {
        try {
          storeRepo?.install(packageName)
          analytics.logEvent(AppEvent.InstallApp(packageName, AppEvent.AppSource.MARKET))
        } catch (exception: DeviceCommunicationException) {
          _errors.value =
            Event(SearchError.PackageSearchError(exception.communicationError, packageName))
        }
      }
    } else {
      _authState.value = Event(AuthErrorType.AUTH_REQUIRED)
    }
  }

  fun retrySearch() {
    // Before any non-blank search, lastSearchQuery is null and search returns at once.
    search(lastSearchQuery)
  }

  fun search(query: String?) {
    // Blank input such as "  " is ignored and leaves the remembered query unchanged.
    if (query.isNullOrBlank()) return

    lastSearchQuery = query
    // Cancelling the earlier query means only the newest query publishes results, as long as the
    // older one is still suspended in the repository call.
    searchQueryJob?.cancel()
    searchQueryJob = viewModelScope.launch {
      try {
        // A null result, from a missing repository or the search itself, skips saving, publishing
        // and logging alike.
        storeRepo?.search(query)?.let {
          saveSearchRecord(query)
          publishSearchResults(it)
          analytics.logEvent(AppEvent.SearchApp(query))
        }
      } catch (exception: CloudCommunicationException) {
        _errors.value = Event(SearchError.MessageSearchError(exception.communicationError, query))
      }
    }
  }

  fun reloadLastSearches() {
    loadLastSearches()
  }

  private fun saveSearchRecord(query: String) {
    // Only the newest history write is kept running; an earlier write still in progress is
    // cancelled.
    if (searchJob?.isActive == true) searchJob?.cancel()
    searchJob = viewModelScope.launch { searchHistoryRepo?.add(SearchRecord(query)) }
  }

  private fun loadLastSearches() {
    if (lastSearchesJob?.isActive == true) lastSearchesJob?.cancel()
    lastSearchesJob =
      // Dispatched, not run at once: a history read that returns without suspending then sets the
      // value only after the lazy lastSearches that started it is assigned.
      viewModelScope.launch(Dispatchers.Main) {
        searchHistoryRepo?.getAll()?.let { searches ->
          val appWrappers =
            searches.toList().map {
              AppOrCategoryWrapper(StoreItemType.LAST_SEARCHED_ITEM, null, null, it)
            }

          // An empty history sets the state but leaves searchResults as it was.
          if (appWrappers.isEmpty()) lastSearches.value = SearchViewState.NO_LAST_SEARCHES
          else {
            lastSearches.value = SearchViewState.LAST_SEARCHES
            searchResults.value = appWrappers.reversed()
          }
        }
      }
  }

  private fun publishSearchResults(apps: StoreApps) {
    val appWrappers = mutableListOf<AppOrCategoryWrapper>()
    // Categories are added before apps, so 2 categories and 3 apps give five items with the
    // categories at positions 0 and 1.
    apps.categoryList?.forEach {
      appWrappers.add(AppOrCategoryWrapper(StoreItemType.CATEGORY, it, null, null))
    }

    apps.appsList?.forEach { appWrappers.add(AppOrCategoryWrapper(StoreItemType.APP, null, it, null)) }

    // With no matches, the state becomes NO_RESULTS but the previous list stays in searchResults.
    if (appWrappers.isEmpty()) lastSearches.value = SearchViewState.NO_RESULTS
    else {
      lastSearches.value = SearchViewState.SEARCHED_RESULT
      searchResults.value = appWrappers
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    storeRepo?.start()
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    storeRepo?.stop()
  }

  @dagger.assisted.AssistedFactory
  interface AssistedFactory {
    fun create(
      storeRepo: MarketRepository?,
      searchHistoryRepo: SearchHistoryRepository?
    ): AppStoreSearchViewModel
  }

  class ViewModelFactory(
    private val assistedFactory: AssistedFactory,
    private val storeRepo: MarketRepository?,
    private val searchHistoryRepo: SearchHistoryRepository?
  ) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so every request gets an AppStoreSearchViewModel through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return assistedFactory.create(storeRepo, searchHistoryRepo) as T
    }
  }
}
