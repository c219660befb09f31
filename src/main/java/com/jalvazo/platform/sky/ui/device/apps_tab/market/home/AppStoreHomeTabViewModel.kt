/*
 * Loads the featured store categories and exposes them as a flat feed list, or exposes a
 * communication error, through LiveData for the home tab UI. A call to loadCategories starts a
 * coroutine that asks the repository, expands each category into a header item and an apps item,
 * and publishes the result. Lifecycle start events, if this object is registered as an observer,
 * trigger an app review request. The Factory pairs a Dagger assisted factory with a repository
 * chosen at runtime.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.model.store.StoreFeaturedCategory
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.inapp_review.AppReviewSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.lifecycle2.Event
import app.market.featured.FeaturedCategory
import app.market.featured.FeedItem
import app.market.featured.ItemType
import kotlinx.coroutines.launch
import app.market2.MarketRepository
import app.review.AppReviewController

/**
 * The repository is supplied at creation through the assisted factory and may be null, while the
 * review controller comes from the dependency graph.
 */
class AppStoreHomeTabViewModel @AssistedInject constructor(
    @Assisted private val repository: MarketRepository?,
    private val appReviewManager: AppReviewController,
) : ViewModel(), DefaultLifecycleObserver {

    private val categoriesStateMutable = MutableLiveData<ArrayList<FeedItem>>()
    val categoriesState: LiveData<ArrayList<FeedItem>> get() = categoriesStateMutable

    private val errorStateMutable = MutableLiveData<Event<*>>()
    val errorState: LiveData<Event<*>> get() = errorStateMutable

    private var categories: List<StoreFeaturedCategory>? = null

    /**
     * This runs on every start of each lifecycle this object observes, so returning to the screen
     * asks for a review again.
     */
    override fun onStart(owner: LifecycleOwner) {
        appReviewManager.requestReview(AppReviewSource.MarketScreen)
    }

    fun loadCategories() {
        // The coroutine is tied to the view model, so it is cancelled when the view model is
        // cleared. It writes LiveData values directly, which relies on that scope running on the
        // main thread.
        viewModelScope.launch {
            try {
                // A null repository yields an empty feed rather than an error. Exceptions other
                // than CloudCommunicationException are not caught here.
                categoriesStateMutable.value = buildItems(repository?.getFeaturedCategories() ?: emptyList())
            } catch (cce: CloudCommunicationException) {
                errorStateMutable.value = Event(cce.communicationError)
            }
        }
    }

    private fun buildItems(featuredCategories: List<StoreFeaturedCategory>): ArrayList<FeedItem> {
        categories = featuredCategories
        val items = ArrayList<FeedItem>()
        // Each category adds two entries in order, a CATEGORY header then its APPS row, so three
        // categories give six items.
        for (category in featuredCategories) {
            val featuredCategory = FeaturedCategory(category.id.toLong(), category.name)
            items.add(FeedItem(ItemType.CATEGORY, null, featuredCategory))
            items.add(FeedItem(ItemType.APPS, category.apps, null))
        }
        return items
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(
            repository: MarketRepository?,
        ): AppStoreHomeTabViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val repository: MarketRepository?,
    ) : ViewModelProvider.Factory {
        /**
         * The modelClass argument is not consulted; the cast assumes the caller requested this
         * view model type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(
                repository = repository,
            ) as T
    }
}
