package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.List;

/**
 * Fixes the type argument for hardwareCapabilitiesFromJson; only this package creates instances.
 */
public final class HardwareCapabilityListType extends
        a_2<List<? extends DeviceInfoInfo.HardwareCapability>> {
    HardwareCapabilityListType() {}
}
