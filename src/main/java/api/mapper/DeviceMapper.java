/*
 * Converts device network response bodies into the app's device model objects, and a few model
 * objects back into request bodies, through one stateless singleton. Each public method maps one
 * kind of object. Methods that handle collections loop over them and hand each element to a
 * single-item mapper on INSTANCE. Settings descriptors pass from the body to groups to individual
 * settings, and a firmware status passes through the state mapper and the error mapper. Every time
 * field is formatted or parsed with a SimpleDateFormat created for that call. Unknown firmware
 * states and setup codes fall back to UNKNOWN instead of failing.
 */
package api.mapper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.model.device.DeviceWifiListItem;
import com.jalvazo.platform.model.notifications.NotificationsConfig;
import com.jalvazo.platform.model.notifications.LanvoVelConfig;
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UpdateFirmwareStatusResponse;
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.DisplayResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.FirmwareUpgradeCheckResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.GuiIndicatorsConfigRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.LanguagesResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.PrivacyResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.RegionsResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.SecurityRequestBody;
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothLanvoVelResponse;
import com.jalvazo.platform.sky.data.network.device.responses.BluetoothNotificationsResponse;
import com.jalvazo.platform.sky.data.network.device.responses.DeviceNotificationsStateResponse;
import com.jalvazo.platform.sky.data.network.device.responses.NotificationSoundResponse;
import com.jalvazo.platform.sky.data.network.device.responses.SetupStatusResponse;
import com.jalvazo.platform.sky.data.network.device.responses.SupportedAppResponse;
import com.jalvazo.platform.sky.data.network.device.responses.WifiListItemResponse;
import com.jalvazo.platform.sky.data.network.device.responses.WifiResponse;
import com.jalvazo.platform.sky.data.network.device.settings.DeviceSettingGroupResponse;
import com.jalvazo.platform.sky.data.network.device.settings.DeviceSettingResponse;
import com.jalvazo.platform.sky.data.network.device.settings.DeviceSettingsResponseBody;
import com.jalvazo.platform.sky.data.network.device.setup.ActivateUserResponseBody;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeCheckState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;
import com.jalvazo.platform.sky.model.info.BrightnessLimit;
import com.jalvazo.platform.sky.model.info.BrightnessMode;
import com.jalvazo.platform.sky.model.info.BrightnessRange;
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig;
import com.jalvazo.platform.sky.model.info.DeviceLanguages;
import com.jalvazo.platform.sky.model.info.DevicePrivacy;
import com.jalvazo.platform.sky.model.info.DevicePrivacyAgreement;
import com.jalvazo.platform.sky.model.info.DeviceRegions;
import com.jalvazo.platform.sky.model.info.Display;
import com.jalvazo.platform.sky.model.info.DisplayArea;
import com.jalvazo.platform.sky.model.info.DisplayBrightness;
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig;
import com.jalvazo.platform.sky.model.info.FirmwareUpgradeConfig;
import com.jalvazo.platform.sky.model.info.Security;
import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.TextScrollType;
import com.jalvazo.platform.sky.model.settings.DeviceSetting;
import com.jalvazo.platform.sky.model.settings.DeviceSettingClass;
import com.jalvazo.platform.sky.model.settings.DeviceSettingGroup;
import com.jalvazo.platform.sky.model.settings.DeviceSettingType;
import com.jalvazo.platform.sky.model.settings.DeviceSettings;
import com.jalvazo.platform.sky.model.settings.DeviceSettingsKind;
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus;
import com.jalvazo.platform.sky.ui.setup.model.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.util2.AppLogger;

public final class DeviceMapper {
    /**
     * The single shared instance, and the receiver for every internal call. The class keeps no
     * fields apart from this one, and each time formatter is created per call, so calls share no
     * mutable state.
     */
    public static final DeviceMapper INSTANCE = new DeviceMapper();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DeviceMapper() {
    }

    /**
     * Builds one setting. The type and class strings are resolved through each enum companion's
     * fromString. The model constructor takes the title before the localization id, which is the
     * reverse of the order they are read here.
     */
    private final DeviceSetting toDeviceSetting(DeviceSettingResponse responseObject) {
        String id = responseObject.getId();
        String localizationId = responseObject.getLocalizationId();
        String title = responseObject.getTitle();
        DeviceSettingType fromString = DeviceSettingType.Companion.fromString(responseObject.getType());
        DeviceSettingClass fromString2 = DeviceSettingClass.Companion.fromString(responseObject.getClassName());
        return new DeviceSetting(id, title, localizationId, fromString, fromString2);
    }

