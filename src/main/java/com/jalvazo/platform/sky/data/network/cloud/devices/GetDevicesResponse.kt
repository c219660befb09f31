/*
 * Wraps a list of cloud device records as one parsed response.
 */
package com.jalvazo.platform.sky.data.network.cloud.devices

import androidx.annotation.Keep

@Keep
data class GetDevicesResponse(
    val devices: List<CloudDeviceResource>,
)
