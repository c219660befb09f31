/*
 * Captures the generic type of a DeviceAppWidgetEntity list so Gson can deserialize JSON into it.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity;

import java.util.List;

public final class AppWidgetListType extends
    TypeToken<List<? extends DeviceAppWidgetEntity>> {
    AppWidgetListType() {}
}
