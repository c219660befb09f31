package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.List;

/**
 * Fixes the type argument for softwareCapabilitiesFromJson; only this package creates instances.
 */
public final class SoftwareCapabilityListType extends
    a_2<List<? extends DeviceInfoInfo.SoftwareCapability>> {
    SoftwareCapabilityListType() {}
}
