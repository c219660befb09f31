/*
 * Reads the contact-support screen's arguments from a navigation bundle and fails at once when the
 * device is absent.
 */
package support

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/** The contact-support screen's navigation arguments: the device ("device") the user asks about. */
data class SupportViewModel(val deviceId: DtoNetworkDevice) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportViewModel {
            // Without the app's class loader the bundle could not unparcel DtoNetworkDevice.
            bundle.classLoader = SupportViewModel::class.java.classLoader
            // A missing or null "device" entry throws, so the screen never opens without a device.
            val device = bundle.getParcelable<DtoNetworkDevice>("device")
                ?: throw IllegalArgumentException("Argument \"device\" is missing or null.")
            return SupportViewModel(device)
        }
    }
}
