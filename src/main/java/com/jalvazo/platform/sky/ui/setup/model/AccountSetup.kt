/*
 * Holds a setup time and its zone offset, with optional zone id and locale.
 */
package com.jalvazo.platform.sky.ui.setup.model

data class AccountSetup(
    val time: String,
    val timeZoneOffset: Int,
    val timeZoneId: String? = null,
    val locale: String? = null
)
