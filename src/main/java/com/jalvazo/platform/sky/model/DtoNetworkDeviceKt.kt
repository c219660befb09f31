/*
 * Extension helpers that switch a DtoNetworkDevice to guest credentials, or build one from a
 * JalvaZoDevice, using guest as the username when masterKey is null.
 */
@file:JvmName("DtoNetworkDeviceKt")

package com.jalvazo.platform.sky.model

fun DtoNetworkDevice.copyWithGuestKey(): DtoNetworkDevice = copy(
    username = "guest",
    password = ""
)

fun JalvaZoDevice.toDtoNetworkDevice(): DtoNetworkDevice = DtoNetworkDevice(
    username = masterKey ?: "guest",
    password = "",
    id = id,
    ip = ip,
    productCode = product.code
)
