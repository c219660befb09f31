package com.jalvazo.platform.sky.model.diagnostics

/**
 * Diagnostic information about Sky app
 *
 * @property version Sky app version.
 * @property mobileDevice Current mobile device.
 * @property osVersion Current mobile device OS version.
 * @property webViewVersion WebView version.
 */
data class AppDiagnosticInfo(
    val version: String,
    val mobileDevice: String,
    val osVersion: String,
    val webViewVersion: String
)
