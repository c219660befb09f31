/*
 * Builds the navigation action that opens region settings, carrying the chosen language's name and
 * code plus the device in the action's argument Bundle. The outer class cannot be instantiated, so
 * callers obtain the action only through the companion function. Each time the arguments are read,
 * a fresh Bundle is filled under the keys "language_name", "language_code" and "device".
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class LanguageSettingsFragmentDirections private constructor() {
  private data class ActionLanguageSettingsFragmentToRegionSettingsFragment(
    private val languageName: String,
    private val languageCode: String,
    private val device: DtoNetworkDevice
  ) : NavDirections {
    override val actionId: Int = R.id.actionToRegionSettingsFragment

    /**
     * The suppression covers the device casts below, which are only reached after isAssignableFrom
     * has confirmed the type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("language_name", this.languageName)
        result.putString("language_code", this.languageCode)
        // The device goes in as a Parcelable if DtoNetworkDevice implements it, otherwise as a
        // Serializable; if it is neither, reading arguments throws instead of returning a Bundle.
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

  companion object {
    fun actionToRegionSettings(
      languageName: String,
      languageCode: String,
      device: DtoNetworkDevice
    ): NavDirections = ActionLanguageSettingsFragmentToRegionSettingsFragment(languageName, languageCode, device)
  }
}
