/*
 * Builds the navigation actions out of the share-analytics consent screen: one to the crash-report
 * consent screen carrying the device, and one to a web content screen carrying the device plus an
 * optional URL, title and up-as-close flag. The companion functions are the only way to get these
 * actions, since the outer constructor and both action classes are private. Each action pairs a
 * resource action id with a Bundle built fresh on every read of arguments.
 */
package com.jalvazo.platform.sky.ui.device.consent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class ShareAnalyticsConsentFragmentDirections private constructor() {
  companion object {
    fun actionToShareCrashReports(device: DtoNetworkDevice): NavDirections =
        ActionShareAnalyticsConsentFragmentToShareCrashReportsConsentFragment(device)

    /**
     * title defaults to null and upAsClose to false when the caller omits them.
     */
    fun actionToDeviceWebContent(
      device: DtoNetworkDevice,
      url: String?,
      title: String? = null,
      upAsClose: Boolean = false,
    ): NavDirections = ActionShareAnalyticsConsentFragmentToDeviceWebContentFragment(device, url, title, upAsClose)
  }

  private data class ActionShareAnalyticsConsentFragmentToShareCrashReportsConsentFragment(
    val device: DtoNetworkDevice,
  ) : NavDirections {
    override val actionId: Int = R.id.action_shareAnalyticsConsentFragment_to_shareCrashReportsConsentFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
      get() {
        val result = Bundle()
        // The device is stored as Parcelable if its class implements Parcelable, else as
        // Serializable; the check is on the declared class, so every call takes the same branch,
        // and reading arguments throws if neither applies.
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

  private data class ActionShareAnalyticsConsentFragmentToDeviceWebContentFragment(
    val device: DtoNetworkDevice,
    val url: String?,
    val title: String?,
    val upAsClose: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_shareAnalyticsConsentFragment_to_deviceWebContentFragment

    override val arguments: Bundle
      @Suppress("CheckResult")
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
        // A null url or title is still put under its key, as a null value.
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putBoolean("up_as_close", this.upAsClose)
        return result
      }
  }
}
