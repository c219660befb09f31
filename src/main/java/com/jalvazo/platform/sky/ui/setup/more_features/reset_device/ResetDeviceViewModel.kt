/*
 * Backs the reset-device screen for one product by turning the host's connectivity flow into a
 * StateFlow and user actions into one-shot events. As a lifecycle observer, onCreate binds the
 * host views and then collects the state while the owner is started, which keeps the upstream
 * subscribed. requestReset emits on the reset channel. checkConnection reads the current state and
 * emits either the product's reset URL or an error. The channels are exposed only as read-only
 * event sources.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.reset_device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.model.device.Product
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.lifecycle2.launchWithLifecycle as launchWithLifecycleDefaults
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.integration.host.IntegrationScreenHost
import app.di5.ProductStoreFactory
import app.diagnostics.ProductUrlsSource

class ResetDeviceViewModel @AssistedInject constructor(
    supportRepoProvider: ProductStoreFactory,
    private val networkMonitor: IntegrationScreenHost,
    @Assisted private val product: Product
) : ViewModel(), DefaultLifecycleObserver {

    interface AssistedFactory : ViewModelProvider.Factory {
        fun create(product: Product): ResetDeviceViewModel
    }

    /**
     * Passes the fixed product to the assisted factory and returns that instance whatever
     * modelClass is requested.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val product: Product
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            assistedFactory.create(product) as T
    }

    private val supportRepository: ProductUrlsSource = supportRepoProvider.createProductStore(product)

    /**
     * Starts as true and keeps the last value after collectors leave, so checkConnection reads
     * true until the first upstream value arrives.
     */
    private val connectionState = networkMonitor.detailViewModel
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    private val successEvents = EventChannel<String>()
    private val resetEvents = EventChannel<Unit>()
    private val errorEvents = EventChannel<Unit>()

    override fun onCreate(owner: LifecycleOwner) {
        networkMonitor.bindViews()
        // Keeps the connection state subscribed while the owner is at least started.
        viewModelScope.launchWithLifecycleDefaults {
            connectionState.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collect(BooleanIgnorer)
        }
    }

    fun getResetEvents(): EventSource<Unit> = resetEvents

    fun getErrorEvents(): EventSource<Unit> = errorEvents

    fun getSuccessEvents(): EventSource<String> = successEvents

    fun getConnectionState() : StateFlow<Boolean> = connectionState

    fun requestReset() {
        resetEvents.send(Unit)
    }

    /**
     * Uses the cached value only and does not wait for a fresh reading.
     */
    fun checkConnection() {
        if (connectionState.value) {
            // A product without a reset guide sends no event, neither success nor error.
            supportRepository.resetUrl?.also(successEvents::send)
        } else {
            errorEvents.send(Unit)
        }
    }
}
