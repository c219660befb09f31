/*
 * Describes one app on a device: its metadata, widgets, actions and the working modes it supports.
 * Helpers answer whether the app runs in a given mode, find a widget by id and build a display
 * version string. A separate helper filters a list of apps down to screen-saver apps.
 */
package com.jalvazo.platform.sky.model.apps

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.DeviceMode

data class DeviceApp(
    var deviceId: String = "",
    var packageName: String,
    var isPreinstalled: Boolean = false,
    var title: String? = null,
    var vendor: String? = null,
    var description: String? = null,
    var version: Version? = null,
    var versionCode: Int = 0,
    var buildNumber: String? = null,
    var icon: String? = null,
    var screenshots: List<String>? = null,
    var widgetInstallLimit: Int = 0,
    var widgetMinLimit: Int = 0,
    var workingModes: List<DeviceMode>? = null,
    var type: String? = null,
    var isSupported: Boolean? = null,
    var widgets: List<DeviceAppWidget>? = ArrayList(),
    var actions: List<DeviceAppAction>,
    val hasWebSettings: Boolean = false,
    val webResources: DeviceAppWebResources? = null
) {
    fun hasWorkingMode(mode: DeviceMode): Boolean {
        // A null mode list counts as supporting no mode, so this returns false.
        return workingModes != null && workingModes!!.contains(mode)
    }

    /**
     * Returns null when widgets is null or no widget id matches.
     */
    fun widgetById(uuid: String) = widgets?.firstOrNull { widget -> widget.id == uuid }

    /**
     * These three are declared in the body, so they stay fixed at null or empty and equals,
     * hashCode and copy ignore them.
     */
    val settingsSchema: WidgetSettingsSchema? = null

    val settingsDescriptor: List<WidgetSettingsDescriptor> = emptyList()

    val settingsDescriptorRules: List<WidgetSettingsDescriptorRule> = emptyList()

    /**
     * Given version text "1.2" and buildNumber "45", this yields "1.2 (45)"; without a build
     * number it is the version text alone.
     */
    val versionString: String get() = buildNumber?.let { "$version ($buildNumber)" } ?: version.toString()

    /**
     * Ignores the receiver and keeps the input order; a null list gives an empty result.
     */
    fun getScreenSaverApps(elraVia: List<DeviceApp>?): List<DeviceApp> {
        if (elraVia == null) {
            return emptyList()
        }
        val screenSaverApps = ArrayList<DeviceApp>()
        for (i in elraVia.indices) {
            if (elraVia[i].hasWorkingMode(DeviceMode.ScreenSaver)) {
                screenSaverApps.add(elraVia[i])
            }
        }
        return screenSaverApps
    }
}
