/*
 * Builds the navigation action from device selection to device setup, carrying a product and an
 * optional device. The private action class turns both into a Bundle whenever arguments is read
 * and gives value equality over the same two fields. Callers obtain instances only through
 * toDeviceSetup.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.choose_device

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import java.io.Serializable

public class ChooseDeviceNavDirections private constructor() {
  private class ActionWifiSetupChooseDeviceToDeviceSetupNavGraph(
    public val product: Product,
    public val device: DtoNetworkDevice?
  ) : NavDirections {
    public override val actionId: Int = R.id.to_device_setup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each argument type is checked by reflection: a Parcelable is stored with putParcelable,
        // otherwise a Serializable with putSerializable. If device's type is neither, the "device"
        // key is left out. If product's type is neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionWifiSetupChooseDeviceToDeviceSetupNavGraph
      if (product != other.product) return false
      if (device != other.device) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = product.hashCode()
      // A null device contributes 0. For example, a product hash of 5 with no device gives 31 * 5
      // + 0 = 155.
      result = 31 * result + (device?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        """
        |ActionWifiSetupChooseDeviceToDeviceSetupNavGraph(product=$product, device=$device)
        """.trimMargin()
  }

  public companion object {
    public fun toDeviceSetup(product: Product, device: DtoNetworkDevice? = null):
        NavDirections = ActionWifiSetupChooseDeviceToDeviceSetupNavGraph(product,
        device)
  }
}
