/*
 * Builds the navigation directions for the two actions leaving the get-more-features screen. The
 * companion factory returns private action objects that carry the product and, for device setup,
 * an optional network device. Each action builds a new argument Bundle on every read and stores
 * the product under "product". Whether the product is stored as Parcelable or Serializable depends
 * on which of these the Product class implements, and the getter throws if it implements neither.
 * Actions compare equal when they carry equal values.
 */
package com.jalvazo.platform.sky.ui.setup.more_features

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

class GetMoreFeaturesFragmentDirections {
    /**
     * A named companion, so callers use GetMoreFeaturesFragmentDirections.toDeviceSetup(...)
     * without creating an instance.
     */
    companion object ActionFactory {
        fun toNewDevicesInCurrentNetwork(product: Product): NavDirections {
            return ToNewDevicesInCurrentNetworkAction(product)
        }

        /**
         * The device defaults to null; the fragment passes only the product.
         */
        fun toDeviceSetup(product: Product, device: DtoNetworkDevice? = null): NavDirections {
            return ToDeviceSetupAction(product, device)
        }
    }

    private class ToNewDevicesInCurrentNetworkAction(
        private val product: Product
    ) : NavDirections {

        /**
         * The target destination this action navigates to.
         */
        override val actionId: Int = R.id.action_get_more_sky_feature_fragment_to_new_devices_in_current_network

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared Product class, not the runtime object, and
                // Parcelable wins when both interfaces are implemented.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", product as Serializable)
                } else {
                    // Thrown on every read of arguments, not at construction.
                    throw UnsupportedOperationException(
                        Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToNewDevicesInCurrentNetworkAction) return false

            // Equality depends on the product alone, matching hashCode.
            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }

        override fun toString(): String {
            return "ActionGetMoreSkyFeatureFragmentToNewDevicesInCurrentNetwork(product=$product)"
        }

    }

    private class ToDeviceSetupAction(
        private val product: Product,
        private val device: DtoNetworkDevice? = null
    ) : NavDirections {

        override val actionId: Int = R.id.action_get_more_features_fragment_to_deviceSetup_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", product as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike the product, the device key is silently left out when DtoNetworkDevice
                // implements neither interface; a null device is stored as a null value under
                // "device".
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", device as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDeviceSetupAction) return false

            if (product != other.product) return false
            if (device != other.device) return false

            return true
        }

        override fun hashCode(): Int {
            // A null device hashes to 0 through Kotlin's nullable hashCode, so a product hash of 5
            // with no device gives 5 * 31 + 0 = 155.
            return product.hashCode() * 31 + device.hashCode()
        }

        override fun toString(): String {
            return "ActionGetMoreFeaturesFragmentToDeviceSetupNavGraph(product=$product, device=$device)"
        }

    }

}
