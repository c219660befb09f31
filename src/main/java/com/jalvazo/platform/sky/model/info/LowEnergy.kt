/*
 * Groups three non-null Boolean flags: active, advertising and connectable.
 */
package com.jalvazo.platform.sky.model.info

data class LowEnergy(
    val active: Boolean,
    val advertising: Boolean,
    val connectable: Boolean
)
