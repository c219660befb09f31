package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppActionEntity;

import java.util.Map;

/**
 * Fixes the type argument for appActionMapFromJson; only this package creates instances.
 */
public final class AppActionMapType extends
    a_2<Map<String, ? extends DeviceAppActionEntity>> {
    AppActionMapType() {}
}
