/*
 * Maps between database entity types and the model types used elsewhere: in both directions for
 * settings, and one way for display, privacy, screen saver modes and security. The settings
 * mappers nest. A settings record maps its groups through the group mapper, which maps each option
 * through the single-setting mapper, so a change at one level flows through the others. Setting
 * type, option class and kind are written with toString and read back with each type's
 * Companion.fromString, so those two must agree for a round trip. Every method is static and
 * checks its arguments for null before reading them.
 */
package app.device.convert;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.db.device.SecurityUpdate;
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayBrightnessLimitEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayBrightnessRange;
import com.jalvazo.platform.sky.data.db.info.DisplayEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayTextStyle;
import com.jalvazo.platform.sky.data.db.settings.DeviceSettingEntity;
import com.jalvazo.platform.sky.data.db.settings.DeviceSettingGroupEntity;
import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity;
import com.jalvazo.platform.sky.model.info.BrightnessLimit;
import com.jalvazo.platform.sky.model.info.BrightnessMode;
import com.jalvazo.platform.sky.model.info.BrightnessRange;
import com.jalvazo.platform.sky.model.info.DevicePrivacy;
import com.jalvazo.platform.sky.model.info.Display;
import com.jalvazo.platform.sky.model.info.DisplayBrightness;
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig;
import com.jalvazo.platform.sky.model.info.ScreenSaverMode;
import com.jalvazo.platform.sky.model.info.Security;
import com.jalvazo.platform.sky.model.info.TextScrollType;
import com.jalvazo.platform.sky.model.settings.DeviceSetting;
import com.jalvazo.platform.sky.model.settings.DeviceSettingClass;
import com.jalvazo.platform.sky.model.settings.DeviceSettingGroup;
import com.jalvazo.platform.sky.model.settings.DeviceSettingType;
import com.jalvazo.platform.sky.model.settings.DeviceSettings;
import com.jalvazo.platform.sky.model.settings.DeviceSettingsKind;

import app.device.db.DevicePrivacyAgreement2;

