/*
 * Holds nullable token strings plus an expiry stored as a Long; every field defaults to null.
 */
package com.jalvazo.platform.sky.model.websettings

data class AuthResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresInAsUnixEpoch: Long? = null,
    val type: String? = null
)
