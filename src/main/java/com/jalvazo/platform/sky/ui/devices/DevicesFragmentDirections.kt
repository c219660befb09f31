/*
 * Builds the navigation directions that leave the devices screen, one per action id, for a
 * NavController to consume. The action classes are private and the outer class cannot be
 * instantiated, so callers get them only through the companion factories, which return plain
 * NavDirections. Each action copies its constructor values into a fresh Bundle under fixed string
 * keys whenever arguments is read; the receiving destination must read those exact keys. Actions
 * without arguments are ActionOnlyNavDirections carrying just an id. The argument-carrying actions
 * compare equal, and hash alike, when their class and every argument match.
 */
package com.jalvazo.platform.sky.ui.devices

import com.jalvazo.platform.sky.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

/**
 * The private constructor on an abstract class means no instance can exist; all use goes through
 * the companion object.
 */
public abstract class DevicesFragmentDirections private constructor() {
  /**
   * Starts device setup for a product, optionally for an already known device, which may be null.
   */
  private class DeviceSetupAction(
    public val product: Product,
    public val device: DtoNetworkDevice?,
    public val shouldConfirmWhenUserCancels: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_devices_fragment_to_device_setup_NavGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not on the runtime value, so the same branch is
        // taken on every call; it picks the Bundle method that can hold the type.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          // A null device passes the nullable cast and is stored as a null entry under "device".
          // If the class is neither Parcelable nor Serializable, this chain writes no "device"
          // entry and throws nothing.
          result.putParcelable("device", this.device as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable?)
        }
        // Product is non-null here, so unlike device it must be storable; otherwise the else
        // branch throws.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          // The exception is raised when arguments is read, typically at navigation time, not when
          // the action is created.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("shouldConfirmWhenUserCancels", this.shouldConfirmWhenUserCancels)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Exact class comparison, so an instance of another NavDirections type with the same values
      // is never equal.
      if (other == null || other::class != this::class) return false

      other as DeviceSetupAction

      if (product != other.product) return false
      if (device != other.device) return false
      if (shouldConfirmWhenUserCancels != other.shouldConfirmWhenUserCancels) return false

