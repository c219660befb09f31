/*
 * Combines one device's cloud sync state, registration outcome and user binding into a single
 * value.
 */
package com.jalvazo.platform.sky.model.device

data class DeviceCloudStatus(
    val isDeviceInfoInSyncWithCloud: Boolean,
    val registrationStatus: DeviceCloudRegistrationStatus,
    val userBindingStatus: DeviceCloudUserBindingStatus
) {

    /**
     * Checks if Device Cloud Update is required.
     */
    fun isCloudConfigUpdateRequired(): Boolean {
        // True only when all three hold; Unknown or Failed registration, or a Linked or Unknown
        // binding, gives false.
        return isDeviceInfoInSyncWithCloud &&
                registrationStatus is DeviceCloudRegistrationStatus.Successful &&
                userBindingStatus is DeviceCloudUserBindingStatus.Unlinked
    }
}
