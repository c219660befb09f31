/*
 * Holds an app's web index URL, null by default.
 */
package com.jalvazo.platform.sky.model.apps

data class DeviceAppWebResources(
        val indexUrl: String? = null
)
