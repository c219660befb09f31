/*
 * One suspend sync run that yields the device settings or null.
 */
package app.sync

import com.jalvazo.platform.sky.model.settings.DeviceSettings


interface BackgroundSyncer {
suspend fun runSync(force: Boolean): DeviceSettings?
}
