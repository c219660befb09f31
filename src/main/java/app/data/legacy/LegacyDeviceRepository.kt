/*
 * One suspending fetch of the older device's info, answering an untyped result.
 */
package app.data.legacy

import com.jalvazo.platform.sky.data.common.JalvaZoException


import org.jetbrains.annotations.NotNull

interface LegacyDeviceRepository {

suspend fun fetchDeviceInfo(): Any?
}
