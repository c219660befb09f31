/*
 * Captures the generic type of a String-keyed map of DeviceAppActionEntity values so Gson can read
 * it.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppActionEntity;

import java.util.Map;

public final class AppActionMapType extends
    TypeToken<Map<String, ? extends DeviceAppActionEntity>> {
    AppActionMapType() {}
}
