/*
 * A device's apps as observable LiveData, plus suspending fetch, lookup by uuid or package name,
 * and update.
 */
package app.mapper

import androidx.lifecycle.LiveData
import com.jalvazo.platform.sky.model.apps.DeviceApp



interface DeviceAppStore {

fun observeApps(): LiveData<List<DeviceApp>>

suspend fun fetchApp(uuid: String?): List<DeviceApp>

suspend fun fetchAllApps(): List<DeviceApp>

suspend fun updateApps(apps: List<DeviceApp>)

suspend fun findApp(packageName: String?): DeviceApp?
}