    /**
     * Maps the options in order through toDeviceSetting. The list is presized to the options'
     * size, or to 10 when the iterable is not a Collection.
     */
    private final DeviceSettingGroup toDeviceSettingGroup(DeviceSettingGroupResponse responseObject) {
        String title = responseObject.getTitle();
        String localizationId = responseObject.getLocalizationId();
        Iterable<DeviceSettingResponse> options = responseObject.getOptions();
        ArrayList<DeviceSetting> arrayList = new ArrayList<DeviceSetting>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (DeviceSettingResponse it : options) {
            arrayList.add(INSTANCE.toDeviceSetting(it));
        }
        return new DeviceSettingGroup(title, localizationId, arrayList);
    }

    /**
     * A null auto-upgrade time gives a null time field. Otherwise the time is formatted as 24-hour
     * HH:mm:ss in the JVM default time zone, so half past three in the afternoon becomes
     * "15:30:00". toFirmwareUpgradeConfig parses with the same pattern and zone, so the two
     * round-trip.
     */
    public final AutoUpdateRequestBody toAutoUpdateRequestBody(FirmwareUpgradeConfig config) {
        // checkNotNullParameter throws at once on a null argument, naming "<this>" as the
        // parameter.
        Intrinsics.checkNotNullParameter(config, "<this>");
        boolean isAutoUpdateEnabled = config.isAutoUpdateEnabled();
        String str = null;
        if (!(config.getTimeOfAutoUpgrade() != null)) {
            return new AutoUpdateRequestBody(isAutoUpdateEnabled, str);
        }
        // Locale.US keeps the formatted digits and separators independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Date timeOfAutoUpgrade = config.getTimeOfAutoUpgrade();
        str = simpleDateFormat.format(timeOfAutoUpgrade);
        return new AutoUpdateRequestBody(isAutoUpdateEnabled, str);
    }

    /**
     * Carries the enabled and connected flags over unchanged.
     */
    public final NotificationsConfig.DeviceInfoNotification toDeviceInfoNotification(DeviceNotificationsStateResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        return new NotificationsConfig.DeviceInfoNotification(response.getEnabled(), response.getConnected());
    }

    /**
     * Copies the fields one by one. The mode enum is flattened to its underlying value through
     * getValue, and the netmask is stored as the mask.
     */
    public final DeviceInfoWifi toDeviceInfoWifi(WifiResponse wifiResponse) {
        Intrinsics.checkNotNullParameter(wifiResponse, "wifiResponse");
        DeviceInfoWifi deviceInfoWifi = new DeviceInfoWifi();
        deviceInfoWifi.setAvailable(wifiResponse.getAvailable());
        deviceInfoWifi.setActive(wifiResponse.getActive());
        deviceInfoWifi.setIp(wifiResponse.getIp());
        deviceInfoWifi.setAddress(wifiResponse.getAddress());
        deviceInfoWifi.setEssid(wifiResponse.getEssid());
        deviceInfoWifi.setMask(wifiResponse.getNetmask());
        deviceInfoWifi.setMode(wifiResponse.getMode().getValue());
        deviceInfoWifi.setRouter(wifiResponse.getRouter());
        deviceInfoWifi.setDns(wifiResponse.getDns());
        return deviceInfoWifi;
    }

