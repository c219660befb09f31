/*
 * Tracks whether a named device is online and turns that into one-shot online, offline or retry
 * events for the screen. The device LiveData is fetched once at construction, or is an empty
 * LiveData when no name is given. It is observed only between the onStart and onStop of a
 * lifecycle this object is registered with. emitConnectionState picks an event from the last value
 * seen, and the factory passes the name through the assisted factory.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.device.repository.DeviceListRepository
import app.integration.host.IntegrationScreenHost
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import com.jalvazo.platform.sky.model.JalvaZoDevice
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.runBlocking

internal class SetupWifiErrorViewModel @AssistedInject constructor(
    @Assisted deviceName: String?,
    deviceListRepository: DeviceListRepository,
    private val networkMonitor: IntegrationScreenHost,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Blocks the constructing thread until the repository returns the LiveData.
     */
    private val deviceData: LiveData<JalvaZoDevice> = runBlocking {
        if (deviceName == null) MutableLiveData<JalvaZoDevice>()
        else deviceListRepository.observeDevice(deviceName)
    }
    /**
     * Stays false until the first emission. With a null name nothing is ever emitted, so
     * emitConnectionState always sends the offline event.
     */
    private var deviceOnline = false
    private val deviceObserver = Observer<JalvaZoDevice> { device ->
        deviceOnline = device.isOnline
    }

    private val onlineEventChannel = EventChannel<Unit>()
    val onlineEvent: NavigationFlow<Unit> get() = onlineEventChannel
    private val offlineEventChannel = EventChannel<Unit>()
    val offlineEvent: NavigationFlow<Unit> get() = offlineEventChannel
    private val retryEventChannel = EventChannel<Unit>()
    val retryEvent: NavigationFlow<Unit> get() = retryEventChannel

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // observeForever is not tied to the owner, so the removal in onStop is the only thing that
        // stops updates.
        deviceData.observeForever(deviceObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        deviceData.removeObserver(deviceObserver)
    }

    fun emitConnectionState() {
        if (deviceOnline) {
            onlineEventChannel.send(Unit)
        } else {
            offlineEventChannel.send(Unit)
        }
    }

    fun retry() {
        // Called on the host before the retry event goes out.
        networkMonitor.bindViews()
        retryEventChannel.send(Unit)
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(deviceName: String?): SetupWifiErrorViewModel
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val assistedFactory: AssistedFactory, private val deviceName: String?,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the unchecked cast holds only when a
            // SetupWifiErrorViewModel is requested.
            return assistedFactory.create(deviceName) as T
        }
    }
}
