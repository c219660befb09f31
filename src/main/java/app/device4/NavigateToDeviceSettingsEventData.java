/*
 * Immutable event payload for opening device settings, holding the device and its software version
 * string. Both are required non-null, and both take part in equality and hashing.
 */
package app.device4;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class NavigateToDeviceSettingsEventData {
    private final DtoNetworkDevice device;

    private final String softwareVersion;

    public NavigateToDeviceSettingsEventData(DtoNetworkDevice dtoNetworkDevice, String str) {
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "device");
        // A null version is rejected, as is a null device, so equals and hashCode never meet null
        // fields.
        Intrinsics.checkNotNullParameter(str, "softwareVersion");
        this.device = dtoNetworkDevice;
        this.softwareVersion = str;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToDeviceSettingsEventData)) {
            return false;
        }
        NavigateToDeviceSettingsEventData navigateToDeviceSettingsEventData = (NavigateToDeviceSettingsEventData) obj;
        if (!Intrinsics.areEqual(this.device, navigateToDeviceSettingsEventData.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.softwareVersion, navigateToDeviceSettingsEventData.softwareVersion)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The device hash times 31, plus the version hash; this covers the same two fields that
        // equals compares.
        return (this.device.hashCode() * 31) + this.softwareVersion.hashCode();
    }

    public String toString() {
        DtoNetworkDevice dtoNetworkDevice = this.device;
        String str = this.softwareVersion;
        // Prints the device first, then the version.
        return "NavigateToDeviceSettingsEventData(device=" + dtoNetworkDevice + ", softwareVersion=" + str + ")";
    }
}
