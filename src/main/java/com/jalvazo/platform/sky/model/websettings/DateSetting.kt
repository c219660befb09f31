/*
 * Holds an optional id, a date and LocalDate min/max bounds, all null by default.
 */
package com.jalvazo.platform.sky.model.websettings

import java.time.LocalDate

data class DateSetting(
    val id: Int? = null,
    val date: LocalDate? = null,
    val dateMin: LocalDate? = null,
    val dateMax: LocalDate? = null
)
