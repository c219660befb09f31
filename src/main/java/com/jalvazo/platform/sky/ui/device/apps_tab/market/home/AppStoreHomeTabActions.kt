/*
 * Defines the navigation directions that leave the store home tab for three destinations: a
 * category's app list, an app's details, and an install bottom sheet. The companion offers one
 * factory method per destination, and each method returns a private class that implements
 * NavDirections. Each class pairs a resource action id with a bundle that is built fresh on every
 * read of arguments. Each class also defines value equality over its constructor fields, so two
 * directions built from equal inputs compare and hash alike.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.home

import com.jalvazo.platform.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class AppStoreHomeTabActions internal constructor() {

    companion object AppStoreHomeTabActionFactory {

        /**
         * A null app is accepted here, unlike the install action, so the details screen may be
         * opened with only a title and device.
         */
        fun navigateToAppDetails(title: String, device: DtoNetworkDevice, app: StoreApp?): NavDirections =
            NavigateToAppDetailsAction(title, device, app)

        /**
         * The defaults mirror the bundle contents: an empty categoryId, vendorId -1, and null
         * displayType and appType are all written to the bundle instead of being left out.
         */
        fun navigateToAppsFromStoreCategory(
            device: DtoNetworkDevice,
            categoryName: String,
            categoryId: String = "",
            displayType: String? = null,
            vendorId: Int = -1,
            appType: String? = null,
        ): NavDirections = NavigateToAppsFromStoreCategoryAction(device, categoryName, categoryId, displayType, vendorId, appType)

        /**
         * The app is required, and reading the arguments throws if StoreApp can be stored neither
         * as a Parcelable nor as a Serializable.
         */
        fun navigateToInstallAppBottomSheet(app: StoreApp): NavDirections = NavigateToInstallAppBottomSheetAction(app)
    }

    private class NavigateToAppsFromStoreCategoryAction(
        private val device: DtoNetworkDevice,
        private val categoryName: String,
        private val categoryId: String,
        private val displayType: String?,
        private val vendorId: Int,
        private val appType: String?,
    ) : NavDirections {

        /**
         * The action id names the navigation graph action, so the navigation controller resolves
         * the target fragment from the graph rather than from this class.
         */
        override val actionId: Int = R.id.action_app_store_home_tab_fragment_to_apps_from_store_category_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // Storage is chosen from the declared class of DtoNetworkDevice, so the branch
                    // is fixed for the type. Parcelable wins when both interfaces apply.
                    Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putParcelable("device", device as Parcelable)
                    Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putSerializable("device", device as Serializable)
                    else -> throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These keys must match the names the receiving fragment reads, because the bundle
                // is the only channel for these values.
                result.putString("category_name", this.categoryName)
                result.putString("category_id", this.categoryId)
                result.putString("display_type", this.displayType)
                result.putInt("vendor_id", this.vendorId)
                result.putString("app_type", this.appType)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToAppsFromStoreCategoryAction) return false
            if (device != other.device) return false
            if (categoryName != other.categoryName) return false
            if (categoryId != other.categoryId) return false
            if (displayType != other.displayType) return false
            if (vendorId != other.vendorId) return false
            if (appType != other.appType) return false
            return true
        }

        /**
         * The hash folds fields with 31 in the same order as equals. Nullable strings add 0 when
         * absent, keeping it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = device.hashCode()
            result = 31 * result + categoryName.hashCode()
            result = 31 * result + categoryId.hashCode()
            result = 31 * result + (displayType?.hashCode() ?: 0)
            result = 31 * result + vendorId
            result = 31 * result + (appType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionAppStoreHomeTabFragmentToAppsFromStoreCategoryFragment(device=$device, categoryName=$categoryName, categoryId=$categoryId, displayType=$displayType, vendorId=$vendorId, appType=$appType)"
    }

    private class NavigateToAppDetailsAction(private val title: String, private val device: DtoNetworkDevice, private val app: StoreApp?) : NavDirections {

        override val actionId: Int = R.id.action_app_store_home_tab_fragment_to_app_details_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The title goes first but its order in the bundle does not matter, since values
                // are looked up by key.
                result.putString("title", this.title)
                when {
                    Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putParcelable("device", device as Parcelable)
                    Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putSerializable("device", device as Serializable)
                    else -> throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                when {
                    // This check has no else branch, so if StoreApp were neither type, the "app"
                    // key would simply be absent rather than causing a throw. A null app passes
                    // the nullable casts and is stored as a null value under "app".
                    Parcelable::class.java.isAssignableFrom(StoreApp::class.java) -> result.putParcelable("app", app as Parcelable?)
                    Serializable::class.java.isAssignableFrom(StoreApp::class.java) -> result.putSerializable("app", app as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToAppDetailsAction) return false
            if (title != other.title) return false
            if (device != other.device) return false
            if (app != other.app) return false
            return true
        }

        /**
         * With a null app the last step adds 0, giving 31 times (31 times the title hash plus the
         * device hash).
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + device.hashCode()
            result = 31 * result + (app?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionAppStoreHomeTabFragmentToAppDetailsFragment(title=$title, device=$device, app=$app)"
    }

    private class NavigateToInstallAppBottomSheetAction(private val app: StoreApp) : NavDirections {

        override val actionId: Int = R.id.action_app_store_home_tab_fragment_to_install_app_bottom_sheet_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // This mirrors the device handling in the other actions: Parcelable is tried
                    // first, then Serializable, and otherwise reading the arguments throws.
                    Parcelable::class.java.isAssignableFrom(StoreApp::class.java) -> result.putParcelable("app", app as Parcelable)
                    Serializable::class.java.isAssignableFrom(StoreApp::class.java) -> result.putSerializable("app", app as Serializable)
                    else -> throw UnsupportedOperationException(StoreApp::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToInstallAppBottomSheetAction) return false
            if (app != other.app) return false
            return true
        }

        override fun hashCode(): Int {
            // Only one field exists, so its hash is used directly, which agrees with equals
            // comparing just the app.
            return app.hashCode()
        }

        override fun toString(): String =
            "ActionAppStoreHomeTabFragmentToInstallAppBottomSheetDialog(app=$app)"
    }
}
