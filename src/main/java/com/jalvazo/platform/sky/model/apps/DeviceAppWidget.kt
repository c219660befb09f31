/*
 * Describes one widget with its modes and mutable settings; widgets compare by index alone, so
 * sorting yields index order.
 */
package com.jalvazo.platform.sky.model.apps

data class DeviceAppWidget(
    val index: Int,
    val id: String,
    val appPackage: String,
    val isOnScreen: Boolean,
    val modes: List<DeviceAppWidgetMode>,
    var settings: Map<String, Any>,
) : Comparable<DeviceAppWidget> {
    override fun compareTo(other: DeviceAppWidget): Int {
        return if (index == other.index) {
            0
        } else if (index < other.index) {
            -1
        } else {
            1
        }
    }

    /**
     * Yields null when the "_title" key is absent; a non-String value under that key throws
     * ClassCastException.
     */
    fun getTitle() = settings["_title"] as String?
}
