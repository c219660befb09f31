/*
 * Turns a DeviceFeatures value into a list of feature strings, one entry per element of its
 * asList() result, keeping element order.
 */
package com.jalvazo.platform.sky.model.info;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.device.DeviceInfoInfo;

import java.util.ArrayList;
import java.util.List;

public final class DeviceFeaturesKt {
    public static final List<String> toStringList(DeviceFeatures deviceFeatures) {
        Intrinsics.checkNotNullParameter(deviceFeatures, "<this>");
        Iterable<DeviceInfoInfo.DeviceFeature> features = (Iterable) deviceFeatures.asList();
        // Presized to the source size when it is a Collection, else 10; a null feature adds "" so
        // output length matches input length.
        ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(features, 10));
        for (DeviceInfoInfo.DeviceFeature feature : features) {
            result.add(feature != null ? feature.mValue : "");
        }
        return result;
    }
}
