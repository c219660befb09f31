/*
 * Converts a single widget between its database entity and the DeviceAppWidget model, handing
 * working modes to WidgetModeMapper. Loading fills gaps, turning null modes into an empty list and
 * null settings into an empty map. Saving passes the fields through in the entity's constructor
 * order, with modes turned into a map keyed by mode id.
 */
package app.mapper;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetModeEntity;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceAppWidgetMapper {

  /**
   * Convert a DeviceAppWidgetEntity to a model object
   * @param entity entity as retrieved from the database
   */
  public static final DeviceAppWidget toDeviceAppWidget(final DeviceAppWidgetEntity entity) {
    Intrinsics.checkNotNullParameter(entity, "<this>");
    String uuid = entity.getUuid();
    String packageName = entity.getPackageName();
    // Intrinsics.checkNotNull throws NullPointerException when the stored package name is null, so
    // such an entity cannot be loaded.
    Intrinsics.checkNotNull(packageName);
    int index = entity.getIndex();
    boolean showing = entity.isShowing();
    Map<String, DeviceAppWidgetModeEntity> workingModes = entity.getWorkingModes();
    List modes = null;
    if (workingModes != null) {
      modes = WidgetModeMapper.toWidgetModes(workingModes);
    }
    if (modes == null) {
      modes = CollectionsKt.emptyList();
    }

    Map<String, Object> settings = entity.getSettings();
    Map settingsMap;
    if (settings == null) {
      settingsMap = MapsKt.emptyMap();
    } else {
      settingsMap = settings;
    }

    return new DeviceAppWidget(index, uuid, packageName, showing, modes, settingsMap);
  }

  /**
   * Convert to a new DeviceAppWidgetEntity from a model object
   * @param widget widget object used in memory
   */
  public static final DeviceAppWidgetEntity toDeviceAppWidgetEntity(final DeviceAppWidget widget) {
    Intrinsics.checkNotNullParameter(widget, "<this>");
    // The constructor takes index, app package, id, settings, on-screen flag and modes in that
    // order, which differs from the model constructor used in toDeviceAppWidget.
    return new DeviceAppWidgetEntity(widget.getIndex(), widget.getAppPackage(), widget.getId(), widget.getSettings(), widget.isOnScreen(), WidgetModeMapper.toWidgetModeEntityMap(widget.getModes()));
  }
}
