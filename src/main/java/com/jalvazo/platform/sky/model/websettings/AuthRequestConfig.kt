/*
 * Toggles for building the token request; defaults put auth in the body, not the header, and
 * include the redirect URI.
 */
package com.jalvazo.platform.sky.model.websettings

data class AuthRequestConfig(
    val isUseClientKeyInsteadOfClientId: Boolean = false,
    val isUseRedirectUriOnTokenRetrieval: Boolean = true,
    val isSendAccessTokenReqAuthInBody: Boolean = true,
    val isSendAccessTokenReqAuthInHeader: Boolean = false
)
