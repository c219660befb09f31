/*
 * Maps device mode strings to singleton modes that each carry their string id, with Unknown
 * catching anything else.
 */
package com.jalvazo.platform.sky.model.device

sealed class DeviceMode(open val id: String) {

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Auto" becomes Unknown("Auto"); null also
         * becomes Unknown.
         */
        fun fromString(deviceMode: String?): DeviceMode {
            return when (deviceMode) {
                "screen_saver" -> ScreenSaver
                "auto" -> Auto
                "kiosk" -> Kiosk
                "manual" -> Manual
                "schedule" -> Schedule
                else -> Unknown(deviceMode ?: "")
            }
        }
    }

    object ScreenSaver : DeviceMode("screen_saver")

    object Auto : DeviceMode("auto")

    object Kiosk : DeviceMode("kiosk")

    object Manual : DeviceMode("manual")

    object Schedule : DeviceMode("schedule")

    /**
     * Keeps the unrecognized text as its id, so the original value is not lost.
     */
    data class Unknown(override val id: String) : DeviceMode(id)
}
