/*
 * Builds directions that open the device consent destination, carrying the given device in the
 * bundle under "device".
 */
package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/**
 * Directions to DeviceConsentActivity (the graph's deviceConsentActivity destination) for one device.
 */
class DeviceNavigation private constructor() {
    companion object {
        /**
         * Each call returns a new directions object.
         */
        fun toAction(device: DtoNetworkDevice): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.deviceConsentActivity
            override val arguments = bundleOf("device" to device)
        }
    }
}
