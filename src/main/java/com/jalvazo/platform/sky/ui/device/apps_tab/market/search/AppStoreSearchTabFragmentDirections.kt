/*
 * Builds the navigation requests the app store search screen uses to open a category listing or an
 * app's detail page. Each companion function wraps its arguments in a private data class that
 * implements NavDirections. That class pairs a fixed action resource id with an arguments getter,
 * which packs the values into a fresh Bundle under fixed string keys every time it is read. The
 * device is stored as Parcelable or Serializable depending on what its class implements. The
 * choice is made when the Bundle is built, not when the request is created.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class AppStoreSearchFragmentDirections private constructor() {
  companion object {
    /**
     * The optional parameters are passed through unchanged, so callers that name only a device and
     * category name get the default id, vendor and null types in the Bundle.
     */
    fun actionToAppsCategory(
      device: DtoNetworkDevice,
      categoryName: String,
      categoryId: String = "",
      displayType: String? = null,
      vendorId: Int = -1,
      appType: String? = null
    ): NavDirections =
        ActionAppStoreSearchTabFragmentToAppsCategory(
            device, categoryName, categoryId, displayType, vendorId, appType)

    fun actionToAppDetails(title: String, device: DtoNetworkDevice, app: StoreApp?):
        NavDirections = ActionAppStoreSearchTabFragmentToAppDetailsFragment(title, device, app)
  }

  private data class ActionAppStoreSearchTabFragmentToAppsCategory(
    val device: DtoNetworkDevice,
    val categoryName: String,
    val categoryId: String,
    val displayType: String?,
    val vendorId: Int,
    val appType: String?,
  ) : NavDirections {
    /**
     * A single instance always reports this action id; only the arguments differ between calls.
     */
    override val actionId: Int = R.id.action_to_apps_category

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared DtoNetworkDevice class, not the runtime object, so the same
        // branch is taken for every call. If the class implements neither interface, the exception
        // is thrown each time arguments is read, not when the data class is built.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These keys must match the argument names the destination reads, or the values will not
        // be found there.
        result.putString("category_name", this.categoryName)
        result.putString("category_id", this.categoryId)
        result.putString("display_type", this.displayType)
        result.putInt("vendor_id", this.vendorId)
        result.putString("app_type", this.appType)
        return result
      }
  }

  private data class ActionAppStoreSearchTabFragmentToAppDetailsFragment(
    val title: String,
    val device: DtoNetworkDevice,
    val app: StoreApp?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_app_details_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable casts let a null app be stored under "app". If StoreApp implements neither
        // interface, no "app" key is written and no exception is raised, unlike the device branch.
        if (Parcelable::class.java.isAssignableFrom(StoreApp::class.java)) {
          result.putParcelable("app", this.app as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StoreApp::class.java)) {
          result.putSerializable("app", this.app as Serializable?)
        }
        return result
      }
  }
}
