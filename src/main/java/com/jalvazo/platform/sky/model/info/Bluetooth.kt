/*
 * Carries Bluetooth flags, name and address, plus nested LowEnergy details.
 */
package com.jalvazo.platform.sky.model.info

data class Bluetooth(
    val active: Boolean,
    val address: String,
    val available: Boolean,
    val discoverable: Boolean,
    val low_energy: LowEnergy,
    val name: String,
    val pairable: Boolean
)
