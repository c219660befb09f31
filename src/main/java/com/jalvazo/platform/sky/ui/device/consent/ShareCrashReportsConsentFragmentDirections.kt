/*
 * Builds the single navigation action out of the crash-report consent screen to the web content
 * screen, carrying the device, an optional URL and title, and an up-as-close flag. It is obtained
 * only through the companion function, and its arguments Bundle is rebuilt on each read.
 */
package com.jalvazo.platform.sky.ui.device.consent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class ShareCrashReportsConsentFragmentDirections private constructor() {
  companion object {
    fun actionToDeviceWebContent(
      device: DtoNetworkDevice,
      url: String?,
      title: String? = null,
      upAsClose: Boolean = false,
    ): NavDirections = ActionShareCrashReportsConsentFragmentToDeviceWebContentFragment(device, url, title, upAsClose)
  }

  private data class ActionShareCrashReportsConsentFragmentToDeviceWebContentFragment(
    val device: DtoNetworkDevice,
    val url: String?,
    val title: String?,
    val upAsClose: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_shareCrashReportsConsentFragment_to_deviceWebContentFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as the analytics consent actions, decided by
        // DtoNetworkDevice's class and throwing when it implements neither.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("url", this.url)
        result.putString("title", this.title)
        // up_as_close is always written, false when the caller leaves the default.
        result.putBoolean("up_as_close", this.upAsClose)
        return result
      }
  }
}
