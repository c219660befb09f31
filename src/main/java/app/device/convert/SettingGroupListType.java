/*
 * Captures the generic type of a DeviceSettingGroupEntity list so Gson can deserialize JSON into
 * it.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.sky.data.db.settings.DeviceSettingGroupEntity;

import java.util.List;

public final class SettingGroupListType extends
    TypeToken<List<? extends DeviceSettingGroupEntity>> {
    SettingGroupListType() {}
}
