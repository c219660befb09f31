/*
 * Event payload for opening a device's built-in apps: a required device and an API key that may be
 * null. Equality and hashing treat a null key as a value of its own.
 */
package app.device4;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class NavigateToBuiltInAppsEventData {
    private final String apiKey;
    private final DtoNetworkDevice device;

    public NavigateToBuiltInAppsEventData(DtoNetworkDevice device, String apiKey) {
        // Only the device is null-checked; apiKey is stored as given, and null is allowed.
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
        this.apiKey = apiKey;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToBuiltInAppsEventData)) {
            return false;
        }
        NavigateToBuiltInAppsEventData navigateToBuiltInAppsEventData = (NavigateToBuiltInAppsEventData) obj;
        if (!Intrinsics.areEqual(this.device, navigateToBuiltInAppsEventData.device)) {
            return false;
        }
        // areEqual treats two null keys as equal, and a null key as unequal to any non-null key.
        if (!Intrinsics.areEqual(this.apiKey, navigateToBuiltInAppsEventData.apiKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.device.hashCode() * 31;
        String str = this.apiKey;
        // A null key adds 0, so its hash is the device hash times 31.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        DtoNetworkDevice dtoNetworkDevice = this.device;
        String str = this.apiKey;
        return "NavigateToBuiltInAppsEventData(device=" + dtoNetworkDevice + ", apiKey=" + str + ")";
    }
}
