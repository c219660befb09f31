package app.mapper

import androidx.lifecycle.LiveData



/**
 * Methods taking a Continuation are Kotlin suspend functions as seen from Java.
 */
interface DeviceAppStore {

fun observeApps(): LiveData<*>?

suspend fun fetchApp(uuid: String?): Any?

suspend fun fetchAllApps(): Any?

suspend fun updateApps(apps: List<*>?): Any?

suspend fun removeApp(packageName: String?): Any?
}
