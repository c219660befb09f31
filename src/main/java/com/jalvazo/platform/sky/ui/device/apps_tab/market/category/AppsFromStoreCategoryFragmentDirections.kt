/*
 * Builds the navigation directions from the store category screen to the app details screen. The
 * companion factory fills in defaults and wraps the values in a private data class. Each time its
 * arguments getter is read, it packs them into a new Bundle under fixed keys. The device and the
 * app are stored as Parcelable or Serializable, depending on which interface their classes
 * implement.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.category

import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.model.DtoNetworkDevice

import java.io.Serializable

abstract class AppsFromStoreCategoryFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal fields compare equal.
     */
    private data class AppsFromStoreCategoryFragmentToAppDetailsFragment(
        val title: String,
        val device: DtoNetworkDevice,
        val packageName: String?,
        val app: StoreApp?,
        val isMine: Boolean,
    ) : NavDirections {
        // Navigation action id leading to the app details screen
        override val actionId: Int = 2131362058

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("package_name", this.packageName)
                // The check runs on the declared class, not the instance. If DtoNetworkDevice
                // implements neither interface, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        throw UnsupportedOperationException("${DtoNetworkDevice::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("device", this.device as Serializable)
                }
                // The nullable cast lets a null app be stored under "app".
                if (Parcelable::class.java.isAssignableFrom(StoreApp::class.java)) {
                    result.putParcelable("app", this.app as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(StoreApp::class.java)) {
                        result.putSerializable("app", this.app as Serializable?)
                    }
                }
                result.putBoolean("is_mine", this.isMine)
                return result
            }
    }

    companion object {
        /**
         * packageName and app default to null and isMine to false. A call with only title and
         * device gives a Bundle with null package_name and app and with is_mine false.
         */
        fun actionToAppDetails(
            title: String,
            device: DtoNetworkDevice,
            packageName: String? = null,
            app: StoreApp? = null,
            isMine: Boolean = false
        ): NavDirections {
            return AppsFromStoreCategoryFragmentToAppDetailsFragment(title, device, packageName, app, isMine)
        }
    }
}
