/*
 * Models cloud registration as unknown, successful, or failed with a numeric code and optional
 * message.
 */
package com.jalvazo.platform.sky.model.device

sealed class DeviceCloudRegistrationStatus {

    object Unknown : DeviceCloudRegistrationStatus()
    object Successful : DeviceCloudRegistrationStatus()
    data class Failed(val code: Int, val errorMessage: String?) : DeviceCloudRegistrationStatus()
}
