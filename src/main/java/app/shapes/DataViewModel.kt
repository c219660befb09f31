/*
 * Loads a list of ShapeType through the repository's fetchTopApps and publishes the loading flag,
 * the result and any communication error as LiveData. The default repository comes from
 * MarketRepositoryHolder, and the !! throws at construction if that holder has no appsRepository.
 */
package app.shapes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import app.market2.MarketRepository
import app.store.MarketRepositoryHolder
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.ShapeType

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
                val result = repository.fetchTopApps()
                // When loading fails, the previous result stays published.
                _resultLive.value = result
            } catch (e: CloudCommunicationException) {
                _errorLive.value = Event(e.communicationError)
            }
        }
    }

}
