/*
 * Builds the navigation requests that take the device settings screen to its sub-screens. Each
 * request carries the selected DtoNetworkDevice and, for some targets, extra values. Callers use
 * the companion's factory functions, which wrap their arguments in private data classes
 * implementing NavDirections. A navigation controller then reads actionId to pick the action and
 * reads arguments to hand the values to the target screen. Each arguments getter builds a fresh
 * Bundle on every read and stores object values as Parcelable or Serializable, depending on what
 * their class implements.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

/**
 * The abstract modifier and private constructor leave no way to create an instance, so the class
 * only serves as a namespace for its nested direction types and companion.
 */
@Suppress("UNCHECKED_CAST")
internal abstract class DeviceSettingsFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding equal devices are equal and hash alike, so repeated
     * requests for the same device compare equal.
     */
    private data class ActionDeviceSettingsFragmentToTextStyleFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        /**
         * The navigation controller looks up this id among the actions reachable from the current
         * destination, so changing it without a matching action in the navigation graph makes
         * navigation with this direction fail.
         */
        override val actionId: Int = 2131361893

        /**
         * Computed on every read, so each call returns a new Bundle, and changes made to a
         * returned Bundle never reach this object's fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check tests the declared class DtoNetworkDevice, not the runtime object, so
                // every device takes the same branch; Parcelable wins when the class implements
                // both interfaces.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    // Thrown while the arguments are read, not when the direction is created, so a
                    // device class implementing neither interface only surfaces as an error when
                    // something such as a navigate call reads arguments.
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same single-device shape as the text style direction; only the action id differs, so the
     * Bundle content is identical for the same device.
     */
    private data class ActionDeviceSettingsFragmentToAboutFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361884

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The software version is non-null in both the constructor and the factory, so a null version
     * is rejected at compile time rather than stored.
     */
    private data class ActionDeviceSettingsFragmentToSoftwareUpToDateFragment(
        val device: DtoNetworkDevice,
        val softwareVersion: String
    ) : NavDirections {
        override val actionId: Int = 2131361892

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key is snake_case, unlike the camelCase keys of the recovery direction; the
                // receiving screen must read exactly this key. It is written after the device, so
                // it is only stored when the device check did not throw.
                result.putString("software_version", this.softwareVersion)
                return result
            }
    }

    /**
     * Single-device direction whose equality and Bundle content match the about direction except
     * for the action id.
     */
    private data class ActionDeviceSettingsFragmentToPrivacyFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361888

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The title is nullable, so callers may pass null when the target should fall back to its own
     * title handling.
     */
    private data class ActionDeviceSettingsFragmentToScreenSaverSettingsFragment(
        val device: DtoNetworkDevice,
        val title: String?
    ) : NavDirections {
        override val actionId: Int = 2131361891

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putString accepts null, so a null title still creates the title key with a null
                // value instead of leaving the key out; containsKey on the receiving side then
                // returns true.
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * Single-device direction; only its action id separates it from the privacy and about
     * directions.
     */
    private data class ActionDeviceSettingsFragmentToLegalOptionsFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361886

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The recovery target takes the most arguments: the device under the key networkDevice rather
     * than device, a flag, a Product and two optional firmware strings. Equality covers all five
     * fields, so two requests differing only in firmwareUrl are not equal.
     */
    private data class ActionDeviceSettingsFragmentToRecoveryFragment(
        val networkDevice: DtoNetworkDevice,
        val isRecovery: Boolean,
        val product: Product,
        val firmwareUrl: String?,
        val firmwareVersionOnCloud: String?
    ) : NavDirections {
        override val actionId: Int = 2131361890

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("networkDevice", this.networkDevice as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("networkDevice", this.networkDevice as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Written between the two object checks; if the Product check below throws, this
                // Bundle is dropped together with the exception, so the caller never gets partial
                // arguments.
                result.putBoolean("isRecovery", this.isRecovery)
                // The Product check is independent of the device check above; for example, a
                // Parcelable device with a Serializable product is stored with putParcelable for
                // one and putSerializable for the other.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both firmware strings may be null and are then stored as keys with null values,
                // the same as the screen saver title.
                result.putString("firmwareUrl", this.firmwareUrl)
                result.putString("firmwareVersionOnCloud", this.firmwareVersionOnCloud)
                return result
            }
    }

    /**
     * Single-device direction; the device is stored under the shared device key, like every target
     * except recovery.
     */
    private data class ActionDeviceSettingsFragmentToIntegrationsSettingsFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361883

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Single-device direction whose Bundle differs from the others only through the action id the
     * controller uses.
     */
    private data class ActionDeviceSettingsFragmentToWifiSettingsFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361894

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Single-device direction; a DtoNetworkDevice that is neither Parcelable nor Serializable
     * makes this one throw on read, like the rest.
     */
    private data class ActionDeviceSettingsFragmentToLanguageSettingsFragment(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361885

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Single-device direction built the same way as the other single-device ones, with the device
     * under the device key.
     */
    private data class ActionDeviceSettingsFragmentToRecognitionActivity(
        val device: DtoNetworkDevice
    ) : NavDirections {
        override val actionId: Int = 2131361889

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Since the data classes are private, these factories are the only way callers get the
     * directions. Each returns the NavDirections interface, so callers can pass the result
     * straight to a navigate call without seeing the concrete type.
     */
    internal companion object {
        public fun actionToTextStyle(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToTextStyleFragment(device)

        public fun actionToAbout(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToAboutFragment(device)

        /**
         * Only softwareVersion is non-null among the extra strings; the title and firmware values
         * in the other factories accept null.
         */
        public fun actionToSoftwareUpToDate(device: DtoNetworkDevice, softwareVersion: String):
                NavDirections = ActionDeviceSettingsFragmentToSoftwareUpToDateFragment(device, softwareVersion)

        public fun actionToPrivacy(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToPrivacyFragment(device)

        public fun actionToScreenSaverSettings(device: DtoNetworkDevice, title: String?):
                NavDirections = ActionDeviceSettingsFragmentToScreenSaverSettingsFragment(device, title)

        public fun actionToLegalOptions(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToLegalOptionsFragment(device)

        /**
         * Arguments are passed to the data class by position, and firmwareUrl and
         * firmwareVersionOnCloud are both String?, so swapping them here would compile and
         * silently swap their stored Bundle values.
         */
        public fun actionToRecovery(
            networkDevice: DtoNetworkDevice,
            isRecovery: Boolean,
            product: Product,
            firmwareUrl: String?,
            firmwareVersionOnCloud: String?
        ): NavDirections = ActionDeviceSettingsFragmentToRecoveryFragment(networkDevice, isRecovery, product,
                firmwareUrl, firmwareVersionOnCloud)

        public fun actionToIntegrationsSettings(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToIntegrationsSettingsFragment(device)

        public fun actionToWifiSettings(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToWifiSettingsFragment(device)

        public fun actionToLanguageSettings(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToLanguageSettingsFragment(device)

        public fun actionToRecognitionActivity(device: DtoNetworkDevice): NavDirections =
                ActionDeviceSettingsFragmentToRecognitionActivity(device)
    }
}
