/*
 * Pairs an optional String id with a TimeZone that can be reassigned after construction.
 */
package com.jalvazo.platform.sky.model.websettings

import java.util.TimeZone

data class TimeZoneSetting(
    val id: String? = null,
    var timeZone: TimeZone? = null
)
