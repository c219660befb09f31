/*
 * Pairs a user's id, key and optional name with group, origin and status.
 */
package com.jalvazo.platform.sky.model

data class DeviceUser(
    val id: String,
    val group: UserGroup,
    val key: String,
    val name: String?,
    val origin: UserOrigin,
    val status: UserStatus
)
