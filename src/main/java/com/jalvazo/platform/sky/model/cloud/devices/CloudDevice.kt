/*
 * Immutable snapshot of one device as described by the cloud: identifiers, product, network
 * details, user status and a master key that may be null.
 */
package com.jalvazo.platform.sky.model.cloud.devices

import com.jalvazo.platform.sky.model.device.Product

data class CloudDevice(
    val id: String,
    val deviceId: String,
    val name: String,
    val serialNumber: String,
    val product: Product,
    val platformCode: String,
    val localAddress: String,
    val isContrafact: Boolean,
    val ssid: String,
    val userStatus: UserStatus,
    val masterKey: String?
)
