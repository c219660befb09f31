package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.sky.data.db.settings.DeviceSettingGroupEntity;

import java.util.List;

/**
 * Fixes the type argument for settingGroupsFromJson; only this package creates instances.
 */
public final class SettingGroupListType extends
    a_2<List<? extends DeviceSettingGroupEntity>> {
    SettingGroupListType() {}
}
