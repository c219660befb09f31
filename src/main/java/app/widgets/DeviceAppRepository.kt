package app.widgets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.device.apps.DeviceAppService
import app.mapper.DeviceAppStore
import app.util2.AppLogger
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DeviceAppRepository(
    private val device: DtoNetworkDevice,
    private val apiSource: DeviceAppService,
    private val dbSource: DeviceAppStore,
    private val repoScope: CoroutineScope
) : AppWidgetRepository {

    private val appStates = MutableLiveData<List<DeviceAppState>>()
    private var refreshJob: Job? = null
    private var refreshCount = 0

    private suspend fun fetchAndCacheApps(): List<DeviceApp> {
        // Stamps each app with this device's id before caching, and returns the fetched list.
        return apiSource.getApps().onEach { it.deviceId = device.id }.apply {
            dbSource.updateApps(this)
        }
    }


    /**
     * Updates the mode of the given widget and refreshes the cached apps
     * @param widget the widget to be updated
     * @param mode the new mode to set
     */
    override suspend fun updateWidgetMode(widget: DeviceAppWidget, mode: DeviceAppWidgetMode) {
        apiSource.updateWidgetMode(widget, mode)
        fetchAndCacheApps()
    }

    /**
     * Marks the app as queued, requests its installation and reloads the app states
     */
    override suspend fun deleteWidgetById(appPackage: String) {
        val states = appStates.value.orEmpty().map {
            if (it.packageName == appPackage) {
                DeviceAppState(
                    appPackage,
                    "queued",
                    0
                )
            } else it
        }
        // Shows the app as queued before the install request; setting value directly must happen
        // on the main thread.
        appStates.value = states
        apiSource.installApps(listOf(appPackage))
        fetchAndCacheApps()
        loadWidgets()
    }

    /**
     * Adds a widget of the given app, then refreshes the cached apps and the app states
     */
    override suspend fun fetchWidget(appPackage: String) {
        apiSource.addWidget(appPackage)
        fetchAndCacheApps()
        loadWidgets()
    }

    override suspend fun findApp(appPackage: String) = dbSource.findApp(appPackage)

    override suspend fun setWidgetEnabled(appPackage: String, enabled: Boolean): List<DeviceApp> {
        val app = dbSource.fetchApp(appPackage)
        return when {
            // Disabling with a cached app skips the network; any other case fetches and recaches.
            app.isNotEmpty() && !enabled -> app
            else -> fetchAndCacheApps()
        }
    }

    override suspend fun saveWidget(widget: DeviceAppWidget) {
        try {
            apiSource.showApp(widget.appPackage, widget.id)
        } finally {
            launchWidgetRefresh(widget)
        }
    }

    private fun launchWidgetRefresh(widget: DeviceAppWidget) {
        repoScope.launch {
            // Waits 300 ms, then enables only the widget with this id across all cached apps and
            // disables every other one.
            delay(300L)
            val apps = dbSource.fetchAllApps()
            val mappedWidgets =
                apps.onEach {
                    // Apps whose widgets list is null keep null.
                    it.widgets = it.widgets?.map { appWidget ->
                        appWidget.copy(isOnScreen = appWidget.id == widget.id)
                    }?.toMutableList()
                }
            dbSource.updateApps(mappedWidgets)
        }
    }

    override suspend fun saveWidgets(widgets: List<DeviceAppWidget>) {
        apiSource.reorderApps(widgets)
        fetchAndCacheApps()
    }

    /**
     * Clones the app of the given widget and refreshes the cached apps
     * @param widget the widget to be cloned
     */
    override suspend fun updateWidget(widget: DeviceAppWidget) {
        apiSource.cloneApp(widget.appPackage, widget.id)
        fetchAndCacheApps()
    }

    /**
     * Uninstalls the app of the given widget and refreshes the cached apps
     */
    override suspend fun deleteWidget(widget: DeviceAppWidget) {
        apiSource.uninstallApp(widget.appPackage, widget.id)
        fetchAndCacheApps()
    }

    /**
     * @return get states of the all installed apps from the device
     */
    override suspend fun loadWidgets(): List<DeviceAppState> {
        val installedStates = apiSource.getAppStates()
        // To handle old clock app which might not have app widgets in api response
        val preinstalledApps = dbSource.fetchAllApps().filter { it.isPreinstalled }
        val result = installedStates.map { state ->
            // return an app without widget if:
            // * There are no widgets for old versions of clock app
            // * The state is installed
            when {
                // A preinstalled app with an empty widget list that reports "installed" is shown
                // as "UNKNOWN" with progress 0; a null widget list keeps the device state.
                preinstalledApps.find { it.packageName == state.packageName }?.widgets?.isEmpty() == true &&
                    state.state == "installed" -> DeviceAppState(
                    state.packageName,
                    "UNKNOWN",
                    0
                )
                else -> state
            }
        }
        // postValue allows this to run off the main thread.
        appStates.postValue(result)
        return result
    }

    override suspend fun getApps(forceRefresh: Boolean): List<DeviceApp> {
        val apps = dbSource.fetchAllApps()
        return when {
            // An empty cache or forceRefresh triggers a fetch.
            apps.isNotEmpty() && !forceRefresh -> apps
            else -> fetchAndCacheApps()
        }
    }

    override fun disconnect() {
        // Extra calls never push the count below zero, so a later refresh still finds zero and
        // starts a new loop.
        if (refreshCount > 0) {
            refreshCount--
        }

        if (refreshCount == 0) {
            refreshJob?.cancel()
            refreshJob = null
        }
    }

    /**
     * @return Live data for getting all apps from the Device and observing their states
     */
    override fun observeModes(): LiveData<List<DeviceAppState>> =
        repoScope.launch {
            try {
                loadWidgets()
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Unable to refresh app states", e)
            }
        }.let {
            appStates.distinctUntilChanged()
        }

    override fun observeWidgets(): LiveData<List<DeviceApp>> =
        dbSource.observeApps().distinctUntilChanged()

    override fun refresh() {
        if (refreshCount == 0) {
            refreshJob?.cancel()
            refreshJob = repoScope.launch {
                // Only the first caller starts polling; later callers just raise the count, and
                // disconnect cancels the loop once every caller has released it.
                while (isActive) {
                    // Communication errors are logged and polling goes on; any other exception
                    // ends the loop.
                    try {
                        loadWidgets()
                    } catch (e: DeviceCommunicationException) {
                        AppLogger.verbose(TAG, "Error updating app states")
                    }
                    // Polls the device every 5000 ms until the job is cancelled.
                    delay(5000)
                }
            }
        }
        refreshCount++
    }

    companion object {
        val TAG = DeviceAppRepository::class.simpleName!!
    }
}
