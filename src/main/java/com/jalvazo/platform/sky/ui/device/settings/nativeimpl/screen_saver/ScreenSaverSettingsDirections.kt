/*
 * Builds the navigation action that carries one network device to the screen saver apps
 * destination. The companion factory wraps the device in a private action. That action's arguments
 * getter builds a new Bundle on each read and stores the device under the key "device". Whether
 * the device is stored as Parcelable or Serializable depends on what the device class implements.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class ScreenSaverSettingsDirections {

    companion object Companion {

        fun toScreenSaverApps(device: DtoNetworkDevice): NavDirections =
            ToScreenSaverAppsAction(device)
    }

    private data class ToScreenSaverAppsAction(val device: DtoNetworkDevice) : NavDirections {
        // Navigation action resource id
        override val actionId: Int = 2131361950

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the class, not the instance, so every device takes the same
                // branch. If the class implements both interfaces, Parcelable is used.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        throw UnsupportedOperationException(
                            DtoNetworkDevice::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("device", this.device as Serializable)
                }
                return result
            }

        override fun toString(): String =
            "ActionScreenSaverSettingsFragmentToScreenSaverAppsFragment(device=" + device + ")"
    }
}
