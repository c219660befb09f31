/*
 * Drives a screen that offers setting up another device of one product: it logs analytics, chooses
 * between the connected and unconnected setup paths, and exposes an optional video guide link.
 * Calls from the screen come in as methods and go back out as Event values on LiveData pairs,
 * where each private mutable field backs a read-only public one. Factory builds the model from a
 * product code through AssistedFactory. The device listener callbacks update the same repository
 * that startDeviceSetup later reads.
 */
package com.jalvazo.platform.sky.ui.setup.more_features

import app.analytics.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import app.lifecycle2.Event
import kotlinx.coroutines.launch
import app.device.repository.DeviceListRepository
import app.di5.ProductStoreFactory
import java.net.URL

class GetMoreFeaturesViewModel(
    product: Product,
    private val deviceListRepo: DeviceListRepository,
    private val analytics: AnalyticsTracker,
    supportRepoProvider: ProductStoreFactory,
) : ViewModel(), DefaultLifecycleObserver, DeviceDiscoveryService.DeviceListener {
    class Factory(
        private val assistedFactory: AssistedFactory,
        private var productCode: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: whatever modelClass is requested, the result is the model
            // that AssistedFactory builds from productCode.
            return assistedFactory.create(Product.fromProductCode(productCode)) as T
        }
    }

    interface AssistedFactory {
        fun create(product: Product): GetMoreFeaturesViewModel
    }

    var product = product
        private set
    private val _linkLiveData = MutableLiveData<Event<URL>>()
    val linkLiveData: LiveData<Event<URL>> = _linkLiveData
    private val _unconnectedLiveData = MutableLiveData<Event<Product>>()
    val unconnectedLiveData: LiveData<Event<Product>> = _unconnectedLiveData
    private val _connectedLiveData = MutableLiveData<Event<Product>>()
    val connectedLiveData: LiveData<Event<Product>> = _connectedLiveData
    private val _dismissLiveData = MutableLiveData<Event<Unit>>()
    val dismissLiveData: LiveData<Event<Unit>> = _dismissLiveData
    private val _productLiveData = MutableLiveData<Event<Unit>>()
    val productLiveData: LiveData<Event<Unit>> = _productLiveData
    /**
     * This is built once from the constructor's product, so both video-guide methods read that
     * product's setup URL.
     */
    private val supportRepository = supportRepoProvider.createProductStore(product)

    fun dismiss() {
        _dismissLiveData.value = Event(Unit)
    }

    fun startDeviceSetup() {
        analytics.logUiAction(UiObject.Button("Setup ${product.fullName}"), UiAction.Clicked.INSTANCE)
        analytics.logEvent(AppEvent.DeviceSetupStart(product.code))

        // viewModelScope runs on the main dispatcher, so the LiveData values below can be set
        // directly instead of posted.
        viewModelScope.launch {
            // A device counts only if it is this product, connected but not configured, and
            // online. For example, two matching devices that are both offline leave the list
            // empty, which sends the user down the unconnected path.
            val foundDevices =
                deviceListRepo.loadLocalDevices().filter {
                    it.product == product && it.isConnectedButNotConfigured() && it.isOnline
                }
            if (foundDevices.isNotEmpty()) {
                _connectedLiveData.value = Event(product)
            } else {
                _unconnectedLiveData.value = Event(product)
            }
        }
    }

    fun onProductChanged() {
        // Whichever branch matches, the same Unit event reaches productLiveData.
        when (product) {
            is Product.SKY -> {
                _productLiveData.value = Event(Unit)
            }
            is Product.TIME2, Product.TIME.INSTANCE -> {
                _productLiveData.value = Event(Unit)
            }
            else -> {
                _productLiveData.value = Event(Unit)
            }
        }
    }

    fun openVideoGuide() {
        // Nothing is logged or emitted when there is no setup URL, and hasVideoGuide lets the
        // screen check for that first. The URL constructor throws if the string is malformed.
        supportRepository.setupUrl?.let {
            analytics.logUiAction(UiObject.Link("Video Guide"), UiAction.Clicked.INSTANCE)
            _linkLiveData.value = Event(URL(it))
        }
    }

    fun hasVideoGuide(): Boolean {
        return supportRepository.setupUrl != null
    }

    /**
     * Each listener callback launches a coroutine so the suspending repository call does not block
     * the caller. A lost device is marked offline by id, which later keeps it out of
     * startDeviceSetup's search.
     */
    override fun onDeviceFound(device: JalvaZoDevice) {
        viewModelScope.launch {
            deviceListRepo.refreshDeviceStatus(device)
        }
    }

    override fun onDeviceLost(device: JalvaZoDevice) {
        viewModelScope.launch {
            deviceListRepo.updateDeviceOnline(device.id, false)
        }
    }

    override fun onDeviceUpdated(device: JalvaZoDevice) {
        viewModelScope.launch {
            deviceListRepo.updateDeviceStatus(device)
        }
    }
}
