/*
 * An app action whose natural order follows its index.
 */
package com.jalvazo.platform.sky.model.apps

data class DeviceAppAction(
    val id: String,
    val index: Int,
    val title: String,
    val iconUrl: String?
) : Comparable<DeviceAppAction> {
    /**
     * Only index is compared, so actions with equal index sort as equal.
     */
    override fun compareTo(other: DeviceAppAction) = when {
        this.index == other.index -> 0
        this.index < other.index -> -1
        else -> 1
    }
}
