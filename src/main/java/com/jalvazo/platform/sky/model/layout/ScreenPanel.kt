package com.jalvazo.platform.sky.model.layout

/**
 * Information about panel mounted on the device
 */
data class ScreenPanel(val address: String, val type: Type, val uuid: String) {
    sealed class Type {
        object S37X8 : Type()
        object T64 : Type()
        /**
         * Keeps the raw type string for panel types without their own object.
         */
        data class Unknown(val value: String) : Type()
    }
}
