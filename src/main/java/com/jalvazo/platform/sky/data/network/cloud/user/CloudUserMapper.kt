/*
 * Converts the cloud's profile response into a CloudUser, filling absent text fields with empty
 * strings.
 */
@file:JvmName("CloudUserMapper")

package com.jalvazo.platform.sky.data.network.cloud.user

import cloud.CloudDeviceMapper
import com.jalvazo.platform.sky.model.CloudUser

/**
 * Email counts as confirmed only when emailConfirmation is exactly 1; a missing subscriptions map
 * gives null subscriptions.
 */
fun UserInfoResource.toCloudUser(): CloudUser =
    CloudUser(
        email ?: "", name ?: "", apiKey ?: "", id.toString(),
        // Devices keep the response order.
        devices?.map { CloudDeviceMapper.toCloudDevice(it) } ?: emptyList(),
        subscriptions?.let { CloudUser.Subscriptions(it["news"], it["promotions"]) }, newEmail,
        emailConfirmation == 1, hasPrivateApps
    )
