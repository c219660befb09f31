/*
 * Holds one device's settings record: its id, kind, version code and a list of setting groups.
 * Every field except the group list can be changed after construction.
 */
package com.jalvazo.platform.sky.data.db.settings;

import app.json.CollectionElementType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class DeviceSettingsEntity {
    private String deviceId;
    private String kind;
    private int versionCode;
    /**
     * Names the element class of the list, because erased generics do not carry it at runtime.
     */
    @CollectionElementType(DeviceSettingGroupEntity.class)
    private final List<DeviceSettingGroupEntity> settingsDescriptor;

    public DeviceSettingsEntity(String deviceId, String kind, int versionCode, List<DeviceSettingGroupEntity> descriptor) {
        this.deviceId = deviceId;
        this.versionCode = versionCode;
        setKind(kind);
        settingsDescriptor = descriptor;
    }

    // Uses an empty deviceId when bit 0 of the mask is set.
    public DeviceSettingsEntity(String deviceId, String kind, int versionCode, List settingsDescriptor, int mask, DefaultConstructorMarker marker) {
        // Bits other than bit 0 are ignored, and the marker argument is never read.
        this((mask & 1) != 0 ? "" : deviceId, kind, versionCode, settingsDescriptor);
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getKind() {
        return kind;
    }

    public final List<DeviceSettingGroupEntity> getSettingsDescriptor() {
        return settingsDescriptor;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