import java.time.LocalTime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ModelEntityMappers {
    public static final DeviceSetting settingFromEntity(final DeviceSettingEntity entity) {
        // checkNotNullParameter throws a NullPointerException for a null argument before any
        // getter runs.
        Intrinsics.checkNotNullParameter(entity, "<this>");

        // Type and option class are stored as text and parsed back through each type's
        // Companion.fromString.
        return new DeviceSetting(
            entity.getId(),
            entity.getTitle(),
            entity.getLocalizationId(),
            DeviceSettingType.Companion.fromString(entity.getType()),
            DeviceSettingClass.Companion.fromString(entity.getOptionClass())
        );
    }

    public static final DeviceSettingEntity settingToEntity(final DeviceSetting setting) {
        Intrinsics.checkNotNullParameter(setting, "<this>");

        return new DeviceSettingEntity(
            setting.getTitle(),
            setting.getLocalizationId(),
            setting.getId(),
            setting.getType().toString(),
            setting.getOptionClass().toString()
        );
    }

    public static final DeviceSettingGroup settingGroupFromEntity(
        final DeviceSettingGroupEntity entity
    ) {
        Intrinsics.checkNotNullParameter(entity, "<this>");

        final ArrayList<DeviceSetting> options = new ArrayList<>();
        // Options keep their stored order, and each one goes through settingFromEntity.
        for (final DeviceSettingEntity option : entity.getOptions()) {
            final DeviceSetting setting = settingFromEntity(option);
            if (setting != null) {
                options.add(setting);
            }
        }

        return new DeviceSettingGroup(
            entity.getTitle(),
            entity.getLocalizationId(),
            options
        );
    }

    public static final DeviceSettingGroupEntity settingGroupToEntity(
        final DeviceSettingGroup group
    ) {
        Intrinsics.checkNotNullParameter(group, "<this>");

        final ArrayList<DeviceSettingEntity> options = new ArrayList<>();
        // Options keep their model order, and each one goes through settingToEntity.
        for (final DeviceSetting setting : group.getOptions()) {
            final DeviceSettingEntity option = settingToEntity(setting);
            if (option != null) {
                options.add(option);
            }
        }

        return new DeviceSettingGroupEntity(
            group.getTitle(),
            group.getLocalizationId(),
            options
        );
    }

    public static final DeviceSettings settingsFromEntity(final DeviceSettingsEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");

        // Kind text is parsed with DeviceSettingsKind.Companion.fromString, the reverse of the
        // toString used in settingsToEntity.
        final DeviceSettingsKind kind = DeviceSettingsKind.Companion.fromString(entity.getKind());
        final int versionCode = entity.getVersionCode();
        final ArrayList<DeviceSettingGroup> groups = new ArrayList<>();
        // Each stored group becomes a DeviceSettingGroup in order, mapping its options on the way.
        for (final DeviceSettingGroupEntity groupEntity : entity.getSettingsDescriptor()) {
            final DeviceSettingGroup group = settingGroupFromEntity(groupEntity);
            if (group != null) {
                groups.add(group);
            }
        }

        return new DeviceSettings(
            kind,
            versionCode,
            groups
        );
    }

    public static final DeviceSettingsEntity settingsToEntity(
        final DeviceSettings settings,
        final String deviceId
    ) {
        Intrinsics.checkNotNullParameter(settings, "<this>");
        // The device id is supplied by the caller and must be non-null; it is checked after the
        // settings.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");

        final String kind = settings.getKind().toString();
        final int versionCode = settings.getVersionCode();
        final ArrayList<DeviceSettingGroupEntity> groups = new ArrayList<>();
        for (final DeviceSettingGroup group : settings.getOptionGroups()) {
            final DeviceSettingGroupEntity groupEntity = settingGroupToEntity(group);
            if (groupEntity != null) {
                groups.add(groupEntity);
            }
        }

        // The device id comes from the argument and is the first constructor argument of the
        // entity.
        return new DeviceSettingsEntity(
            deviceId,
            kind,
            versionCode,
            groups
        );
    }

    public static final Display displayFromEntity(DisplayEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");

        // Limit, range and text are read once so each can be null-checked below, where a missing
        // one is replaced by defaults.
        final DisplayBrightnessLimitEntity brightnessLimit = entity.getBrightnessLimit();
        final DisplayBrightnessRange brightnessRange = entity.getBrightnessRange();
        // When text is null, scroll type comes from TextScrollType.Companion.fromString(null),
        // speed-change support is false, and title and speed are null; speed is boxed to Float so
        // it can be null.
        final DisplayTextStyle text = entity.getText();

        // A null or false screen flag both give false, a null brightness becomes 0, and AUTO needs
        // autoBrightness to be exactly TRUE, so false and null give MANUAL. A missing limit
        // becomes upper 100 and lower 0, and a missing range max 100 and min 0. For example, an
        // entity with null brightness, null autoBrightness and no limit or range maps to
        // brightness 0, MANUAL, limit 100 and 0, range 100 and 0; the third Display argument is
        // always null.
        return new Display(
            Boolean.TRUE.equals(entity.isScreenOn()),
            new DisplayBrightness(
                Objects.requireNonNullElse(entity.getBrightness(), 0),
                Intrinsics.areEqual(entity.getAutoBrightness(), Boolean.TRUE)
                    ? BrightnessMode.AUTO
                    : BrightnessMode.MANUAL,
                new BrightnessLimit(
                    brightnessLimit != null ? brightnessLimit.getUpper() : 100,
                    brightnessLimit != null ? brightnessLimit.getLower() : 0
                ),
                new BrightnessRange(
                    brightnessRange != null ? brightnessRange.getMax() : 100,
                    brightnessRange != null ? brightnessRange.getMin() : 0
                )
            ),
            null,
            new DisplayTextScrollConfig(
                TextScrollType.Companion.fromString(
                    text != null ? text.getScrollType() : null
                ),
                text != null && text.isSpeedChangeSupported(),
                text != null ? text.getTitle() : null,
                text != null ? Float.valueOf(text.getSpeed()) : null
            )
        );
    }

    public static final DevicePrivacyEntity devicePrivacyToEntity(DevicePrivacy devicePrivacy) {
        Intrinsics.checkNotNullParameter(devicePrivacy, "<this>");
        // The crash-reporting flag is passed before the analytics flag, but the analytics
        // agreement is built before the crash-reporting one; each agreement copies accepted
        // version, version and URL in that order.
        return new DevicePrivacyEntity(
            devicePrivacy.isCrashReportingEnabled(),
            devicePrivacy.isAnalyticsEnabled(),
            new DevicePrivacyAgreement2(
                devicePrivacy.getAnalyticsAgreement().getAcceptedVersion(),
                devicePrivacy.getAnalyticsAgreement().getVersion(),
                devicePrivacy.getAnalyticsAgreement().getAgreementUrl()
            ),
            new DevicePrivacyAgreement2(
                devicePrivacy.getCrashReportingAgreement().getAcceptedVersion(),
                devicePrivacy.getCrashReportingAgreement().getVersion(),
                devicePrivacy.getCrashReportingAgreement().getAgreementUrl()
            )
        );
    }


    /**
     * Converts a list of ScreenSaverModes to a map of per-mode settings
     * indexed by the screen saver mode ID. The Off mode is skipped.
     * @param modes The list of screen saver modes to convert
     * @param activeMode The mode that is marked as enabled
     * @return Map of screen saver mode IDs to their settings
     */
    public static Map<String, Map<String, Object>> screenSaverModesToMap(
            List<ScreenSaverMode> modes,
            ScreenSaverMode activeMode
    ) {
        Intrinsics.checkNotNullParameter(modes, "<this>");
        Intrinsics.checkNotNullParameter(activeMode, "activeMode");

        // LinkedHashMap keeps the modes in input order; a later mode with an id already present
        // replaces the earlier entry.
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();

        for (ScreenSaverMode mode : modes) {
            // Skip Off
            if (mode instanceof ScreenSaverMode.Off) {
                continue;
            }
            Map<String, Object> dict = new LinkedHashMap<>();
            // Compared by id, so every mode sharing the active mode's id is marked true; if the
            // active mode is Off, every entry is false.
            dict.put("enabled", Intrinsics.areEqual(mode.getId(), activeMode.getId()));

            // Only time-based modes get time keys, and only for non-null times; LocalTime.toString
            // gives forms such as 22:00, or 22:00:30 when seconds are present.
            if (mode instanceof ScreenSaverMode.TimeBased) {
                ScreenSaverMode.TimeBased timeBased = (ScreenSaverMode.TimeBased) mode;
                LocalTime start = timeBased.getStartTime();
                if (start != null) {
                    dict.put("local_start_time", start.toString());
                }
                LocalTime end = timeBased.getEndTime();
                if (end != null) {
                    dict.put("local_end_time", end.toString());
                }
            }

            // For modes Off, a and b, where b is active and time-based from 22:00 to 06:00, the
            // result is a mapped to enabled false, and b mapped to enabled true with
            // local_start_time 22:00 and local_end_time 06:00.
            result.put(mode.getId(), dict);
        }

        return result;
    }

    /**
     * Converts a Security model object to a SecurityUpdate entity.
     *
     * @param security The Security model object to convert
     * @param deviceId The ID of the device associated with the security settings
     * @return SecurityUpdate The equivalent SecurityUpdate entity
     */
    public static SecurityUpdate securityToUpdate(Security security, String deviceId) {
        Intrinsics.checkNotNullParameter(security, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");

        // Only the access value is copied from the model; the device id comes from the argument.
        return new SecurityUpdate(deviceId, security.getAccess());
    }
}