    public final DeviceLanguages toDeviceLanguages(LanguagesResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "<this>");
        return new DeviceLanguages(body.getSupported());
    }

    /**
     * Both agreements are built the same way, from the current version, the confirmed version and
     * the text URL of the matching response agreement.
     */
    public final DevicePrivacy toDevicePrivacy(PrivacyResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "<this>");
        return new DevicePrivacy(body.isAnalyticsEnabled(), body.isCrashReportingEnabled(), new DevicePrivacyAgreement(body.getAnalyticsAgreement().getCurrentVersion(), body.getAnalyticsAgreement().getConfirmedVersion(), body.getAnalyticsAgreement().getTextUrl()), new DevicePrivacyAgreement(body.getCrashReportingAgreement().getCurrentVersion(), body.getCrashReportingAgreement().getConfirmedVersion(), body.getCrashReportingAgreement().getTextUrl()));
    }

    public final DeviceRegions toDeviceRegions(RegionsResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "<this>");
        return new DeviceRegions(body.getSupported());
    }

    /**
     * A null settings descriptor gives an empty group list rather than null, so callers can
     * iterate the groups without a null check. The kind string is resolved through the companion's
     * fromString.
     */
    public final DeviceSettings toDeviceSettings(DeviceSettingsResponseBody body) {
        List list;
        Intrinsics.checkNotNullParameter(body, "<this>");
        DeviceSettingsKind fromString = DeviceSettingsKind.Companion.fromString(body.getKind());
        int versionCode = body.getVersionCode();
        List<DeviceSettingGroupResponse> settingsDescriptor = body.getSettingsDescriptor();
        if (settingsDescriptor != null) {
            Iterable<DeviceSettingGroupResponse> groupResponses = settingsDescriptor;
            List<DeviceSettingGroup> groups = new ArrayList<DeviceSettingGroup>(CollectionsKt.collectionSizeOrDefault(groupResponses, 10));
            for (DeviceSettingGroupResponse it : groupResponses) {
                groups.add(INSTANCE.toDeviceSettingGroup(it));
            }
            list = groups;
        } else {
            list = CollectionsKt.emptyList();
        }
        return new DeviceSettings(fromString, versionCode, list);
    }

    /**
     * The response's encryption is stored as the item's security, and the other fields copy across
     * by name.
     */
    public final DeviceWifiListItem toDeviceWifiListItem(WifiListItemResponse listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        DeviceWifiListItem deviceWifiListItem = new DeviceWifiListItem();
        deviceWifiListItem.setAddress(listItem.getAddress());
        deviceWifiListItem.setEssid(listItem.getEssid());
        deviceWifiListItem.setMode(listItem.getMode());
        deviceWifiListItem.setStrength(listItem.getStrength());
        deviceWifiListItem.setSecurity(listItem.getEncryption());
        return deviceWifiListItem;
    }

    /**
     * Builds the nested display model. autoBrightness true gives AUTO and false gives MANUAL.
     * BrightnessLimit and BrightnessRange both receive max before min. The scroll type string goes
     * through TextScrollType.fromString, and the other text fields pass through.
     */
    public final Display toDisplay(DisplayResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "<this>");
        return new Display(body.isScreenOn(), new DisplayBrightness(body.getBrightness(), body.getAutoBrightness() ? BrightnessMode.AUTO : BrightnessMode.MANUAL, new BrightnessLimit(body.getBrightnessLimit().getMax(), body.getBrightnessLimit().getMin()), new BrightnessRange(body.getBrightnessRange().getMax(), body.getBrightnessRange().getMin())), new DisplayArea(body.getIconWidth(), body.getIconHeight(), body.isIconRgb()), new DisplayTextScrollConfig(TextScrollType.Companion.fromString(body.getText().getScrollType()), body.getText().getSupportsSpeedChange(), body.getText().getTitle(), body.getText().getScrollSpeed()));
    }

    /**
     * Throws ParseException when the last-check text does not fit the pattern. The version is
     * optional: it is wrapped in Version only when present and stays null otherwise. The firmware
     * URL passes through unchanged.
     */
    public final FirmwareUpgradeCheckState toFirmwareUpgradeCheckState(FirmwareUpgradeCheckResponseBody body) throws ParseException {
        Intrinsics.checkNotNullParameter(body, "<this>");
        boolean isChecking = body.getChecking();
        // The quoted 'Z' is matched as a literal letter, so the formatter is set to UTC explicitly.
        // Text not matching the pattern from its start throws ParseException.
        SimpleDateFormat lastCheckFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        lastCheckFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date lastCheckedOn = lastCheckFormat.parse(body.getLastCheck());
        // parse returns a Date or throws, so this check only asserts the non-null value handed to
        // the model.
        Intrinsics.checkNotNull(lastCheckedOn);
        Version version = null;
        if (body.getVersion() != null) {
            String version2 = body.getVersion();
            version = new Version(version2);
        }
        return new FirmwareUpgradeCheckState(isChecking, lastCheckedOn, version, body.getFirmwareUrl());
    }

    /**
     * Parses the auto-update time with HH:mm:ss in the default time zone, so only hours, minutes
     * and seconds carry meaning. Text such as "15:30" has no seconds part and throws
     * ParseException.
     */
    public final FirmwareUpgradeConfig toFirmwareUpgradeConfig(AutoUpdateResponseBody body) throws ParseException {
        Intrinsics.checkNotNullParameter(body, "<this>");
        return new FirmwareUpgradeConfig(body.getAutoUpdate().isEnabled(), new SimpleDateFormat("HH:mm:ss", Locale.US).parse(body.getAutoUpdate().getTimeOfUpdate()));
    }

    /**
     * Null in gives null out, so an absent error stays absent in the model.
     */
    public final FirmwareUpgradeError toFirmwareUpgradeError(com.jalvazo.platform.sky.data.network.device.firmware.responses.Error error) {
        FirmwareUpgradeError firmwareUpgradeError;
        if (error != null) {
            firmwareUpgradeError = new FirmwareUpgradeError(error.getCode(), error.getMessage());
        } else {
            firmwareUpgradeError = null;
        }
        return firmwareUpgradeError;
    }

    /**
     * Matches the device's state string exactly and with case. Both "verifying" and "veryifing"
     * map to VERIFYING, and both "stopping" and "stoping" map to STOPPING. Any other string logs a
     * warning and returns UNKNOWN, so a new state from the device never throws here.
     */
    public final FirmwareUpgradeState toFirmwareUpgradeState(String state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state) {
            case "downloading":
                return FirmwareUpgradeState.DOWNLOADING;
            case "failed":
                return FirmwareUpgradeState.FAILED;
            case "ready-for-update":
                return FirmwareUpgradeState.READY;
            case "receiving":
                return FirmwareUpgradeState.RECEIVING;
            case "starting":
                return FirmwareUpgradeState.STARTING;
            case "update-success":
                return FirmwareUpgradeState.SUCCESSFUL;
            case "veryifing":
                return FirmwareUpgradeState.VERIFYING;
            case "waiting-for-start":
                return FirmwareUpgradeState.WAITING_FOR_START;
            case "waiting-for-upload":
                return FirmwareUpgradeState.WAITING_FOR_UPLOAD;
            case "updating":
                return FirmwareUpgradeState.UPDATING;
            case "stopping":
                return FirmwareUpgradeState.STOPPING;
            case "verifying":
                return FirmwareUpgradeState.VERIFYING;
            case "stoping":
                return FirmwareUpgradeState.STOPPING;
            default:
                AppLogger.warn("Mapper", "Unknown state: " + state);
                return FirmwareUpgradeState.UNKNOWN;
        }
    }

    /**
     * The state goes through toFirmwareUpgradeState. The current error and the last error are
     * mapped separately, and each may be null on its own. Progress passes through.
     */
    public final FirmwareUpgradeStatus toFirmwareUpgradeStatus(UpdateFirmwareStatusResponse statusResponse) {
        Intrinsics.checkNotNullParameter(statusResponse, "statusResponse");
        return new FirmwareUpgradeStatus(INSTANCE.toFirmwareUpgradeState(statusResponse.getState()), statusResponse.getProgress(), INSTANCE.toFirmwareUpgradeError(statusResponse.getError()), INSTANCE.toFirmwareUpgradeError(statusResponse.getLastError()));
    }

    public final GuiIndicatorsConfigRequestBody toGuiIndicatorsConfigRequestBody(DeviceGuiIndicatorsConfig config) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        return new GuiIndicatorsConfigRequestBody(config.isWifiConnectionIndicatorEnabled());
    }

    /**
     * Unlike toDeviceSettings, a null list returns null rather than an empty list. Items keep
     * their order and are presized as in the other list mappers.
     */
    public final List<DeviceWifiListItem> toWifiListItems(List<WifiListItemResponse> list) {
        if (list != null) {
            Iterable<WifiListItemResponse> responses = list;
            List<DeviceWifiListItem> items = new ArrayList<DeviceWifiListItem>(CollectionsKt.collectionSizeOrDefault(responses, 10));
            for (WifiListItemResponse it : responses) {
                items.add(INSTANCE.toDeviceWifiListItem(it));
            }
            return items;
        }
        return null;
    }

    /**
     * Each id becomes a Sound with null as its second value, in input order. An empty list gives
     * an empty list.
     */
    public final List<Sound> toSounds(List<String> soundIds) {
        Intrinsics.checkNotNullParameter(soundIds, "<this>");
        Iterable<String> ids = soundIds;
        List<Sound> sounds = new ArrayList<Sound>(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (String it : ids) {
            sounds.add(new Sound(it, null));
        }
        return sounds;
    }

    /**
     * Rebuilds the device map entry by entry, converting each state with toDeviceInfoNotification.
     * The LinkedHashMap keeps the source's iteration order, and mapCapacity sizes it for the entry
     * count so that filling it does not resize it. An absent sound stays null, and the filtering
     * flag passes through.
     */
    public final NotificationsConfig toNotificationsConfig(BluetoothNotificationsResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Map<String, DeviceNotificationsStateResponse> deviceStates = response.getDevices();
        Map devices = new LinkedHashMap(MapsKt.mapCapacity(deviceStates.size()));
        for (Map.Entry<String, DeviceNotificationsStateResponse> entry : deviceStates.entrySet()) {
            devices.put(entry.getKey(), INSTANCE.toDeviceInfoNotification(entry.getValue()));
        }
        NotificationSoundResponse sound = response.getSound();
        NotificationsConfig.SoundNotification soundNotification = null;
        if (sound != null) {
            soundNotification = INSTANCE.toSoundNotification(sound);
        }
        return new NotificationsConfig(devices, soundNotification, response.getSupportsFiltering());
    }

    /**
     * Null supported apps give a null list, not an empty one. Each present app is converted
     * through toSupportedApp, and the whitelist is passed through unchanged.
     */
    public final LanvoVelConfig toLanvoVelConfig(BluetoothLanvoVelResponse response) {
        List list;
        Intrinsics.checkNotNullParameter(response, "<this>");
        List<SupportedAppResponse> supportedApps = response.getSupportedApps();
        if (supportedApps != null) {
            Iterable<SupportedAppResponse> appResponses = supportedApps;
            List<LanvoVelConfig.SupportedApp> apps = new ArrayList<LanvoVelConfig.SupportedApp>(CollectionsKt.collectionSizeOrDefault(appResponses, 10));
            for (SupportedAppResponse it : appResponses) {
                apps.add(INSTANCE.toSupportedApp(it));
            }
            list = apps;
        } else {
            list = null;
        }
        return new LanvoVelConfig(list, response.getWhiteList());
    }

    /**
     * Shared is sent as "public" and Private as "private". Any other access mode produces a null
     * access value in the body.
     */
    public final SecurityRequestBody toSecurityRequestBody(Security security) {
        Intrinsics.checkNotNullParameter(security, "<this>");
        DeviceAccessMode accessMode = security.getAccess();
        String access;
        switch (accessMode) {
            case Shared:
                access = "public";
                break;
            case Private:
                access = "private";
                break;
            default:
                access = null;
                break;
        }
        return new SecurityRequestBody(access);
    }

    /**
     * fromCode returns null for an unrecognised status code, and that case becomes UNKNOWN, so
     * callers always receive a status.
     */
    public final SetupStatus toSetupStatus(SetupStatusResponse setupStatus) {
        Intrinsics.checkNotNullParameter(setupStatus, "setupStatus");
        SetupStatus fromCode = SetupStatus.Companion.fromCode(setupStatus.getStatusCode());
        return fromCode == null ? SetupStatus.UNKNOWN : fromCode;
    }

    public final NotificationsConfig.SoundNotification toSoundNotification(NotificationSoundResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        return new NotificationsConfig.SoundNotification(response.getCategory(), response.getId());
    }

    public final LanvoVelConfig.SupportedApp toSupportedApp(SupportedAppResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        return new LanvoVelConfig.SupportedApp(response.getPackages(), response.getSchemes(), response.getOrder(), response.getTitle());
    }

    /**
     * The User constructor takes group, key, name, status and uuid in that order, which differs
     * from the order they are read here. Keep the arguments aligned when editing.
     */
    public final User toUser(ActivateUserResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "<this>");
        String name = body.getName();
        String group = body.getGroup();
        String key = body.getKey();
        String status = body.getStatus();
        String uuid = body.getUuid();
        return new User(group, key, name, status, uuid);
    }
}
