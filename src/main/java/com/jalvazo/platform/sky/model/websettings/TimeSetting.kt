/*
 * Pairs an optional Int id with a LocalTime that stays reassignable after construction.
 */
package com.jalvazo.platform.sky.model.websettings

import java.time.LocalTime

data class TimeSetting(
    val id: Int? = null,
    var time: LocalTime? = null
)
