/*
 * Carries five navigation arguments for a firmware upgrade screen and converts them to and from a
 * Bundle. toBundle writes each field under a key equal to its property name, and fromBundle reads
 * the same keys back to rebuild the object, so the two must change together. For the two object
 * types, both directions pick Parcelable or Serializable storage through a runtime check of which
 * interface the class implements. networkDevice, isRecovery and product are required, and
 * fromBundle throws when any of them is absent, while the two strings fall back to null. equals,
 * hashCode and toString cover all five fields.
 */
package app.firmware

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

class FirmwareUpgradeFragmentArgs(
    val networkDevice: DtoNetworkDevice,

    val isRecovery: Boolean,

    val product: Product,

    val firmwareUrl: String?,

    val firmwareVersionOnCloud: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not at the instance. If DtoNetworkDevice
        // implements neither interface, every call throws and no Bundle is ever produced.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
            result.putParcelable("networkDevice", this.networkDevice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
            result.putSerializable("networkDevice", this.networkDevice as Serializable)
        } else {
            throw UnsupportedOperationException(
                DtoNetworkDevice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        // A primitive boolean would read back as false for a missing key, so fromBundle checks
        // containsKey first to tell "absent" apart from "false".
        result.putBoolean("isRecovery", this.isRecovery)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.putSerializable("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException(
                Product::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        // putString accepts null, so a null URL is stored as an explicit null entry. fromBundle
        // then finds the key present and reads null, which is the same result as when the key is
        // absent.
        result.putString("firmwareUrl", this.firmwareUrl)
        result.putString("firmwareVersionOnCloud", this.firmwareVersionOnCloud)
        return result
    }

    /**
     * Compares values across all five fields, and Kotlin's != compares the nullable strings
     * null-safely.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FirmwareUpgradeFragmentArgs) return false

        if (this.networkDevice != other.networkDevice) return false
        if (this.isRecovery != other.isRecovery) return false
        if (this.product != other.product) return false
        if (this.firmwareUrl != other.firmwareUrl) return false
        if (this.firmwareVersionOnCloud != other.firmwareVersionOnCloud) return false

        return true
    }

    /**
     * Folds the field hashes with the multiplier 31, where the boolean adds 1 or 0 and a null
     * string adds 0. For example, with a device hash of 7, isRecovery true, a product hash of 2
     * and both strings null, the steps are 7, then 31*7+1=218, then 31*218+2=6760, then 209560,
     * then 6496360.
     */
    override fun hashCode(): Int {
        var result = this.networkDevice.hashCode()
        result = 31 * result + (if (this.isRecovery) 1 else 0)
        result = 31 * result + this.product.hashCode()
        result = 31 * result + (this.firmwareUrl?.hashCode() ?: 0)
        result = 31 * result + (this.firmwareVersionOnCloud?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FirmwareUpgradeFragmentArgs(networkDevice=" + this.networkDevice + ", isRecovery=" + this.isRecovery +
            ", product=" + this.product + ", firmwareUrl=" + this.firmwareUrl + ", firmwareVersionOnCloud=" +
            this.firmwareVersionOnCloud + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FirmwareUpgradeFragmentArgs {
            // Setting the class loader before any read lets the Bundle instantiate the app's own
            // device and product classes when it unparcels them.
            bundle.setClassLoader(FirmwareUpgradeFragmentArgs::class.java.classLoader)
            val networkDevice: DtoNetworkDevice?
            if (bundle.containsKey("networkDevice")) {
                if (!Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)
                ) {
                    throw UnsupportedOperationException(
                        DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // The untyped get is followed by a cast. A stored object of another type would
                // fail here with a ClassCastException, not with the IllegalArgumentException
                // thrown for null.
                networkDevice = bundle["networkDevice"] as DtoNetworkDevice?
                if (networkDevice == null) {
                    throw IllegalArgumentException("Argument \"networkDevice\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"networkDevice\" is missing and does not have an android:defaultValue")
            }

            val isRecovery: Boolean
            // A missing isRecovery key is an error rather than a silent false.
            if (bundle.containsKey("isRecovery")) {
                isRecovery = bundle.getBoolean("isRecovery")
            } else {
                throw IllegalArgumentException("Required argument \"isRecovery\" is missing and does not have an android:defaultValue")
            }

            val product: Product?
            if (bundle.containsKey("product")) {
                if (!Parcelable::class.java.isAssignableFrom(Product::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Product::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                product = bundle["product"] as Product?
                if (product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }

            // Both optional strings come back as null whether the key is absent or holds a null
            // value.
            val firmwareUrl: String?
            if (bundle.containsKey("firmwareUrl")) {
                firmwareUrl = bundle.getString("firmwareUrl")
            } else {
                firmwareUrl = null
            }

            val firmwareVersionOnCloud: String?
            if (bundle.containsKey("firmwareVersionOnCloud")) {
                firmwareVersionOnCloud = bundle.getString("firmwareVersionOnCloud")
            } else {
                firmwareVersionOnCloud = null
            }

            return FirmwareUpgradeFragmentArgs(
                networkDevice = networkDevice,
                isRecovery = isRecovery,
                product = product,
                firmwareUrl = firmwareUrl,
                firmwareVersionOnCloud = firmwareVersionOnCloud,
            )
        }
    }
}
