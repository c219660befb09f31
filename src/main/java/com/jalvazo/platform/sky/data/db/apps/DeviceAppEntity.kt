/*
 * Stores one app installed on a device together with its settings schema, widgets, actions and web
 * resources, and lets it travel through Android Parcels. writeToParcel writes every constructor
 * field in declaration order, and CREATOR.createFromParcel reads them back in exactly the same
 * order, so the two methods form one wire format and must be changed together. Nullable nested
 * objects, lists and maps are preceded by a 1/0 presence int, and lists and maps then add a size
 * int before their elements. Strings and string lists rely on Parcel's own null handling instead
 * of a flag.
 */
package com.jalvazo.platform.sky.data.db.apps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.json.CollectionElementType
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema

/**
 * Represent in database an app installed and its settings.
 */
@Keep
data class DeviceAppEntity(

        var deviceId: String,

        var packageName: String,

        var isPreinstalled: Boolean = false,

        var title: String? = null,

        var vendor: String? = null,

        var description: String? = null,

        var version: String? = null,

        var versionCode: Int = 0,

        var buildNumber: String? = null,

        var updateAvailable: UpdateAvailableEntity? = null,

        var icon: String? = null,

        @field:CollectionElementType(String::class)
        var screenshots: List<String>? = null,

        var settingsSchema: WidgetSettingsSchema? = null,

        var settingsDescriptor: List<WidgetSettingsDescriptor>? = null,

        @field:CollectionElementType(WidgetSettingsDescriptorRule::class)
        var settingsDescriptorRules: List<WidgetSettingsDescriptorRule>? = null,

        var widgetInstallLimit: Int = 0,

        var widgetMinLimit: Int = 0,

        var workingModes: List<String>? = null,

        var type: String? = null,

        var isSupported: Boolean? = null,

        @field:CollectionElementType(DeviceAppWidgetEntity::class)
        var widgets: List<DeviceAppWidgetEntity>? = emptyList(),

        @field:CollectionElementType(String::class, DeviceAppActionEntity::class)
        var actions: Map<String, DeviceAppActionEntity>? = null,

        val hasWebSettings: Boolean = false,

        var webResources: DeviceAppWebResourcesEntity? = null

) : Parcelable {
    /**
     * Returns 0, declaring that the parcelled content holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write here has a matching read in createFromParcel at the same position; inserting,
     * removing or reordering one side shifts every later field and corrupts the rest of the read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceId)
        out.writeString(packageName)
        // Booleans go out as 1 or 0 and are read back as "not zero".
        out.writeInt(if (isPreinstalled) 1 else 0)
        out.writeString(title)
        out.writeString(vendor)
        out.writeString(description)
        out.writeString(version)
        out.writeInt(versionCode)
        out.writeString(buildNumber)
        // The nested entity writes its fields inline without a class name, so the reader must call
        // UpdateAvailableEntity.CREATOR directly after seeing the flag 1.
        if (updateAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            updateAvailable?.writeToParcel(out, flags)
        }
        out.writeString(icon)
        // writeStringList encodes null itself, and createStringArrayList returns null for it, so
        // no presence flag is needed.
        out.writeStringList(screenshots)
        // Written with Java serialization; a null schema comes back as null from readSerializable.
        out.writeSerializable(settingsSchema)
        // Layout is flag, size, then elements: a list of two descriptors writes 1, 2, then two
        // parcelables, while an empty list writes 1, 0 and comes back empty rather than null.
        if (settingsDescriptor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(settingsDescriptor?.size ?: 0)
            for (settingsDescription in settingsDescriptor ?: emptyList()) {
                // writeParcelable records the element's class name before its contents, which is
                // why the reader needs a class loader for readParcelable.
                out.writeParcelable(settingsDescription, flags)
            }
        }
        if (settingsDescriptorRules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(settingsDescriptorRules?.size ?: 0)
            for (settingsDescriptionRule in settingsDescriptorRules ?: emptyList()) {
                out.writeParcelable(settingsDescriptionRule, flags)
            }
        }
        out.writeInt(widgetInstallLimit)
        out.writeInt(widgetMinLimit)
        out.writeStringList(workingModes)
        out.writeString(type)
        // Three states fit in at most two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (isSupported == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSupported ?: false) 1 else 0)
        }
        // widgets defaults to an empty list, so unless set to null it writes 1 and a size,
        // possibly 0.
        if (widgets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(widgets?.size ?: 0)
            for (widget in widgets ?: emptyList()) {
                // Widgets are written inline without a class name, matching the direct CREATOR
                // call in the reader.
                widget.writeToParcel(out, flags)
            }
        }
        if (actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val mapSize = actions?.size ?: 0
            out.writeInt(mapSize)
            // Each entry is written as its key string followed by the action's inline fields, in
            // the map's iteration order.
            actions?.forEach{
                out.writeString(it.key)
                it.value.writeToParcel(out, flags)
            }
        }
        // hasWebSettings cannot be null, so it is a single int with no presence flag.
        out.writeInt(if (hasWebSettings) 1 else 0)
        if (webResources == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            webResources?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceAppEntity> {

            override fun createFromParcel(parcel: Parcel): DeviceAppEntity {

                // Reads follow the exact order of writeToParcel; each presence flag decides
                // whether the matching payload is read at all.
                val deviceId = parcel.readString()
                val packageName = parcel.readString()
                val isPreinstalled = parcel.readInt() != 0
                val title = parcel.readString()
                val vendor = parcel.readString()
                val description = parcel.readString()
                val version = parcel.readString()
                val versionCode = parcel.readInt()
                val buildNumber = parcel.readString()
                val hasUpdateAvailable = parcel.readInt() != 0
                val updateAvailable: UpdateAvailableEntity? = if (!hasUpdateAvailable) null
                else UpdateAvailableEntity.CREATOR.createFromParcel(parcel)
                val icon = parcel.readString()
                val screenshots = parcel.createStringArrayList()
                // The cast accepts null, which readSerializable returns when a null schema was
                // written.
                val settingsSchema = parcel.readSerializable() as WidgetSettingsSchema?
                val hasSettingsDescription = parcel.readInt() != 0
                val settingsDescriptor: ArrayList<WidgetSettingsDescriptor>? = if (!hasSettingsDescription) null
                else {
                    val descriptionSize = parcel.readInt()
                    // The capacity is preallocated from the size read just before; the loop then
                    // reads that many parcelables.
                    val descriptor = ArrayList<WidgetSettingsDescriptor>(descriptionSize)
                    for (i in 0 until descriptionSize) {
                        // The class loader of DeviceAppEntity resolves the class name that
                        // writeParcelable stored for each element.
                        descriptor.add(parcel.readParcelable<WidgetSettingsDescriptor>(DeviceAppEntity::class.java.classLoader))
                    }
                    descriptor
                }
                val hasSettingsDescriptionRule = parcel.readInt() != 0
                val settingsDescriptorRules: ArrayList<WidgetSettingsDescriptorRule>? = if (!hasSettingsDescriptionRule) null
                else {
                    val rulesSize = parcel.readInt()
                    val rules = ArrayList<WidgetSettingsDescriptorRule>(rulesSize)
                    for (i in 0 until rulesSize) {
                        rules.add(parcel.readParcelable<WidgetSettingsDescriptorRule>(DeviceAppEntity::class.java.classLoader))
                    }
                    rules
                }
                val widgetInstallLimit = parcel.readInt()
                val widgetMinLimit = parcel.readInt()
                val workingModes = parcel.createStringArrayList()
                val type = parcel.readString()
                val hasIsSupported = parcel.readInt() != 0
                // Only reads the second int when the flag was 1, mirroring the three states
                // written for isSupported.
                val isSupported: Boolean? = if (!hasIsSupported) null else parcel.readInt() != 0
                val hasWidgets = parcel.readInt() != 0
                val widgets: ArrayList<DeviceAppWidgetEntity>? = if (!hasWidgets) null
                else {
                    val widgetsSize = parcel.readInt()
                    val widgets = ArrayList<DeviceAppWidgetEntity>(widgetsSize)
                    for (i in 0 until widgetsSize) {
                        widgets.add(DeviceAppWidgetEntity.CREATOR.createFromParcel(parcel))
                    }
                    widgets
                }
                val hasActions = parcel.readInt() != 0
                val actions : LinkedHashMap<String, DeviceAppActionEntity>? = if (!hasActions) null
                else {
                    val actionsSize = parcel.readInt()
                    // A LinkedHashMap keeps the entries in the order they were written, so the
                    // rebuilt map iterates like the original.
                    val actions = LinkedHashMap<String, DeviceAppActionEntity>(actionsSize)
                    for (i in 0 until actionsSize) {
                        // The key string must be read before the action, because the writer put
                        // each key ahead of its value.
                        actions[parcel.readString()] = DeviceAppActionEntity.CREATOR.createFromParcel(parcel)
                    }
                    actions
                }
                // Read unconditionally, matching the flagless int written for hasWebSettings.
                val hasWebSettings : Boolean = parcel.readInt() != 0
                val hasWebResources = parcel.readInt() != 0
                val webResources : DeviceAppWebResourcesEntity? = if (!hasWebResources) null
                else DeviceAppWebResourcesEntity.CREATOR.createFromParcel(parcel)

                // Arguments are positional and must match the constructor's parameter order, which
                // is also the parcel order.
                return DeviceAppEntity(
                        deviceId,
                        packageName,
                        isPreinstalled,
                        title,
                        vendor,
                        description,
                        version,
                        versionCode,
                        buildNumber,
                        updateAvailable,
                        icon,
                        screenshots,
                        settingsSchema,
                        settingsDescriptor,
                        settingsDescriptorRules,
                        widgetInstallLimit,
                        widgetMinLimit,
                        workingModes,
                        type,
                        isSupported,
                        widgets,
                        actions,
                        hasWebSettings,
                        webResources
                )
            }

            // Returns an array of the requested size filled with nulls, for the Parcelable
            // framework to fill.
            override fun newArray(size: Int): Array<DeviceAppEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
