/*
 * Only the AuthSettingType is required; ids, labels, state and the AuthRequest/AuthResponse pair
 * all default to null.
 */
package com.jalvazo.platform.sky.model.websettings

data class AuthSetting(
    val type: AuthSettingType,
    val modalId: String? = null,
    val displayName: String? = null,
    val state: String? = null,
    val authId: String? = null,
    val authRequest: AuthRequest? = null,
    val authResponse: AuthResponse? = null,
)
