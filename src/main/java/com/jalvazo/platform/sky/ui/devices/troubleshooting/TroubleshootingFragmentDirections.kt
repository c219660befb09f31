/*
 * Provides navigation directions from the troubleshooting screen. The companion returns either an
 * argument-free action or an ActionToDeviceSetup carrying a product and an optional device. When
 * its arguments are read, ActionToDeviceSetup packs both values into a Bundle. It picks Parcelable
 * or Serializable storage by checking the declared classes at runtime, and it defines value
 * equality over its two fields.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting

import com.jalvazo.platform.sky.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

/**
 * The private constructor allows no instances; callers use only the companion's factory functions.
 */
class TroubleshootingFragmentDirections private constructor() {
  private data class ActionToDeviceSetup(
    public val product: Product,
    public val device: DtoNetworkDevice?
  ) : NavDirections {
    /**
     * The action id is fixed, and only the bundled arguments differ between instances.
     */
    public override val actionId: Int = R.id.action_to_device_setup

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Checks the declared Product class, not the runtime value, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          // Thrown when arguments is read, not when the directions are created.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else here, so if DtoNetworkDevice were neither Parcelable nor Serializable,
        // the "device" key would be left out instead of throwing. A null device is stored as a
        // null entry.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || this::class.java != other::class.java) {
        return false
      }
      other as ActionToDeviceSetup
      if (this.product != other.product) {
        return false
      }
      if (this.device != other.device) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Combines the two fields with the multiplier 31, and a null device contributes 0. This
      // matches equals, which compares only product and device.
      var result = product.hashCode()
      result = 31 * result + (device?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionTroubleshootingFragmentToDeviceSetupNavGraph(product=" + product + ", device=" +
        device + ")"
  }

  public companion object {
    public fun actionWithoutArgs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_without_args)

    public fun actionToDeviceSetup(product: Product, device: DtoNetworkDevice?):
        NavDirections = ActionToDeviceSetup(product, device)
  }
}
