/*
 * Converts device data between Java objects and the text stored for them. Enum values map to and
 * from their constant names, secrets pass through a shared StringCipher, and lists, maps and
 * objects go to and from JSON through one shared Gson instance. Callers use the single INSTANCE,
 * but the Gson and the cipher are static, so every call shares them. setCryptoService must run
 * before encryptSecret or decryptSecret gets a non-null value, because both call the cipher
 * directly. Generic lists and maps are read through the package's TypeToken subclasses, which
 * carry the element type Gson needs, while plain objects are read by class.
 */
package app.device.convert;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.dao.MasterKey;

import app.layout.ScreenLayoutVertexEntity;

import app.secure.strings.StringCipher;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.device.DeviceTouch;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppActionEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutSizeEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutTypeEntity;
import com.jalvazo.platform.sky.data.db.settings.DeviceSettingGroupEntity;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class JsonConverter {
    private static final Gson gson = new Gson();
    /**
     * Set only by setCryptoService and null until then; being static, it is shared by every
     * caller.
     */
    private static StringCipher cryptoService;

    public static final JsonConverter INSTANCE = new JsonConverter();

    private JsonConverter() {}

    /**
     * Replaces the cipher for all callers; the parameter check rejects a null service before the
     * field changes.
     */
    public final void setCryptoService(final StringCipher service) {
        Intrinsics.checkNotNullParameter(service, "cryptoService");
        JsonConverter.cryptoService = service;
    }

    /**
     * Null passes through as null; otherwise the shared cipher decrypts the text and the result is
     * wrapped in a MasterKey.
     */
    public final MasterKey decryptSecret(final String apiKey) {
        if (apiKey == null) return null;
        return new MasterKey(JsonConverter.cryptoService.decrypt(apiKey));
    }

    @Nullable
    public final ScreenLayoutTypeEntity screenLayoutTypeFromName(
        @Nullable final String name
    ) {
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // non-null string.
        return name != null ? ScreenLayoutTypeEntity.valueOf(name) : null;
    }

    @Nullable
    public final String encryptSecret(final MasterKey key) {
        if (key == null) {
            return null;
        }
        // Encrypts the key's raw value with the shared cipher, the reverse of decryptSecret.
        return JsonConverter.cryptoService.encrypt(key.getValue());
    }

    public final DeviceAccessMode deviceAccessModeFromName(
        @NonNull final String deviceAccessMode
    ) {
        // Linear, case-sensitive search over the constants; a null or unmatched name falls through
        // to NoSuchElementException rather than the IllegalArgumentException valueOf would throw.
        for (final DeviceAccessMode mode : DeviceAccessMode.values()) {
            if (mode.name().equals(deviceAccessMode)) {
                return mode;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final String deviceAccessModeName(
        @NonNull final DeviceAccessMode deviceAccessMode
    ) {
        // Returns exactly the text deviceAccessModeFromName accepts, so the pair round-trips.
        return deviceAccessMode.name();
    }

    public final WifiAccessMode wifiAccessModeFromName(
        @NonNull final String wifiMode
    ) {
        // Same lookup rule as deviceAccessModeFromName: exact constant name, or
        // NoSuchElementException.
        for (final WifiAccessMode mode : WifiAccessMode.values()) {
            if (mode.name().equals(wifiMode)) {
                return mode;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final String wifiAccessModeName(
        @NonNull final WifiAccessMode wifiMode
    ) {
        return wifiMode.name();
    }

    public final DeviceBootMode bootModeFromName(
        @NonNull final String mode
    ) {
        // Same lookup rule as deviceAccessModeFromName: exact constant name, or
        // NoSuchElementException.
        for (final DeviceBootMode bootMode : DeviceBootMode.values()) {
            if (bootMode.name().equals(mode)) {
                return bootMode;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final String bootModeName(@NonNull final DeviceBootMode mode) {
        return mode.name();
    }

    public final Map<String, DeviceAppActionEntity> appActionMapFromJson(
        final String json
    ) {
        // Gson returns null for null or empty input instead of an empty map, so callers must
        // handle null.
        return JsonConverter.gson.fromJson(
            json, new AppActionMapType().getType()
        );
    }

    public final String actionMapToJson(
        final Map<String, DeviceAppActionEntity> actionMap
    ) {
        // A null map is written as the four-character text null, not as a Java null.
        return JsonConverter.gson.toJson(actionMap);
    }

    @Nullable
    public final List<DeviceAppWidgetEntity> appWidgetsFromJson(
        @Nullable final String json
    ) {
        // Null or empty input gives null, with no empty-list fallback.
        return JsonConverter.gson.fromJson(
            json, new AppWidgetListType().getType()
        );
    }

    public final String appWidgetsToJson(
        @Nullable final List<DeviceAppWidgetEntity> appWidgets
    ) {
        return JsonConverter.gson.toJson(appWidgets);
    }

    @NonNull
    public final List<DeviceSettingGroupEntity> settingGroupsFromJson(
        @Nullable final String json
    ) {
        // Gson returns null for null or empty input; the check below turns that into an empty
        // list, so this method never returns null.
        final List<DeviceSettingGroupEntity> groups = gson.fromJson(
            json,
            new SettingGroupListType().getType()
        );
        if (groups == null) {
            return CollectionsKt.emptyList();
        }
        return groups;
    }

    public final String settingGroupsToJson(
        final List<DeviceSettingGroupEntity> settingGroups
    ) {
        return JsonConverter.gson.toJson(settingGroups);
    }

    @Nullable
    public final DeviceTouch.Limit touchLimitFromJson(
        @Nullable final String json
    ) {
        // Null in gives null out here and in touchLimitToJson, so an absent limit round-trips as
        // null.
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, DeviceTouch.Limit.class);
    }

    @Nullable
    public final String touchLimitToJson(
        @Nullable final DeviceTouch.Limit limit
    ) {
        // Unlike the list writers, which Gson turns into the text null, this returns a real null
        // for a null limit.
        if (limit == null) {
            return null;
        }
        return JsonConverter.gson.toJson(limit);
    }

    @Nullable
    public final List<DeviceInfoInfo.DeviceFeature> deviceFeaturesFromJson(String json) {
        return JsonConverter.gson.fromJson(
            json,
            new DeviceFeatureListType().getType()
        );
    }

    @Nullable
    public final List<DeviceInfoInfo.HardwareCapability> hardwareCapabilitiesFromJson(String json) {
        return JsonConverter.gson.fromJson(
            json,
            new HardwareCapabilityListType().getType()
        );
    }

    @NonNull
    public final List<ScreenLayoutVertexEntity> deviceItemsFromJson(
        final String json
    ) {
        // Null or empty input makes Gson return null, which is replaced by an empty list below.
        final List<ScreenLayoutVertexEntity> items =
            JsonConverter.gson.fromJson(
                json,
                new DeviceItemListType().getType()
            );
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        return items;
    }

    public final String deviceItemsToJson(
        final List<ScreenLayoutVertexEntity> graph
    ) {
        return JsonConverter.gson.toJson(graph);
    }

    public final String deviceFeaturesToJson(
        final List<DeviceInfoInfo.DeviceFeature> deviceFeatures
    ) {
        return JsonConverter.gson.toJson(deviceFeatures);
    }

    /**
     * Returns null for null or empty input; there is no empty-list fallback here.
     */
    public final List<String> stringsFromJson(final String json) {
        return gson.fromJson(
            json,
            new StringListType().getType()
        );
    }

    /**
     * Values come back as Gson's default untyped forms: numbers as Double, nested objects as maps,
     * arrays as lists.
     */
    public final Map<String, Object> stringObjectMapFromJson(final String json) {
        return gson.fromJson(
            json,
            new StringObjectMapType().getType()
        );
    }

    public final String stringObjectMapToJson(final Map<String, Object> map) {
        return gson.toJson(map);
    }

    @Nullable
    public final List<DeviceInfoInfo.SoftwareCapability> softwareCapabilitiesFromJson(
        final String json
    ) {
        return JsonConverter.gson.fromJson(
            json,
            new SoftwareCapabilityListType().getType()
        );
    }

    public final String hardwareCapabilitiesToJson(
        @Nullable final List<DeviceInfoInfo.HardwareCapability> hardwareCapabilities
    ) {
        return JsonConverter.gson.toJson(hardwareCapabilities);
    }

    public final String softwareCapabilitiesToJson(
        @Nullable final List<DeviceInfoInfo.SoftwareCapability> softwareCapabilities
    ) {
        return JsonConverter.gson.toJson(softwareCapabilities);
    }

    @Nullable
    public final List<Pair<ScreenLayoutTypeEntity, ScreenLayoutSizeEntity>> screenLayoutsFromJson(
        @Nullable final
        String layoutJson
    ) {
        List<?> rawLayouts;

        // Malformed JSON yields an empty list instead of a thrown JsonSyntaxException; null or
        // empty input makes Gson return null, which the next step also turns into an empty list.
        try {
            rawLayouts = gson.fromJson(
                layoutJson,
                new ScreenLayoutListType().getType()
            );

        } catch (final JsonSyntaxException ex) {
            rawLayouts = CollectionsKt.emptyList();
        }

        final Iterable<?> layouts = rawLayouts != null ? rawLayouts : CollectionsKt.emptyList();
        // Pre-sizes the result to the element count when the input is a collection, otherwise to
        // 10.
        final ArrayList<Pair<ScreenLayoutTypeEntity, ScreenLayoutSizeEntity>> result =
            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(layouts, 10));

        for (final Object layout : layouts) {
            // Because the element type is a raw Pair, Gson fills first and second untyped: a JSON
            // string becomes a String and a JSON object a map of Double numbers, which the casts
            // below expect.
            final Pair rawLayout = (Pair) layout;
            final ScreenLayoutTypeEntity layoutType;

            // A missing first value becomes the name UNKNOWN; valueOf throws
            // IllegalArgumentException if the name is not a ScreenLayoutTypeEntity constant.
            layoutType = ScreenLayoutTypeEntity.valueOf(
                Objects.requireNonNullElse(
                    (String) rawLayout.getFirst(),
                    "UNKNOWN"
                )
            );


            final ScreenLayoutSizeEntity size;
            if (rawLayout.getSecond() != null) {
                //noinspection unchecked
                final Map<String, Double> rawSize = (Map<String, Double>) rawLayout.getSecond();
                assert rawSize != null;

                // Reads the width and height keys, defaults an absent one to 0 and truncates to
                // int; for example width 1080.7 with no height gives a size of 1080 by 0.
                size = new ScreenLayoutSizeEntity(
                    Objects.requireNonNullElse(rawSize.get("width"), (double) 0).intValue(),
                    Objects.requireNonNullElse(rawSize.get("height"), (double) 0).intValue()
                );
            } else {
                // A null second value still produces a pair with a 0 by 0 size, so the output has
                // one pair per input element.
                size = new ScreenLayoutSizeEntity(0, 0);
            }

            result.add(new Pair<>(layoutType, size));
        }

        return result;
    }

    public final String screenLayoutsToJson(
        final List<Pair<ScreenLayoutTypeEntity, ScreenLayoutSizeEntity>> layouts
    ) {
        // screenLayoutsFromJson reads each element's second value by its width and height keys, so
        // whatever this writes must keep those keys to read back.
        return JsonConverter.gson.toJson(layouts);
    }

    @Nullable
    public final List<WidgetSettingsDescriptor> widgetSettingsDescriptorsFromJson(
        final String json
    ) {
        // Returns null for null or empty input.
        return gson.fromJson(
            json,
            new WidgetSettingsDescriptorListType().getType()
        );
    }

    @Nullable
    public final List<WidgetSettingsDescriptorRule> widgetSettingsRulesFromJson(
        final String json
    ) {
        return gson.fromJson(
            json,
            new WidgetSettingsDescriptorRuleListType().getType()
        );
    }

    public final String settingsRulesToJson(
        final List<WidgetSettingsDescriptorRule> rules
    ) {
        return gson.toJson(rules);
    }

    @Nullable
    public final WidgetSettingsSchema widgetSettingsSchemaFromJson(
        final String json
    ) {
        // Null input returns null directly; otherwise Gson reads a single WidgetSettingsSchema by
        // class.
        if (json == null) {
            return null;
        }
        return gson.fromJson(
            json, WidgetSettingsSchema.class
        );
    }

    @Nullable
    public final String widgetSettingsSchemaToJson(
        @Nullable final WidgetSettingsSchema schema
    ) {
        // A null schema returns a real null rather than the text null.
        if (schema == null) {
            return null;
        }
        return gson.toJson(schema);
    }

    @Nullable
    public final String layoutTypeName(
        @NonNull final ScreenLayoutTypeEntity type
    ) {
        return type.name();
    }

    public final String capabilitiesToJson(@NonNull final List<String> capabilities) {
        return gson.toJson(capabilities);
    }

    public final String nullableListToJson(@Nullable final List<String> list) {
        // Returns a Java null for a null list, whereas capabilitiesToJson hands everything to
        // Gson.
        if (list != null) {
            return gson.toJson(list);
        }
        return null;
    }

    public final String descriptorsToJson(List<WidgetSettingsDescriptor> descriptorList) {
        return gson.toJson(descriptorList);
    }
}
