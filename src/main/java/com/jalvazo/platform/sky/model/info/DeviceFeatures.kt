/*
 * Wraps a feature list behind membership queries; asList hands back the stored list itself.
 */
package com.jalvazo.platform.sky.model.info

import com.jalvazo.platform.model.device.DeviceInfoInfo

data class DeviceFeatures(private val featureList: List<DeviceInfoInfo.DeviceFeature>) {

    fun asList(): List<DeviceInfoInfo.DeviceFeature> = featureList

    fun contains(feature: DeviceInfoInfo.DeviceFeature): Boolean {
        return featureList.contains(feature)
    }

    /**
     * An empty argument list yields true, even for an empty feature set.
     */
    fun containsAll(features: List<DeviceInfoInfo.DeviceFeature>): Boolean {
        return featureList.containsAll(features)
    }

    fun isEmpty(): Boolean = featureList.isEmpty()

}
