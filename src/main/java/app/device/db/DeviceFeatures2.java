/*
 * Immutable value holder for a list of device features. Its equality, hash and string form all
 * come only from that list, so two holders with equal lists compare equal.
 */
package app.device.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.jalvazo.platform.model.device.DeviceInfoInfo;

public final class DeviceFeatures2 {
    private final List<DeviceInfoInfo.DeviceFeature> features;

    public DeviceFeatures2(List<DeviceInfoInfo.DeviceFeature> features) {
        this.features = features;
    }

    public final List<DeviceInfoInfo.DeviceFeature> getFeatures() {
        return this.features;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceFeatures2)) {
            return false;
        }
        DeviceFeatures2 deviceFeatures2 = (DeviceFeatures2) other;
        // Intrinsics.areEqual counts two null lists as equal. Otherwise it calls List.equals,
        // which compares the elements in order.
        if (Intrinsics.areEqual(this.features, deviceFeatures2.features)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        List list = this.features;
        // A null list hashes to 0, which keeps the hash consistent with equals, where two null
        // lists are equal.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceFeaturesPojo(features=" + this.features + ")";
    }
}
