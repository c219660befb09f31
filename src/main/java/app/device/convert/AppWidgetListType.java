package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity;

import java.util.List;

/**
 * Fixes the type argument for appWidgetsFromJson; only this package creates instances.
 */
public final class AppWidgetListType extends
    a_2<List<? extends DeviceAppWidgetEntity>> {
    AppWidgetListType() {}
}
