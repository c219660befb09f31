/*
 * Value pairing a URL with the firmware Version on the cloud; neither field may be null.
 */
package com.jalvazo.platform.sky.model.websettings

import com.jalvazo.platform.sky.model.Version
import java.net.URL

data class NavigateToSoftwareUpgradeArgs(
    val url: URL,
    val firmwareVersionOnCloud: Version
)
