/*
 * Exposes a device's preinstalled apps to the UI, merged with their per-app states, and handles
 * install and selection requests. One repository created for the device supplies both the app list
 * and the state list. The app list is filtered to preinstalled entries and sorted, and mergedApps
 * combines it with the states through two observer objects that both call buildItems. Actions
 * report back through Event-wrapped LiveData, while onStart and onStop refresh and disconnect the
 * repository.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.elravia.DeviceAppListItem
import app.di5.WidgetDeviceFactory
import app.lifecycle2.Event
import app.network.errors.CommunicationError
import app.widgets.AppWidgetRepository
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.apps.DeviceApp
import kotlinx.coroutines.launch

class ElraViaViewModel(
        elraViaRepoProvider: WidgetDeviceFactory,
        private val analytics: AnalyticsTracker,
        private val device: DtoNetworkDevice) : ViewModel(), DefaultLifecycleObserver {

    private val mutableSelectedApp = MutableLiveData<Event<DeviceApp>>()
    val selectedApp: LiveData<Event<DeviceApp>> = mutableSelectedApp

    private val mutableStatus = MutableLiveData<Event<CommunicationError>>()
    val status: LiveData<Event<CommunicationError>> = mutableStatus

    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = mutableResult

    /**
     * Created once per view model for the given device, and every source and action below goes
     * through it.
     */
    private val appsRepository: AppWidgetRepository = elraViaRepoProvider.createWidgetDevice(device)

    /**
     * Recomputed on each app list emission: apps that are not preinstalled are dropped, then
     * appComparator orders the rest.
     */
    internal val sortedPreinstalledApps: LiveData<List<DeviceApp>> =
        appsRepository.observeWidgets().map { apps ->
            apps.filter { it.isPreinstalled }.sortedWith(appComparator)
        }

    internal val elraVia: LiveData<List<DeviceAppState>> = appsRepository.observeModes()

    /**
     * Built on first access. Each observer recomputes the whole list from its new value and the
     * other source's current value, so states that arrive before any app list give an empty list.
     */
    val mergedApps: LiveData<List<DeviceAppListItem>> by lazy {
        MediatorLiveData<List<DeviceAppListItem>>().apply {
            addSource(sortedPreinstalledApps, PreinstalledAppsObserver(this, this@ElraViaViewModel))
            addSource(elraVia, ElraViaObserver(this, this@ElraViaViewModel))
        }
    }

    /**
     * Looks only in the last loaded sorted list, so an unknown package or no list yet does
     * nothing. Analytics is logged only when fetchWidget returns without
     * DeviceCommunicationException; that exception posts its error to status instead.
     */
    fun installApp(packageName: String) {

        sortedPreinstalledApps.value
                ?.firstOrNull { it.packageName == packageName }
                ?.let { app ->
                    // Apps not marked as supported only signal the result and reload the list
                    if (app.isSupported != true) {
                        mutableResult.postValue(Event(Unit))
                        viewModelScope.launch { loadElraVia(false) }
                    } else {
                        viewModelScope.launch {
                            try {
                                appsRepository.fetchWidget(app.packageName)
                                analytics.logEvent(AppEvent.InstallApp(app.packageName, AppEvent.AppSource.BUILT_IN))
                            } catch (e: DeviceCommunicationException) {
                                mutableStatus.postValue(Event(e.communicationError))
                            }
                        }
                    }
                }
    }

    fun selectApp(packageName: String) {
        sortedPreinstalledApps.value
                ?.firstOrNull { it.packageName == packageName }
                ?.let { mutableSelectedApp.postValue(Event(it)) }
    }

    /**
     * Passes false for this device's id to setWidgetEnabled and returns the preinstalled apps from
     * its result in comparator order.
     */
    private suspend fun loadElraVia(enabled: Boolean) = appsRepository.setWidgetEnabled(device.id, enabled)
            .filter { it.isPreinstalled }
            .sortedWith(appComparator)

    // Supported apps first, then ordered by title
    private object AppOrderComparator : Function0<Comparator<DeviceApp>> {
        override fun invoke() = Comparator<DeviceApp> { app1, app2 ->

            when {
                // For example, supported true against null or false gives -1, so the supported app
                // comes first.
                app1?.isSupported != app2?.isSupported -> if (app1?.isSupported == true) -1 else 1
                // With equal support, titles compare case-sensitively: "Beta" against "Alpha" is
                // positive, so Alpha sorts first. A null second title counts as empty, and a null
                // first title gives 0.
                app1 != null -> app1.title?.compareTo(app2?.title ?: "") ?: 0
                else -> 0
            }
        }
    }

    private val appComparator by lazy(AppOrderComparator)

    /**
     * Keeps the order of preinstalledApps and attaches the first state with the same package name,
     * or null. For example, apps [A, B] with states [B] give A with null and B with B's state, and
     * null apps give an empty list.
     */
    internal fun buildItems(preinstalledApps: List<DeviceApp>?, elraViaStates: List<DeviceAppState>?): List<DeviceAppListItem> = preinstalledApps?.let { apps ->
        apps.map { app ->
            DeviceAppListItem(
                    app.packageName,
                    app.title ?: "",
                    app.vendor ?: "",
                    app.isSupported ?: false,
                    app.icon,
                    elraViaStates?.firstOrNull { it.packageName == app.packageName },
                    app.type
            )
        }
    } ?: emptyList()

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel
    }

    class Factory(private val assistedFactory: com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel.AssistedFactory, private val device: DtoNetworkDevice) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) = assistedFactory.create(device) as T
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        appsRepository.refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        appsRepository.disconnect()

    }
}
