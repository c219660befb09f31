/*
 * Holds three strings (slug, title and type) and compares them by value.
 */
package com.jalvazo.platform.sky.model

data class ShapeType(
    val slug: String,
    val title: String,
    val type: String
)
