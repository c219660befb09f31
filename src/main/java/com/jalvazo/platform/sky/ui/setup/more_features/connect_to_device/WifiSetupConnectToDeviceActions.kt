/*
 * Builds the navigation directions that lead away from the Wi-Fi setup connect-to-device screen,
 * to the choose-network, challenge, firmware upgrade, reset device and main destinations. Callers
 * only use the Factory companion functions, which return NavDirections. The private data classes
 * behind them hold the argument values and pack them into a new Bundle each time arguments is
 * read, under fixed string keys that the target destination must read back. Device and product
 * values go in as Parcelable when their declared class implements it, otherwise as Serializable,
 * and otherwise the getter throws.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product

/**
 * The private constructor on an abstract class means no instance is ever made, so the companion
 * object is the only way in.
 */
abstract class WifiSetupConnectToDeviceActions private constructor() {
    companion object Factory {
        /**
         * Unlike challenge, this has no default for shouldConfirmWhenUserCancels, so every caller
         * must choose it.
         */
        fun chooseNetwork(
            device: DtoNetworkDevice,
            shouldConfirmWhenUserCancels: Boolean
        ): NavDirections = ToChooseNetwork(
            device = device,
            shouldConfirmWhenUserCancels = shouldConfirmWhenUserCancels
        )

        /**
         * shouldConfirmWhenUserCancels defaults to true, so leaving it out produces a Bundle with
         * true under that key.
         */
        fun challenge(
            device: DtoNetworkDevice,
            product: Product,
            shouldConfirmWhenUserCancels: Boolean = true
        ): NavDirections = ToChallenge(
            device = device,
            product = product,
            shouldConfirmWhenUserCancels = shouldConfirmWhenUserCancels
        )

        /**
         * firmwareUrl and firmwareVersionOnCloud default to null and are passed through unchanged,
         * so the upgrade destination may receive null for either.
         */
        fun firmwareUpgrade(
            networkDevice: DtoNetworkDevice,
            isRecovery: Boolean,
            product: Product,
            firmwareUrl: String? = null,
            firmwareVersionOnCloud: String? = null
        ): NavDirections = ToFirmwareUpgrade(
            networkDevice = networkDevice,
            isRecovery = isRecovery,
            product = product,
            firmwareUrl = firmwareUrl,
            firmwareVersionOnCloud = firmwareVersionOnCloud
        )

        fun resetDevice(product: Product): NavDirections = ToResetDevice(product = product)

        /**
         * Navigates to the main fragment with only an action id and no argument values.
         */
        fun defaultAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_wifiSetupConnectToDevice_to_mainFragment)
    }

    private data class ToChooseNetwork(
        val device: DtoNetworkDevice,
        val shouldConfirmWhenUserCancels: Boolean
    ) : NavDirections {
        /**
         * Resource id of the navigation action. The navigation graph maps it to the choose-network
         * step.
         */
        override val actionId: Int get() = R.id.action_wifiSetupConnectToDevice_to_wifiSetupChooseNetworkStep

        override val arguments: Bundle
            get() {
                val result = Bundle()
                with(result) {
                    // The test runs on the declared class DtoNetworkDevice and not on the runtime
                    // object, so every call takes the same branch. If the class implements both
                    // interfaces, Parcelable wins because it is checked first.
                    if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        putParcelable("device", this@ToChooseNetwork.device as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        putSerializable("device", this@ToChooseNetwork.device as java.io.Serializable)
                    } else {
                        // This is thrown when arguments is read, for example while navigating, and
                        // not when the direction is created by the factory.
                        throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The receiving screen has to read this boolean under exactly this key name.
                    putBoolean("shouldConfirmWhenUserCancels", this@ToChooseNetwork.shouldConfirmWhenUserCancels)
                }
                return result
            }

        /**
         * Replaces the data class's default text with the action name followed by its argument
         * values.
         */
        override fun toString(): String =
            "ActionWifiSetupConnectToDeviceToWifiSetupChooseNetworkStep(device=$device, shouldConfirmWhenUserCancels=$shouldConfirmWhenUserCancels)"
    }

    private data class ToChallenge(
        val device: DtoNetworkDevice,
        val product: Product,
        val shouldConfirmWhenUserCancels: Boolean
    ) : NavDirections {
        /**
         * Resource id of the action to the challenge destination.
         */
        override val actionId: Int get() = R.id.action_wifiSetupConnectToDevice_to_challenge

        override val arguments: Bundle
            get() {
                val result = Bundle()
                with(result) {
                    if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        putParcelable("device", this@ToChallenge.device as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        putSerializable("device", this@ToChallenge.device as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The product goes through the same Parcelable, then Serializable, then throw
                    // order as the device, keyed "product".
                    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                        putParcelable("product", this@ToChallenge.product as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(Product::class.java)) {
                        putSerializable("product", this@ToChallenge.product as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    putBoolean("shouldConfirmWhenUserCancels", this@ToChallenge.shouldConfirmWhenUserCancels)
                }
                return result
            }

        /**
         * The log text names the challenge action, with device, product and the cancel flag.
         */
        override fun toString(): String =
            "ActionWifiSetupConnectToDeviceToChallenge(device=$device, product=$product, shouldConfirmWhenUserCancels=$shouldConfirmWhenUserCancels)"
    }

    private data class ToFirmwareUpgrade(
        val networkDevice: DtoNetworkDevice,
        val isRecovery: Boolean,
        val product: Product,
        val firmwareUrl: String?,
        val firmwareVersionOnCloud: String?
    ) : NavDirections {
        /**
         * Resource id of the action to the firmware upgrade activity.
         */
        override val actionId: Int get() = R.id.action_wifiSetupConnectToDevice_to_firmwareUpgradeActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                with(result) {
                    if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        // Here the device is stored under "networkDevice", not the "device" key
                        // used by the choose-network and challenge directions, so the upgrade
                        // activity must read this key.
                        putParcelable("networkDevice", this@ToFirmwareUpgrade.networkDevice as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        putSerializable("networkDevice", this@ToFirmwareUpgrade.networkDevice as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Written between the device and the product. The order only changes insertion
                    // order; lookups go by key.
                    putBoolean("isRecovery", this@ToFirmwareUpgrade.isRecovery)
                    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                        putParcelable("product", this@ToFirmwareUpgrade.product as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(Product::class.java)) {
                        putSerializable("product", this@ToFirmwareUpgrade.product as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // putString accepts null, so the key is present even when no URL was given,
                    // and reading it returns null.
                    putString("firmwareUrl", this@ToFirmwareUpgrade.firmwareUrl)
                    putString("firmwareVersionOnCloud", this@ToFirmwareUpgrade.firmwareVersionOnCloud)
                }
                return result
            }

        override fun toString(): String =
            "ActionWifiSetupConnectToDeviceToFirmwareUpgradeActivity(networkDevice=$networkDevice, isRecovery=$isRecovery, product=$product, firmwareUrl=$firmwareUrl, firmwareVersionOnCloud=$firmwareVersionOnCloud)"
    }

    /**
     * Carries only the product. No device is passed to the reset screen.
     */
    private data class ToResetDevice(val product: Product) : NavDirections {
        override val actionId: Int get() = R.id.action_wifiSetupConnectToDevice_to_resetDeviceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                with(result) {
                    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                        // Same type check as the other directions, keyed "product". A Product that
                        // is neither Parcelable nor Serializable makes this getter throw.
                        putParcelable("product", this@ToResetDevice.product as Parcelable)
                    } else if (java.io.Serializable::class.java.isAssignableFrom(Product::class.java)) {
                        putSerializable("product", this@ToResetDevice.product as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // A new Bundle is built on each read, so changing a returned Bundle does not
                // affect this direction or later reads.
                return result
            }

        override fun toString(): String =
            "ActionWifiSetupConnectToDeviceToResetDeviceFragment(product=$product)"
    }
}
