package app.shapes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository
import app.market2.StoreAppsGateway
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.model.ShapeType
import app.store.MarketRepositoryHolder
import com.jalvazo.platform.sky.data.common.CloudCommunicationException

/**
 * The `!!` throws at construction when the holder has no repository set.
 */
class DataViewModel(
    private val repository: MarketRepository = MarketRepositoryHolder.INSTANCE.appsRepository!!
) : ViewModel() {

    private val _loadingLive = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean>
        get() = _loadingLive

    private val _resultLive = MutableLiveData<List<ShapeType>>()
    val resultLive: LiveData<List<ShapeType>>
        get() = _resultLive

    private val _errorLive = MutableLiveData<Event<CommunicationError>>()
    val errorLive: LiveData<Event<CommunicationError>>
        get() = _errorLive

    fun loadItems() {
        viewModelScope.launchWithLifecycle(_loadingLive) {
            try {
                // The store's shape types (GET /api/v1/displays) are what the gateway's fetchTopApps answers.
                val result = (repository as StoreAppsGateway).fetchTopApps()
                _resultLive.postValue((result as List<*>?).orEmpty().filterIsInstance<ShapeType>())
            } catch (e: CloudCommunicationException) {
                _errorLive.postValue(Event(e.communicationError))
            }
        }
    }

}
