/*
 * Builds the navigation action from the store-category app list to the app details destination,
 * bundling a title, a device, an optional app and an isMine flag. Within this file, toAppDetails
 * is the only way to create the action. arguments is rebuilt on each read, and equals, hashCode
 * and toString cover all four fields.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class AppsFromStoreCategoryFragmentDirections private constructor() {
  public companion object {
    public fun toAppDetails(
      title: String,
      device: DtoNetworkDevice,
      app: StoreApp?,
      isMine: Boolean
    ): NavDirections = ToAppDetailsFragmentAction(title, device, app, isMine)
  }

  private class ToAppDetailsFragmentAction(
    private val title: String,
    private val device: DtoNetworkDevice,
    private val app: StoreApp?,
    private val isMine: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.to_app_details_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // Checks by reflection whether the device class is Parcelable or Serializable and prefers
        // Parcelable. If it is neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike device, an app class that is neither Parcelable nor Serializable is silently left
        // out of the bundle. A null app is stored as null.
        if (Parcelable::class.java.isAssignableFrom(StoreApp::class.java)) {
          result.putParcelable("app", this.app as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StoreApp::class.java)) {
          result.putSerializable("app", this.app as Serializable?)
        }
        result.putBoolean("is_mine", this.isMine)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Requires the exact same runtime class, not just a subtype.
      if (other == null || this::class.java != other::class.java) return false

      other as ToAppDetailsFragmentAction

      if (title != other.title) return false
      if (device != other.device) return false
      if (app != other.app) return false
      if (isMine != other.isMine) return false

      return true
    }

    override fun hashCode(): Int {
      // Combines the field hashes with multiplier 31. A null app adds 0 and isMine adds 1 or 0, so
      // two actions that differ only in isMine differ by exactly 1 in hash.
      var result = title.hashCode()
      result = 31 * result + device.hashCode()
      result = 31 * result + (app?.hashCode() ?: 0)
      result = 31 * result + (if (isMine) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "AppsFromStoreCategoryFragmentToAppDetailsFragment(title=$title, device=$device, app=$app, isMine=$isMine)"
    }
  }
}
