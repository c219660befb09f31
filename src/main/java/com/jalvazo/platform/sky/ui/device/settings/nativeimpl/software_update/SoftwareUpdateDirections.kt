/*
 * Builds the navigation action that opens recovery from the software update screen. It carries the
 * device, a recovery flag, the product and two optional firmware strings. The companion factory
 * passes each value by name into a private data class. That class's arguments getter builds a new
 * Bundle on each read. Checks on the device and product classes decide whether each is stored as
 * Parcelable or Serializable. If either class implements neither, reading arguments throws rather
 * than returning a Bundle.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

abstract class SoftwareUpdateDirections {

    companion object Companion {

        fun toRecovery(
            networkDevice: DtoNetworkDevice,
            isRecovery: Boolean,
            product: Product,
            firmwareUrl: String?,
            firmwareVersionOnCloud: String?
        ): NavDirections = ToRecoveryAction(
            networkDevice = networkDevice,
            isRecovery = isRecovery,
            product = product,
            firmwareUrl = firmwareUrl,
            firmwareVersionOnCloud = firmwareVersionOnCloud
        )
    }

    private data class ToRecoveryAction(
        val networkDevice: DtoNetworkDevice,
        val isRecovery: Boolean,
        val product: Product,
        val firmwareUrl: String?,
        val firmwareVersionOnCloud: String?
    ) : NavDirections {
        // Navigation action resource id
        override val actionId: Int = 2131361963

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, and the check is made on the class, so every device
                // instance takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("networkDevice", this.networkDevice as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        throw UnsupportedOperationException(
                            DtoNetworkDevice::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("networkDevice", this.networkDevice as Serializable)
                }
                result.putBoolean("isRecovery", this.isRecovery)
                // The product goes through the same Parcelable-then-Serializable check as the
                // device. Its failure message names the product class.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Product::class.java)) {
                        throw UnsupportedOperationException(
                            Product::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("product", this.product as Serializable)
                }
                // A null firmware value is stored as a null entry under its key, not left out.
                // Both keys are present even when no firmware URL or cloud version is known.
                result.putString("firmwareUrl", this.firmwareUrl)
                result.putString("firmwareVersionOnCloud", this.firmwareVersionOnCloud)
                return result
            }

        /**
         * The label text differs from the class name, so logs show this label rather than
         * ToRecoveryAction.
         */
        override fun toString(): String =
            "ActionSoftwareUpToDateFragmentToRecoveryFragment(networkDevice=" + networkDevice +
                    ", isRecovery=" + isRecovery + ", product=" + product + ", firmwareUrl=" + firmwareUrl +
                    ", firmwareVersionOnCloud=" + firmwareVersionOnCloud + ")"
    }
}
