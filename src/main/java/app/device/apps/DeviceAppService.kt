/*
 * Suspending operations on a device's apps: list the apps and their states, install, clone,
 * reorder, show and uninstall them, add widgets and set a widget's mode. Most answer untyped
 * results.
 */
package app.device.apps

import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode



interface DeviceAppService {
suspend fun getApps(): List<DeviceApp>

suspend fun getAppStates(): List<DeviceAppState>

suspend fun installApps(list: List<*>?): Any?

suspend fun cloneApp(packageName: String?, uuid: String?): Any?

suspend fun addWidget(packageName: String?): Any?

suspend fun reorderApps(list: List<*>?): Any?

suspend fun showApp(packageName: String?, uuid: String?): Any?

suspend fun uninstallApp(packageName: String?, uuid: String?): Any?

suspend fun updateWidgetMode(widget: DeviceAppWidget, mode: DeviceAppWidgetMode)
}
