/*
 * Two kinds of access to a device's apps and widgets. observeWidgets and observeModes return
 * LiveData lists that callers watch for changes. The remaining calls fetch, save, update or delete
 * once and return when done, except disconnect and refresh, which are plain calls returning at
 * once.
 */
package app.widgets

import androidx.lifecycle.LiveData
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode

/**
 * A device's apps and widgets, as DeviceAppRepository serves them (suspend functions; the Java form
 * took Continuations).
 */
interface AppWidgetRepository {
    fun disconnect()

    suspend fun deleteWidget(widget: DeviceAppWidget)

    /**
     * Deletes by package name instead of by widget object.
     */
    suspend fun deleteWidgetById(appPackage: String)

    fun observeWidgets(): LiveData<List<DeviceApp>>

    fun observeModes(): LiveData<List<DeviceAppState>>

    /**
     * forceRefresh defaults to false, so a bare getApps() passes false.
     */
    suspend fun getApps(forceRefresh: Boolean = false): List<DeviceApp>

    fun refresh()

    suspend fun fetchWidget(appPackage: String)

    suspend fun saveWidgets(widgets: List<DeviceAppWidget>)

    suspend fun loadWidgets(): List<DeviceAppState>

    suspend fun saveWidget(widget: DeviceAppWidget)

    suspend fun updateWidgetMode(widget: DeviceAppWidget, mode: DeviceAppWidgetMode)

    suspend fun updateWidget(widget: DeviceAppWidget)

    /**
     * May return null when no app matches the package.
     */
    suspend fun findApp(appPackage: String): DeviceApp?

    suspend fun setWidgetEnabled(appPackage: String, enabled: Boolean): List<DeviceApp>
}
