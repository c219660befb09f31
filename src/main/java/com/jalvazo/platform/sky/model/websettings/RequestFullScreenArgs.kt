/*
 * Carries a nullable id and a fullScreen flag that is false unless passed in.
 */
package com.jalvazo.platform.sky.model.websettings

data class RequestFullScreenArgs(
    val id: String?,
    val fullScreen: Boolean = false
)
