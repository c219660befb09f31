/*
 * Holds a record string with an optional integer id that defaults to null.
 */
package com.jalvazo.platform.sky.model

data class SearchRecord(
    val record: String,
    val id: Int? = null
)
