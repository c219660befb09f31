/*
 * Captures the generic type of a DeviceInfoInfo.DeviceFeature list so Gson can deserialize JSON
 * into it.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.List;

public final class DeviceFeatureListType extends
        TypeToken<List<? extends DeviceInfoInfo.DeviceFeature>> {
    DeviceFeatureListType() {}
}
