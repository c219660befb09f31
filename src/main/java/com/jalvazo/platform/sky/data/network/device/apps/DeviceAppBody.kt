/*
 * Describes one app on a device, filled by Gson from JSON and passed between Android components as
 * a Parcelable. Gson maps each constructor property to the JSON key in its @SerializedName.
 * writeToParcel flattens the properties in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must always be changed together. Most nullable objects and
 * collections are preceded by a 0/1 presence int, and collections also carry a size.
 */
package com.jalvazo.platform.sky.data.network.device.apps

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsWebResources
import java.util.ArrayList
import java.util.LinkedHashMap

@Keep
data class DeviceAppBody(
    @SerializedName(JSON_KEY_PACKAGE)
    var packageName: String,
    @SerializedName(JSON_KEY_PREINSTALLED)
    var isPreinstalled: Boolean = false,
    @SerializedName(JSON_KEY_TITLE)
    var title: String? = null,
    @SerializedName(JSON_KEY_VENDOR)
    var vendor: String? = null,
    @SerializedName(JSON_KEY_DESCRIPTION)
    var description: String? = null,
    @SerializedName(JSON_KEY_VERSION)
    var version: String? = null,
    @SerializedName(JSON_KEY_VERSION_CODE)
    var versionCode: Int = 0,
    @SerializedName(JSON_KEY_BUILD_NUMBER)
    var buildNumber: String = "",
    @SerializedName(JSON_KEY_UPDATE_AVAILABLE)
    var updateAvailable: UpdateAvailableBody? = null,
    @SerializedName(JSON_KEY_ICON)
    var icon: String? = null,
    @SerializedName(JSON_KEY_SCREENSHOTS)
    var screenshots: List<String>? = null,
    @SerializedName(JSON_KEY_SETTINGS_SCHEMA)
    var settingsSchema: WidgetSettingsSchema? = null,
    @SerializedName(JSON_KEY_SETTINGS_DESCRIPTOR)
    var settingsDescriptor: List<WidgetSettingsDescriptor>? = null,
    @SerializedName(JSON_KEY_SETTINGS_DESCRIPTOR_RULES)
    var settingsDescriptorRules: List<WidgetSettingsDescriptorRule>? = null,
    @SerializedName(JSON_KEY_WIDGET_INSTALL_LIMIT)
    var widgetInstallLimit: Int = 0,
    @SerializedName(JSON_KEY_WIDGET_MIN_LIMIT)
    var widgetMinLimit: Int = 0,
    @SerializedName(JSON_KEY_WORKING_MODES)
    var workingModes: List<String>? = null,
    @SerializedName(JSON_KEY_TYPE)
    var type: String? = null,
    @SerializedName(JSON_KEY_IS_SUPPORTED)
    var isSupported: Boolean? = null,
    @SerializedName(JSON_KEY_WIDGETS)
    var widgets: List<DeviceAppWidgetBody>? = ArrayList(),
    @SerializedName(JSON_KEY_ACTIONS)
    var actions: Map<String, DeviceAppActionBody>? = null,
    @SerializedName(JSON_KEY_WEB_RESOURCES)
    var webResources: WidgetSettingsWebResources? = null,
) : Parcelable {

    // Only the first three constants are public; the private keys are used solely by the
    // annotations above.
    companion object {
        const val JSON_KEY_PACKAGE = "package"
        const val JSON_KEY_TITLE = "title"
        const val MODE_SCREENSAVER = "screen_saver"

        private const val JSON_KEY_PREINSTALLED = "preinstalled"
        private const val JSON_KEY_VENDOR = "vendor"
        private const val JSON_KEY_DESCRIPTION = "description"
        private const val JSON_KEY_VERSION = "version"
        private const val JSON_KEY_VERSION_CODE = "version_code"
        private const val JSON_KEY_BUILD_NUMBER = "build_number"
        private const val JSON_KEY_UPDATE_AVAILABLE = "update_available"
        private const val JSON_KEY_ICON = "icon"
        private const val JSON_KEY_SCREENSHOTS = "screenshots"
        private const val JSON_KEY_SETTINGS_SCHEMA = "settings_schema"
        private const val JSON_KEY_SETTINGS_DESCRIPTOR = "settings_descriptor"
        private const val JSON_KEY_SETTINGS_DESCRIPTOR_RULES = "settings_descriptor_rules"
        private const val JSON_KEY_WIDGET_INSTALL_LIMIT = "widget_install_limit"
        private const val JSON_KEY_WIDGET_MIN_LIMIT = "widget_min_limit"
        private const val JSON_KEY_WORKING_MODES = "working_modes"
        private const val JSON_KEY_TYPE = "type"
        private const val JSON_KEY_IS_SUPPORTED = "supported"
        private const val JSON_KEY_WIDGETS = "widgets"
        private const val JSON_KEY_ACTIONS = "actions"
        private const val JSON_KEY_WEB_RESOURCES = "web_resources"

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAppBody> = object : Parcelable.Creator<DeviceAppBody> {

            // Each read consumes the next value, so one step out of order shifts every later
            // field. packageName and buildNumber are cast to non-null String because the writer
            // stores non-null values there, and a null in those slots would throw.
            override fun createFromParcel(parcel: Parcel): DeviceAppBody {
                return DeviceAppBody(
                    packageName = parcel.readString() as String,
                    isPreinstalled = parcel.readInt() != 0,
                    title = parcel.readString(),
                    vendor = parcel.readString(),
                    description = parcel.readString(),
                    version = parcel.readString(),
                    versionCode = parcel.readInt(),
                    buildNumber = parcel.readString() as String,
                    updateAvailable = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // When the flag is 1, the UpdateAvailableBody fields follow inline with no
                        // class name, matching it.writeToParcel in the writer.
                        UpdateAvailableBody.CREATOR.createFromParcel(parcel)
                    },
                    icon = parcel.readString(),
                    screenshots = parcel.createStringArrayList(),
                    settingsSchema = parcel.readSerializable() as WidgetSettingsSchema?,
                    settingsDescriptor = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val array = ArrayList<WidgetSettingsDescriptor>(size)
                        for (i in 0 until size) {
                            // readParcelable reads the class name that writeParcelable stored and
                            // resolves it with this class's loader.
                            array.add(parcel.readParcelable(DeviceAppBody::class.java.classLoader) as WidgetSettingsDescriptor)
                        }
                        array
                    },
                    settingsDescriptorRules = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val array = ArrayList<WidgetSettingsDescriptorRule>(size)
                        for (i in 0 until size) {
                            array.add(parcel.readParcelable(DeviceAppBody::class.java.classLoader) as WidgetSettingsDescriptorRule)
                        }
                        array
                    },
                    widgetInstallLimit = parcel.readInt(),
                    widgetMinLimit = parcel.readInt(),
                    workingModes = parcel.createStringArrayList(),
                    type = parcel.readString(),
                    isSupported = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    widgets = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val array = ArrayList<DeviceAppWidgetBody>(size)
                        for (i in 0 until size) {
                            array += DeviceAppWidgetBody.CREATOR.createFromParcel(parcel)
                        }
                        array
                    },
                    actions = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order the writer iterated them.
                        // Each entry is a key string followed by an inline action body.
                        val map = LinkedHashMap<String, DeviceAppActionBody>(size)
                        for (i in 0 until size) {
                            map[parcel.readString() as String] =
                                DeviceAppActionBody.CREATOR.createFromParcel(parcel)
                        }
                        map
                    },
                    webResources = parcel.readParcelable(DeviceAppBody::class.java.classLoader)
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // requires.
            override fun newArray(size: Int): Array<DeviceAppBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero means the contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // Writes every field in the order createFromParcel reads them back, with one slot per
    // constructor property.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isPreinstalled) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(vendor)
        parcel.writeString(description)
        parcel.writeString(version)
        parcel.writeInt(versionCode)
        parcel.writeString(buildNumber)
        // also only binds the nullable property to it. The flag is written first so the reader
        // knows whether a body follows.
        updateAvailable.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(icon)
        // writeStringList encodes null itself, and createStringArrayList returns null for it, so
        // no flag is needed.
        parcel.writeStringList(screenshots)
        // The schema goes through Java serialization, so its type must be Serializable. The reader
        // casts the result back to WidgetSettingsSchema?.
        parcel.writeSerializable(settingsSchema)
        settingsDescriptor.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // writeParcelable prefixes each item with its class name. The widgets and actions
                // below are instead written inline without one.
                it.forEach { item -> parcel.writeParcelable(item, flags) }
            }
        }
        settingsDescriptorRules.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Rules use the same flag, size and named-parcelable layout as the descriptors
                // above.
                it.forEach { item -> parcel.writeParcelable(item, flags) }
            }
        }
        parcel.writeInt(widgetInstallLimit)
        parcel.writeInt(widgetMinLimit)
        parcel.writeStringList(workingModes)
        parcel.writeString(type)
        isSupported.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The inner int holds the actual Boolean and is written only when a value is
                // present.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        widgets.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Widgets are written inline, so the reader must call DeviceAppWidgetBody.CREATOR
                // directly for exactly it.size items.
                it.forEach { item -> item.writeToParcel(parcel, flags) }
            }
        }
        actions.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // The map's iteration order sets the order of the pairs in the parcel, and the
                // reader restores it into a LinkedHashMap.
                it.forEach { (key, item) ->
                    parcel.writeString(key)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        webResources.also {
            // A null webResources is handled inside writeParcelable, which matches the plain
            // readParcelable call in the reader.
            parcel.writeParcelable(it, flags)
        }
    }
}
