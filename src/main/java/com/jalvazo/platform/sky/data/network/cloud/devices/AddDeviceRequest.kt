/*
 * Holds a device's identifiers and master key for an add-device call.
 */
package com.jalvazo.platform.sky.data.network.cloud.devices

import androidx.annotation.Keep

@Keep
data class AddDeviceRequest(
    val deviceId: String,
    val deviceSerialNumber: String,
    val uuid: String,
    val masterKey: String,
) {
    /**
     * Maps three properties to form keys; deviceId is not put in the map.
     */
    fun toFieldMap(): Map<String, String> = mapOf(
        "sn" to deviceSerialNumber,
        "UUID" to uuid,
        "master_key" to masterKey,
    )
}
