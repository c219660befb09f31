/*
 * Maps a device app between the in-memory DeviceApp model and the DeviceAppEntity stored in the
 * database. Each direction copies the scalar fields and hands nested parts to other converters:
 * widgets go to DeviceAppWidgetMapper, actions to AppActionMapper and web resources to the private
 * helpers. Working modes are stored as their string ids, and toDeviceMode turns them back into
 * DeviceMode values. Nulls are handled differently in each direction: on load, missing lists
 * become empty, while on save a null mode list stays null.
 */
package app.mapper;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppActionEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppWebResourcesEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.apps.DeviceApp;
import com.jalvazo.platform.sky.model.apps.DeviceAppWebResources;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;
import com.jalvazo.platform.sky.model.device.DeviceMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceAppMapper {

  /**
   * Convert to device app entity as needed in the database,
   * see {@link DeviceAppEntity}
   * @param deviceId optional device id, the app's own one is used when null
   */
  public static final DeviceAppEntity toDeviceAppEntity(final DeviceApp app, final String deviceId) {
    Intrinsics.checkNotNullParameter(app, "<this>");
    // A non-null deviceId overrides the app's own. For example, toDeviceAppEntity(app, "d2")
    // stores the app under "d2" whatever app.getDeviceId() returns.
    String targetDeviceId = deviceId == null ? app.getDeviceId() : deviceId;
    String packageName = app.getPackageName();
    boolean preinstalled = app.isPreinstalled();
    String title = app.getTitle();
    String vendor = app.getVendor();
    String description = app.getDescription();
    // The version is stored as its String.valueOf text, and toDeviceApp parses that text back with
    // new Version(text).
    String version = app.getVersion() != null ? String.valueOf(app.getVersion()) : null;
    int versionCode = app.getVersionCode();
    String buildNumber = app.getBuildNumber();
    String icon = app.getIcon();
    List<String> screenshots = app.getScreenshots();
    int widgetInstallLimit = app.getWidgetInstallLimit();
    int widgetMinLimit = app.getWidgetMinLimit();
    List<DeviceMode> workingModes = app.getWorkingModes();
    ArrayList<String> modeIds;
    // Modes are stored as their id strings. A null list stays null here, whereas toDeviceApp turns
    // a null stored list into an empty one.
    if (workingModes != null) {
      modeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workingModes, 10));
      for (DeviceMode mode : workingModes) {
        modeIds.add(mode.getId());
      }
    } else {
      modeIds = null;
    }

    String type = app.getType();
    Boolean supported = app.isSupported();
    List<DeviceAppWidget> widgets = app.getWidgets();
    List widgetEntities;
    // Unlike modes, a null widget list is stored as an empty list.
    if (widgets != null) {
      ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(widgets, 10));
      for (DeviceAppWidget widget : widgets) {
        entities.add(DeviceAppWidgetMapper.toDeviceAppWidgetEntity(widget));
      }
      widgetEntities = entities;
    } else {
      widgetEntities = CollectionsKt.emptyList();
    }

    // toActionEntityMap checks its receiver, so app.getActions() must be non-null here or the call
    // throws.
    Map actions = AppActionMapper.toActionEntityMap(app.getActions());
    boolean hasWebSettings = app.getHasWebSettings();
    DeviceAppWebResources webResources = app.getWebResources();
    DeviceAppWebResourcesEntity webResourcesEntity = webResources != null ? toWebResourcesEntity(webResources) : null;

    // This is a positional constructor call. The literal nulls fill entity fields that this
    // conversion always leaves null, so the argument order must match DeviceAppEntity's
    // constructor exactly.
    return new DeviceAppEntity(targetDeviceId, packageName, preinstalled, title, vendor, description, version,
        versionCode, buildNumber, null, icon, screenshots, null, null, null, widgetInstallLimit, widgetMinLimit,
        modeIds, type, supported, widgetEntities, actions, hasWebSettings, webResourcesEntity);
  }

  // Default-argument variant: when bit 0 of mask is set, deviceId is replaced by null.
  public static DeviceAppEntity toDeviceAppEntity$default(DeviceApp app, String deviceId, int mask, Object marker) {
    return toDeviceAppEntity(app, (mask & 1) != 0 ? null : deviceId);
  }

  /**
   * Convert to device app as needed for in memory use
   * see {@link DeviceApp}
   */
  public static final DeviceApp toDeviceApp(final DeviceAppEntity entity) {
    Intrinsics.checkNotNullParameter(entity, "<this>");
    String deviceId = entity.getDeviceId();
    String packageName = entity.getPackageName();
    boolean preinstalled = entity.isPreinstalled();
    Boolean supported = entity.isSupported();
    String title = entity.getTitle();
    String vendor = entity.getVendor();
    String description = entity.getDescription();
    String versionName = entity.getVersion();
    // A stored version string is parsed back into a Version, and a null one stays null.
    Version version = versionName != null ? new Version(versionName) : null;
    int versionCode = entity.getVersionCode();
    String buildNumber = entity.getBuildNumber();
    String icon = entity.getIcon();
    List<String> screenshots = entity.getScreenshots();
    int widgetInstallLimit = entity.getWidgetInstallLimit();
    int widgetMinLimit = entity.getWidgetMinLimit();
    List<String> workingModes = entity.getWorkingModes();
    List modes;
    // Each stored id goes through toDeviceMode, so an unrecognised id such as "x" loads as
    // DeviceMode.Unknown("x") instead of failing.
    if (workingModes != null) {
      modes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workingModes, 10));
      for (String workingMode : workingModes) {
        modes.add(toDeviceMode(workingMode));
      }
    } else {
      modes = CollectionsKt.emptyList();
    }

    String type = entity.getType();
    List<DeviceAppWidgetEntity> widgetEntities = entity.getWidgets();
    List widgets = null;
    if (widgetEntities != null) {
      Collection mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(widgetEntities, 10));
      for (DeviceAppWidgetEntity widgetEntity : widgetEntities) {
        mapped.add(DeviceAppWidgetMapper.toDeviceAppWidget(widgetEntity));
      }
      // Widgets come back as a mutable list. A null stored list becomes a new empty ArrayList
      // rather than the immutable empty list used for modes and actions.
      widgets = CollectionsKt.toMutableList(mapped);
    }
    if (widgets == null) {
      widgets = new ArrayList<>();
    }

    Map<String, DeviceAppActionEntity> actionEntities = entity.getActions();
    List actions = null;
    // Action map entries become DeviceAppAction objects, and a null map yields an empty list.
    if (actionEntities != null) {
      actions = AppActionMapper.toDeviceAppActions(actionEntities);
    }
    if (actions == null) {
      actions = CollectionsKt.emptyList();
    }

    boolean hasWebSettings = entity.getHasWebSettings();
    DeviceAppWebResourcesEntity webResourcesEntity = entity.getWebResources();
    DeviceAppWebResources webResources = webResourcesEntity != null ? toWebResources(webResourcesEntity) : null;

    return new DeviceApp(deviceId, packageName, preinstalled, title, vendor, description, version, versionCode,
        buildNumber, icon, screenshots, widgetInstallLimit, widgetMinLimit, modes, type, supported, widgets,
        actions, hasWebSettings, webResources);
  }

  /**
   * Convert to a new WebResources model object
   */
  private static final DeviceAppWebResources toWebResources(final DeviceAppWebResourcesEntity entity) {
    // Only the index value crosses over, and toWebResourcesEntity stores getIndexUrl in the
    // opposite direction. A null entity gives null.
    return entity != null ? new DeviceAppWebResources(entity.getIndex()) : null;
  }

  /**
   * Convert to a new WebResourcesEntity db object
   */
  private static final DeviceAppWebResourcesEntity toWebResourcesEntity(final DeviceAppWebResources resources) {
    return resources != null ? new DeviceAppWebResourcesEntity(resources.getIndexUrl()) : null;
  }

  /**
   * Convert to a device mode from its string value, see {@link DeviceMode}.
   * Unrecognised values become {@link DeviceMode.Unknown}.
   * @param value string value of the mode
   */
  public static final DeviceMode toDeviceMode(final String value) {
    Intrinsics.checkNotNullParameter(value, "<this>");
    // The string switch matches exactly, so case matters: "Manual" misses every case and becomes
    // Unknown("Manual").
    switch (value) {
      case "screen_saver":
        return DeviceMode.ScreenSaver.INSTANCE;
      case "manual":
        return DeviceMode.Manual.INSTANCE;
      case "schedule":
        return DeviceMode.Schedule.INSTANCE;
      case "auto":
        return DeviceMode.Auto.INSTANCE;
      case "kiosk":
        return DeviceMode.Kiosk.INSTANCE;
      default:
        break;
    }

    return new DeviceMode.Unknown(value);
  }
}
