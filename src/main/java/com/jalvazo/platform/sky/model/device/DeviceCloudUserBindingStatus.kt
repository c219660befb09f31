/*
 * Models a device's user binding as unknown, unlinked, or linked to a specific user id.
 */
package com.jalvazo.platform.sky.model.device

sealed class DeviceCloudUserBindingStatus {

    object Unknown : DeviceCloudUserBindingStatus()
    object Unlinked : DeviceCloudUserBindingStatus()
    data class Linked(val userId: String) : DeviceCloudUserBindingStatus()
}
