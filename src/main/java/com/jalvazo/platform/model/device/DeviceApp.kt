/*
 * Models one app installed on a device, filled from JSON through the Gson key names on each
 * property and passed between Android components as a Parcelable. The writeToParcel method and
 * CREATOR.createFromParcel form a pair that must write and read the fields in the same order.
 * Several nullable objects, lists, the map and the Boolean are written behind a 0/1 presence flag,
 * and lists and the map also carry their size. Equality and hashing use only the package name,
 * version code and widget list. The companion also filters a list of apps by working mode.
 */
package com.jalvazo.platform.model.device

import android.os.Parcel
import android.os.Parcelable
import app.json.Content
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsWebResources
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The deviceId property has no SerializedName, so Gson matches it by the property name itself.
 * Every property is a var, so any holder can change an app after it is parsed or unparcelled.
 */
data class DeviceApp(

        var deviceId: String,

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

        @SerializedName(JSON_KEY_UPDATE_AVAILABLE)
        var updateAvailable: UpdateAvailable? = null,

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
        var widgets: MutableList<DeviceAppWidget>? = mutableListOf(),

        @SerializedName(JSON_KEY_ACTIONS)
        var actions: Map<String, DeviceAppAction>? = null,

        @SerializedName(JSON_KEY_WEB_RESOURCES)
        var webResources: WidgetSettingsWebResources? = null

) : Parcelable, Content {
    // JSON_KEY_PACKAGE and JSON_KEY_TITLE are public and the other keys are private. Renaming any
    // value changes which JSON field Gson binds to that property.
    companion object {
        const val JSON_KEY_PACKAGE = "package"
        const val JSON_KEY_TITLE = "title"
        private const val JSON_KEY_VENDOR = "vendor"
        private const val JSON_KEY_PREINSTALLED = "preinstalled"
        private const val JSON_KEY_DESCRIPTION = "description"
        private const val JSON_KEY_VERSION = "version"
        private const val JSON_KEY_VERSION_CODE = "version_code"
        private const val JSON_KEY_IS_SUPPORTED = "supported"
        private const val JSON_KEY_ICON = "icon"
        private const val JSON_KEY_SCREENSHOTS = "screenshots"
        private const val JSON_KEY_SETTINGS_SCHEMA = "settings_schema"
        private const val JSON_KEY_SETTINGS_DESCRIPTOR = "settings_descriptor"
        private const val JSON_KEY_SETTINGS_DESCRIPTOR_RULES = "settings_descriptor_rules"
        private const val JSON_KEY_WIDGET_INSTALL_LIMIT = "widget_install_limit"
        private const val JSON_KEY_WIDGET_MIN_LIMIT = "widget_min_limit"
        private const val JSON_KEY_WORKING_MODES = "working_modes"
        private const val JSON_KEY_UPDATE_AVAILABLE = "update_available"
        private const val JSON_KEY_WIDGETS = "widgets"
        private const val JSON_KEY_ACTIONS = "actions"
        private const val JSON_KEY_TYPE = "type"
        private const val JSON_KEY_WEB_RESOURCES = "web_resources"

        /** Working mode enum value for screen saver application. */
        const val MODE_SCREENSAVER = "screen_saver"

        /**
         * The read order must match writeToParcel step by step, because a Parcel has no field
         * names. For example, a settingsDescriptor with two entries is read as flag 1, count 2,
         * then two parcelables. The deviceId and packageName reads use !!, so a parcel that holds
         * null there throws while it is being read.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceApp> = object : Parcelable.Creator<DeviceApp> {
            override fun createFromParcel(input: Parcel): DeviceApp {
                return DeviceApp(
                        deviceId = input.readString()!!,
                        packageName = input.readString()!!,
                        isPreinstalled = input.readInt() != 0,
                        title = input.readString(),
                        vendor = input.readString(),
                        description = input.readString(),
                        version = input.readString(),
                        versionCode = input.readInt(),
                        updateAvailable = if (input.readInt() == 0) null else UpdateAvailable.CREATOR.createFromParcel(input),
                        icon = input.readString(),
                        screenshots = input.createStringArrayList(),
                        settingsSchema = input.readSerializable() as WidgetSettingsSchema?,
                        settingsDescriptor = if (input.readInt() == 0) null else MutableList(input.readInt()) { input.readParcelable<WidgetSettingsDescriptor>(DeviceApp::class.java.classLoader)!! },
                        settingsDescriptorRules = if (input.readInt() == 0) null else MutableList(input.readInt()) { input.readParcelable<WidgetSettingsDescriptorRule>(DeviceApp::class.java.classLoader)!! },
                        widgetInstallLimit = input.readInt(),
                        widgetMinLimit = input.readInt(),
                        workingModes = input.createStringArrayList(),
                        type = input.readString(),
                        isSupported = if (input.readInt() == 0) null else (input.readInt() != 0),
                        widgets = if (input.readInt() == 0) null else MutableList(input.readInt()) { input.readParcelable<DeviceAppWidget>(DeviceApp::class.java.classLoader)!! },
                        actions = if (input.readInt() == 0) null else {
                            // A LinkedHashMap keeps the entries in the order they were written.
                            // Each entry is read as a key string followed by a DeviceAppAction
                            // parcelable, and a null key or value stops the read with an
                            // exception.
                            val actionCount = input.readInt()
                            val actionMap = LinkedHashMap<String, DeviceAppAction>(actionCount)
                            for (i in 0 until actionCount) {
                                actionMap[input.readString()!!] = input.readParcelable<DeviceAppAction>(DeviceApp::class.java.classLoader)!!
                            }
                            actionMap
                        },
                        webResources = input.readParcelable(DeviceApp::class.java.classLoader)
                )
            }

            // This gives arrays of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<DeviceApp?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null input gives an empty list and not null. Otherwise the result is a new list
         * holding, in input order, each app whose workingModes contains MODE_SCREENSAVER.
         */
        @JvmStatic
        fun getScreenSaverApps(elraVia: List<DeviceApp>?): List<DeviceApp> {
            if (elraVia == null) {
                return emptyList()
            }
            val deviceAppList: MutableList<DeviceApp> = mutableListOf()
            val size: Int = elraVia.size
            for (i in 0 until size) {
                if (elraVia[i].hasWorkingMode(MODE_SCREENSAVER)) {
                    deviceAppList.add(elraVia[i])
                }
            }
            return deviceAppList
        }
    }

    // Returns the version text before the first underscore. For example, "2.1.0_45" gives "2.1.0",
    // "2.1.0" comes back unchanged, "_45" gives an empty string, and a null version gives null.
    val versionNoVersionCode: String?
        get() {
            version?.let { version ->
                val separater = version.indexOf('_')
                return if (separater == -1) {
                    this.version
                } else {
                    version.substring(0, separater)
                }
            }
            return null
        }

    // The match is an exact, case-sensitive list lookup, and a null workingModes counts as no
    // modes at all.
    fun hasWorkingMode(@WorkingMode mode: String): Boolean {
        if (workingModes == null) return false
        val workingModes = workingModes
        return workingModes?.contains(mode) == true
    }

    // This replaces the data-class equality. deviceId, title, version and the other fields are
    // ignored, so the same package with the same versionCode and equal widget lists on two devices
    // counts as equal. The widget lists are compared element by element, in order.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeviceApp) {
            return false
        }
        val app: DeviceApp = other as DeviceApp
        if (versionCode != app.versionCode) {
            return false
        }
        if ((packageName != app.packageName)) {
            return false
        }
        return (widgets == app.widgets)
    }

    // This uses the same three fields as equals, so equal apps get equal hashes. A null widgets
    // list adds 0.
    override fun hashCode(): Int {
        var result: Int = packageName.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + (widgets?.hashCode() ?: 0)
        return result
    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Returns the first widget whose uuid equals the argument, or null when there is no match or
    // widgets is null. A null uuid matches a widget whose uuid is also null.
    fun widgetByUuid(uuid: String?): DeviceAppWidget? {
        widgets?.forEach { widget ->
            if (widget?.uuid == uuid) {
                return widget
            }
        }
        return null
    }

    // Each step here has a matching read in CREATOR.createFromParcel. Adding, removing or
    // reordering a field on one side only shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(packageName)
        dest.writeInt(if (isPreinstalled) 1 else 0)
        dest.writeString(title)
        dest.writeString(vendor)
        dest.writeString(description)
        dest.writeString(version)
        dest.writeInt(versionCode)
        // The 1 flag tells the reader to call UpdateAvailable.CREATOR directly. The nested object
        // is written inline, with no class name, so it must be read by that creator.
        if (updateAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            updateAvailable!!.writeToParcel(dest, flags)
        }
        dest.writeString(icon)
        // writeStringList writes null lists itself, and createStringArrayList reads them back as
        // null, so no separate flag is needed.
        dest.writeStringList(screenshots)
        // The schema is written with Java serialization, so WidgetSettingsSchema must be
        // Serializable for this call to work.
        dest.writeSerializable(settingsSchema)
        if (settingsDescriptor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(settingsDescriptor!!.size)
            settingsDescriptor!!.forEach { curDescriptor: WidgetSettingsDescriptor? -> dest.writeParcelable(curDescriptor, flags) }
        }
        if (settingsDescriptorRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(settingsDescriptorRules!!.size)
            settingsDescriptorRules!!.forEach { curRule: WidgetSettingsDescriptorRule? -> dest.writeParcelable(curRule, flags) }
        }
        dest.writeInt(widgetInstallLimit)
        dest.writeInt(widgetMinLimit)
        dest.writeStringList(workingModes)
        dest.writeString(type)
        // Two ints keep all three states of isSupported. Null is written as 0; true is written as
        // 1 then 1; false is written as 1 then 0.
        if (isSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSupported!!) 1 else 0)
        }
        if (widgets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(widgets!!.size)
            widgets!!.forEach { curWidget: DeviceAppWidget? -> dest.writeParcelable(curWidget, flags) }
        }
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions!!.size)
            // The entries are written in the map's own iteration order, each as its key then its
            // value. The reader rebuilds them into a LinkedHashMap in that order.
            for ((key, value) in actions!!) {
                dest.writeString(key)
                dest.writeParcelable(value, flags)
            }
        }
        // writeParcelable records the class name and handles null itself, matching the
        // readParcelable call at the end of createFromParcel.
        dest.writeParcelable(webResources, flags)
    }

    // Holds the version offered as an update. versionCode defaults to 0 but may be null, for
    // example when it is read back from a parcel whose flag was 0.
    data class UpdateAvailable(

            @SerializedName("version")
            var version: String? = null,

            @SerializedName("version_code")
            var versionCode: Int? = 0
    ) : Parcelable, Content {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateAvailable> = object : Parcelable.Creator<UpdateAvailable> {
                override fun createFromParcel(input: Parcel): UpdateAvailable {
                    return UpdateAvailable(
                            version = input.readString(),
                            versionCode = if (input.readInt() == 0) null else input.readInt()
                    )
                }

                override fun newArray(size: Int): Array<UpdateAvailable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both fields count here, and two null version codes compare as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateAvailable) {
                return false
            }
            val that = other
            if ((version != that.version)) {
                return false
            }
            return versionCode == that.versionCode
        }

        override fun hashCode(): Int {
            // This mixes both fields with the factor 31, and each null field adds 0, in line with
            // equals.
            var result = if (version != null) version!!.hashCode() else 0
            result = 31 * result + if (versionCode != null) versionCode.hashCode() else 0
            return result
        }

        /**
         * This must match the two reads in createFromParcel: the version string, then the flag
         * and, if the flag is 1, the code.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(version)
            if (versionCode == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(versionCode!!)
            }
        }

    }

    // Marks String parameters that hold a working mode, such as MODE_SCREENSAVER, and is kept at
    // runtime. It lists no allowed values, so it does not itself restrict what callers pass.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class WorkingMode
}