      return true
    }

    /**
     * Folds each field as result = 31 * result + field hash, in declaration order. With product
     * hash 2, a null device (0) and true (1): 31*0+2 = 2, then 31*2+0 = 62, then 31*62+1 = 1923.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + product.hashCode()
      result = 31 * result + (device?.hashCode() ?: 0)
      result = 31 * result + (if (shouldConfirmWhenUserCancels) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionDevicesFragmentToDeviceSetupNavGraph(product=$product, device=$device, shouldConfirmWhenUserCancels=$shouldConfirmWhenUserCancels)"
  }

  /**
   * Opens contact support for one device; the device is required, so an unstorable
   * DtoNetworkDevice type throws instead of being skipped.
   */
  private class ContactSupportAction(
    public val device: DtoNetworkDevice
  ) : NavDirections {
    public override val actionId: Int = R.id.action_devices_Fragment_to_contactSupportFragment

    public override val arguments: Bundle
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ContactSupportAction

      if (device != other.device) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + device.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionDevicesFragmentToContactSupportFragment(device=$device)"
  }

  /**
   * Opens the firmware upgrade screen. The device goes under the key "networkDevice", not
   * "device", so the receiver must read it by that name.
   */
  private class FirmwareUpgradeAction(
    public val networkDevice: DtoNetworkDevice,
    public val isRecovery: Boolean,
    public val product: Product,
    public val firmwareUrl: String?,
    public val firmwareVersionOnCloud: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_devices_fragment_to_firmwareUpgradeActivity

    public override val arguments: Bundle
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
        result.putBoolean("isRecovery", this.isRecovery)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a missing URL or cloud version is stored as a null entry
        // rather than left out.
        result.putString("firmwareUrl", this.firmwareUrl)
        result.putString("firmwareVersionOnCloud", this.firmwareVersionOnCloud)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as FirmwareUpgradeAction

      if (networkDevice != other.networkDevice) return false
      if (isRecovery != other.isRecovery) return false
      if (product != other.product) return false
      if (firmwareUrl != other.firmwareUrl) return false
      if (firmwareVersionOnCloud != other.firmwareVersionOnCloud) return false

      return true
    }

    /**
     * Null strings add 0, so an action with both strings null hashes the same as one where both
     * strings have hash code 0.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + networkDevice.hashCode()
      result = 31 * result + (if (isRecovery) 1 else 0)
      result = 31 * result + product.hashCode()
      result = 31 * result + (firmwareUrl?.hashCode() ?: 0)
      result = 31 * result + (firmwareVersionOnCloud?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionDevicesFragmentToFirmwareUpgradeActivity(networkDevice=$networkDevice, isRecovery=$isRecovery, product=$product, firmwareUrl=$firmwareUrl, firmwareVersionOnCloud=$firmwareVersionOnCloud)"
  }

  /**
   * Carries only a device identifier string for the troubleshooting destination.
   */
  private class TroubleshootingAction(
    public val deviceId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_devices_fragment_to_troubleshooting

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is "device_id", in snake case, while the property is deviceId.
        result.putString("device_id", this.deviceId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as TroubleshootingAction

      if (deviceId != other.deviceId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + deviceId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionDevicesFragmentToTroubleshooting(deviceId=$deviceId)"
  }

  /**
   * Property names differ from the Bundle keys they fill: DEVICEIDSTRING goes to
   * "DEVICE_ID_STRING" and EXTRADEVICEID to "EXTRA_DEVICE_ID".
   */
  private class DeviceWidgetsAction(
    public val DEVICEIDSTRING: String,
    public val device: DtoNetworkDevice,
    public val EXTRADEVICEID: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_devices_fragment_to_device_widgets_activity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("DEVICE_ID_STRING", this.DEVICEIDSTRING)
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a long; the receiver must read it with a long getter under this key.
        result.putLong("EXTRA_DEVICE_ID", this.EXTRADEVICEID)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as DeviceWidgetsAction

      if (DEVICEIDSTRING != other.DEVICEIDSTRING) return false
      if (device != other.device) return false
      if (EXTRADEVICEID != other.EXTRADEVICEID) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + DEVICEIDSTRING.hashCode()
      result = 31 * result + device.hashCode()
      // A Long hashes by XOR of its high and low 32 bits, so 5L contributes 5, and 2^32 + 5
      // contributes 1 xor 5 = 4.
      result = 31 * result + EXTRADEVICEID.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionDevicesFragmentToDeviceWidgetsActivity(DEVICEIDSTRING=$DEVICEIDSTRING, device=$device, EXTRADEVICEID=$EXTRADEVICEID)"
  }

  /**
   * Factory functions; the only public way to obtain these directions.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries the id with an empty argument bundle.
     */
    public fun openDevicesMain(): NavDirections = ActionOnlyNavDirections(R.id.action_devices_fragment_to_device_main)

    /** Global actions of the main graph, usable from any destination of MainActivity. */
    public fun toDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_global_devices)

    /**
     * Like toDevices, a global action resolved against the graph of whatever destination is
     * current.
     */
    public fun toAddDevice(): NavDirections = ActionOnlyNavDirections(R.id.action_global_add_device)

    public fun openDevicesAlternate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_fragment_to_device_alternate)

    /**
     * Wraps the device in a ContactSupportAction; no Bundle is built until arguments is read.
     */
    public fun contactSupport(device: DtoNetworkDevice): NavDirections =
        ContactSupportAction(device)

    /**
     * Defaults let callers omit the device (stored as null) and the cancel confirmation flag
     * (true).
     */
    public fun deviceSetup(
      product: Product,
      device: DtoNetworkDevice? = null,
      shouldConfirmWhenUserCancels: Boolean = true
    ): NavDirections = DeviceSetupAction(product, device, shouldConfirmWhenUserCancels)

    /**
     * All five values are required positionally; the two strings may be null and are passed
     * through unchanged.
     */
    public fun firmwareUpgrade(
      networkDevice: DtoNetworkDevice,
      isRecovery: Boolean,
      product: Product,
      firmwareUrl: String?,
      firmwareVersionOnCloud: String?
    ): NavDirections = FirmwareUpgradeAction(networkDevice, isRecovery, product, firmwareUrl,
        firmwareVersionOnCloud)

    public fun openDevicesAdd(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_fragment_to_deviceAddFragment)

    public fun openDevicesHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_fragment_to_device_help)

    /**
     * The id string is stored as is, with no check for emptiness.
     */
    public fun troubleshooting(deviceId: String): NavDirections =
        TroubleshootingAction(deviceId)

    /**
     * Parameter names mirror the action's property names, not the Bundle keys.
     */
    public fun deviceWidgets(
      DEVICEIDSTRING: String,
      device: DtoNetworkDevice,
      EXTRADEVICEID: Long
    ): NavDirections = DeviceWidgetsAction(DEVICEIDSTRING, device, EXTRADEVICEID)
  }
}
