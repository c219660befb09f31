/*
 * Builds the NavDirections for the three actions that leave the app details screen: reopening
 * details for another app, opening a store category's app list, and showing the install bottom
 * sheet. Each action is a private data class that holds its arguments and returns its navigation
 * action id. Its arguments getter packs those values into a new Bundle under fixed string keys.
 * Callers use only the companion factory functions, which fill in defaults for the optional
 * arguments. The private constructor keeps the outer class from being instantiated.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details

import com.jalvazo.platform.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class AppDetailsDirections private constructor() {
    /**
     * A data class, so two directions with equal arguments compare equal.
     */
    private data class ActionAppDetailsFragmentSelf constructor(
        val title: String,
        val device: DtoNetworkDevice,
        val packageName: String?,
        val app: StoreApp?,
        val isMine: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_app_details_fragment_self

        /**
         * A new Bundle is built on every read of this property.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", this@ActionAppDetailsFragmentSelf.title)
                putString("package_name", this@ActionAppDetailsFragmentSelf.packageName)
                // The check is made on the declared class, not on the instance. The device is
                // stored as Parcelable if it can be, otherwise as Serializable, and otherwise
                // building the bundle throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    putParcelable("device", this@ActionAppDetailsFragmentSelf.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    putSerializable("device", this@ActionAppDetailsFragmentSelf.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the device, app has no else branch, so a StoreApp that is neither
                // Parcelable nor Serializable would be left out of the bundle. A null app is
                // stored as a null value under the app key.
                if (Parcelable::class.java.isAssignableFrom(StoreApp::class.java)) {
                    putParcelable("app", this@ActionAppDetailsFragmentSelf.app as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StoreApp::class.java)) {
                    putSerializable("app", this@ActionAppDetailsFragmentSelf.app as Serializable?)
                }
                putBoolean("is_mine", this@ActionAppDetailsFragmentSelf.isMine)
            }
    }

    private data class ActionAppDetailsFragmentToAppsFromStoreCategoryFragment constructor(
        val device: DtoNetworkDevice,
        val categoryName: String,
        val categoryId: String,
        val displayType: String?,
        val vendorId: Int,
        val appType: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_app_details_fragment_to_apps_from_store_category_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    putParcelable("device", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    putSerializable("device", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putString("category_name", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.categoryName)
                putString("category_id", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.categoryId)
                // Nullable strings are still written, so display_type and app_type are present
                // with a null value when they are not given.
                putString("display_type", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.displayType)
                // vendor_id is always written. When no vendor is passed to
                // actionToAppsFromStoreCategory, it holds the default -1.
                putInt("vendor_id", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.vendorId)
                putString("app_type", this@ActionAppDetailsFragmentToAppsFromStoreCategoryFragment.appType)
            }
    }

    private data class ActionAppDetailsFragmentToInstallAppBottomSheetDialog constructor(
        val app: StoreApp
    ) : NavDirections {
        override val actionId: Int = R.id.action_app_details_fragment_to_install_app_bottom_sheet_dialog

        override val arguments: Bundle
            get() = Bundle().apply {
                // Here app is non-null, so the casts are to non-null types. A StoreApp that fits
                // neither interface throws instead of being skipped.
                if (Parcelable::class.java.isAssignableFrom(StoreApp::class.java)) {
                    putParcelable("app", this@ActionAppDetailsFragmentToInstallAppBottomSheetDialog.app as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StoreApp::class.java)) {
                    putSerializable("app", this@ActionAppDetailsFragmentToInstallAppBottomSheetDialog.app as Serializable)
                } else {
                    throw UnsupportedOperationException(StoreApp::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        /**
         * Example: actionAppDetailsSelf("Maps", device, packageName = "pkg") gives a bundle with
         * title "Maps", package_name "pkg", the device, a null app and is_mine false.
         */
        fun actionAppDetailsSelf(
            title: String,
            device: DtoNetworkDevice,
            packageName: String? = null,
            app: StoreApp? = null,
            isMine: Boolean = false
        ): NavDirections = ActionAppDetailsFragmentSelf(title, device, packageName, app,
                isMine)

        /**
         * Defaults: displayType and appType are null and vendorId is -1. categoryName and
         * categoryId must always be given.
         */
        fun actionToAppsFromStoreCategory(
            device: DtoNetworkDevice,
            categoryName: String,
            categoryId: String,
            displayType: String? = null,
            vendorId: Int = -1,
            appType: String? = null
        ): NavDirections =
                ActionAppDetailsFragmentToAppsFromStoreCategoryFragment(device, categoryName,
                        categoryId, displayType, vendorId, appType)

        fun actionToInstallAppBottomSheet(app: StoreApp): NavDirections =
                ActionAppDetailsFragmentToInstallAppBottomSheetDialog(app)
    }
}
