package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.List;

/**
 * Fixes the type argument for deviceFeaturesFromJson; only this package creates instances.
 */
public final class DeviceFeatureListType extends
        a_2<List<? extends DeviceInfoInfo.DeviceFeature>> {
    DeviceFeatureListType() {}
}
