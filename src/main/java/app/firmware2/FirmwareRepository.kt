/*
 * Suspending firmware-upgrade operations: each action answers a Boolean, and the status comes as
 * the app's FirmwareUpgradeStatus.
 */
package app.firmware2

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeType

import java.net.URL


interface FirmwareRepository {
suspend fun getUpgradeStatus(): FirmwareUpgradeStatus

suspend fun uploadAndUpgrade(asset: Asset, listener: UploadListener): Boolean

suspend fun startUpgrade(type: FirmwareUpgradeType, url: URL?): Boolean

suspend fun stopUpgrade(): Boolean
}
