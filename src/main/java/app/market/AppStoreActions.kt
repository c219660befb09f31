/*
 * Builds NavDirections for two navigation actions in the app store section: a category screen and
 * a private app list. Callers reach them only through the companion's factory functions, which
 * return private implementations, so the argument keys and action ids stay inside this file. Each
 * implementation builds a new Bundle every time arguments is read. Object arguments go in as
 * Parcelable or Serializable according to a runtime interface check. equals, hashCode and toString
 * are defined over the fields, so two directions built from equal values compare equal.
 */
package app.market

import com.jalvazo.platform.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateCategory
import java.io.Serializable

abstract class AppStoreActions {
    companion object AppStoreActionFactory {
        /**
         * Unspecified filters take defaults: categoryId becomes an empty string, vendorId becomes
         * -1, and displayType and appType become null. All of them are still written into the
         * bundle.
         */
        fun goToAppStoreCategories(
            device: DtoNetworkDevice,
            categoryName: String,
            categoryId: String = "",
            displayType: String? = null,
            vendorId: Int = -1,
            appType: String? = null,
        ): NavDirections =
            GoToAppStoreCategoriesAction(
                device = device,
                categoryName = categoryName,
                categoryId = categoryId,
                displayType = displayType,
                vendorId = vendorId,
                appType = appType,
            )

        /**
         * The returned object exposes only actionId and arguments, because its concrete type is
         * private.
         */
        fun openPrivateAppList(categoryType: MarketPrivateCategory): NavDirections =
            OpenPrivateAppListAction(categoryType)
    }

    /**
     * The fields stay private, and only the Bundle built by arguments exposes them to the
     * destination.
     */
    private class GoToAppStoreCategoriesAction(
        private val device: DtoNetworkDevice,

        private val categoryName: String,

        private val categoryId: String,

        private val displayType: String?,

        private val vendorId: Int,

        private val appType: String?,
    ) : NavDirections {
        /**
         * This id selects which navigation action runs when the directions are passed to a
         * NavController.
         */
        override val actionId: Int = R.id.go_to_app_store_categories

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same class-level check as for the other object arguments: if
                // DtoNetworkDevice implements neither interface, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // The receiving screen reads these snake_case keys. categoryId and vendorId are
                // always present, and a null displayType or appType is stored as an explicit null
                // entry.
                result.putString("category_name", this.categoryName)
                result.putString("category_id", this.categoryId)
                result.putString("display_type", this.displayType)
                result.putInt("vendor_id", this.vendorId)
                result.putString("app_type", this.appType)
                return result
            }

        /**
         * Compares all six fields, so directions that differ only in a default such as vendorId
         * count as different.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is GoToAppStoreCategoriesAction) return false

            if (this.device != other.device) return false
            if (this.categoryName != other.categoryName) return false
            if (this.categoryId != other.categoryId) return false
            if (this.displayType != other.displayType) return false
            if (this.vendorId != other.vendorId) return false
            if (this.appType != other.appType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = this.device.hashCode()
            result = 31 * result + this.categoryName.hashCode()
            result = 31 * result + this.categoryId.hashCode()
            result = 31 * result + (this.displayType?.hashCode() ?: 0)
            // vendorId is added as its own Int value, so the default of -1 still changes the hash.
            // For example, with a running result of 10, this step gives 31*10-1=309.
            result = 31 * result + this.vendorId
            result = 31 * result + (this.appType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionGoToAppStoreCategories(device=" + this.device + ", categoryName=" + this.categoryName +
                ", categoryId=" + this.categoryId + ", displayType=" + this.displayType +
                ", vendorId=" + this.vendorId + ", appType=" + this.appType + ")"
    }

    private class OpenPrivateAppListAction(
        private val categoryType: MarketPrivateCategory,
    ) : NavDirections {
        override val actionId: Int = R.id.open_private_app_list

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The category type goes in as Parcelable or Serializable depending on its class.
                // A plain enum is Serializable, so it would take the second branch.
                if (Parcelable::class.java.isAssignableFrom(MarketPrivateCategory::class.java)) {
                    result.putParcelable("category_type", this.categoryType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MarketPrivateCategory::class.java)) {
                    result.putSerializable("category_type", this.categoryType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        MarketPrivateCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OpenPrivateAppListAction) return false

            if (this.categoryType != other.categoryType) return false

            return true
        }

        /**
         * Hashes only categoryType, which matches equals, since that is the only field it
         * compares.
         */
        override fun hashCode(): Int = this.categoryType.hashCode()

        override fun toString(): String = "ActionOpenPrivateAppList(categoryType=" + this.categoryType + ")"
    }
}
