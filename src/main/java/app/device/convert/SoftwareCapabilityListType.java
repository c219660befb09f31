/*
 * Captures the generic type of a DeviceInfoInfo.SoftwareCapability list so Gson can deserialize
 * JSON into it.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.List;

public final class SoftwareCapabilityListType extends
    TypeToken<List<? extends DeviceInfoInfo.SoftwareCapability>> {
    SoftwareCapabilityListType() {}
}
