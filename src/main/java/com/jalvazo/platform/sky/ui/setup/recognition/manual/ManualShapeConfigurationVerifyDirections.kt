/*
 * Builds the single navigation action from the manual shape configuration verify screen to the
 * guide, reachable only through fromDevice as plain NavDirections. The action carries one device
 * argument. On each arguments read it is written as Parcelable if the device class implements
 * that, else as Serializable, else the read throws.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

public class ManualShapeConfigurationVerifyDirections private constructor() {
  private data class VerifyToGuideAction(
    private val device: DtoNetworkDevice
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manualShapeConfiguration_verify_to_manualShapeConfigurationGuide

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same order as the intro screen's guide action; only the action ID differs, so both
        // destinations receive the device under the key device.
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VerifyToGuideAction) return false
      if (this.device != other.device) return false
      return true
    }

    override fun hashCode(): Int = device.hashCode()

    override fun toString(): String =
        "ActionManualShapeConfigurationVerifyToManualShapeConfigurationGuide(device=${device})"
  }

  public companion object {
    public fun fromDevice(device: DtoNetworkDevice): NavDirections = VerifyToGuideAction(device)
  }
}
