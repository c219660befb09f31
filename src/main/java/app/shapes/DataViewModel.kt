package app.shapes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository
import app.store.MarketRepositoryHolder
import com.jalvazo.platform.sky.data.common.CloudCommunicationException

/**
 * The `!!` throws at construction when the holder has no repository set.
 */
class DataViewModel(
    private val repository: MarketRepository = MarketRepositoryHolder.appsRepository!!
) : ViewModel() {

    private val _loadingLive = MutableLiveData<Any>()
    val loadingLive: LiveData<Any>
        get() = _loadingLive

    private val _resultLive = MutableLiveData<List<MarketApp>>()
    val resultLive: LiveData<List<MarketApp>>
        get() = _resultLive

    private val _errorLive = MutableLiveData<Event<CommunicationError>>()
    val errorLive: LiveData<Event<CommunicationError>>
        get() = _errorLive

    fun loadItems() {
        viewModelScope.launchWithLifecycle(_loadingLive) {
            try {
                val result = repository.fetchItems()
                _resultLive.n(result)
            } catch (e: CloudCommunicationException) {
                _errorLive.n(Event(e.communicationError))
            }
        }
    }

}
