/*
 * Describes an authorization token request: client credentials, grant type, scope, endpoint URLs,
 * a current token and extra headers.
 */
package com.jalvazo.platform.sky.model.websettings

/**
 * Only clientId and grantType are required; everything else defaults to null, empty or default
 * configs.
 */
data class AuthRequest(
    val clientId: String,
    val clientSecret: String? = null,
    val grantType: String,
    val scope: String? = null,
    val requestTokenUrl: String? = null,
    val authorizationUrl: String? = null,
    val redirectUri: String? = null,
    val currentToken: String? = null,
    val customTokenHeaders: List<Map<String,String>> = listOf(),
    val config: AuthRequestConfig = AuthRequestConfig(),
    val uiConfig: AuthRequestUiConfig = AuthRequestUiConfig()
)
