/*
 * Holds clock mode, UTC time and timezone, all as unparsed strings.
 */
package com.jalvazo.platform.sky.model.info

data class Clock(
    val mode: String,
    val time_utc: String,
    val timezone: String
)
