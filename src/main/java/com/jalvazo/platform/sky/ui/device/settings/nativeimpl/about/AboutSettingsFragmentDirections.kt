/*
 * Builds the navigation action from the about screen to the firmware screen. toAboutFirmware wraps
 * the device in a NavDirections object whose arguments property puts it into a new Bundle under
 * the key "device" on every read.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class AboutSettingsFragmentDirections private constructor() {
  companion object {
    fun toAboutFirmware(device: DtoNetworkDevice): NavDirections = ActionAboutFragmentToAboutFirmwareFragment(device)
  }

  private class ActionAboutFragmentToAboutFirmwareFragment(
    private val device: DtoNetworkDevice
  ) : NavDirections {
    override val actionId: Int = R.id.action_aboutFragment_to_aboutFirmwareFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both Parcelable and Serializable is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", device as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
            // A type that is neither fails when the arguments are read, not when the action is
            // created.
            throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putSerializable("device", device as Serializable)
        }
        return result
      }

    /**
     * Two actions are equal when they carry equal devices, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionAboutFragmentToAboutFirmwareFragment) return false
      if (device != other.device) return false
      return true
    }

    override fun hashCode(): Int {
      return device.hashCode()
    }

    override fun toString(): String {
      return "ActionAboutFragmentToAboutFirmwareFragment(device=" + device + ")"
    }
  }
}
