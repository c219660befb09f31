/*
 * Optional title and button image for the authorization UI, both null by default.
 */
package com.jalvazo.platform.sky.model.websettings

data class AuthRequestUiConfig(
    val authTitle: String? = null,
    val authButtonImage: String? = null
)
