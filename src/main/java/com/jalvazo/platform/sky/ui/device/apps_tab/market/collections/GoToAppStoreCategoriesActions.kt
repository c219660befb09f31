/*
 * Builds navigation directions that carry a network device and store category details to one fixed
 * destination. The companion factory is the only way to get an instance, because the implementing
 * class is private, so callers only ever hold a NavDirections. The navigation controller reads
 * actionId and then arguments. The bundle is rebuilt from the six constructor values on every
 * read, and equals and hashCode compare those same six values.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class GoToAppStoreCategoriesActions internal constructor() {

    companion object GoToAppStoreCategoriesActionFactory {

        /**
         * With only a device and name given, categoryId becomes an empty string, vendorId becomes
         * -1, and displayType and appType stay null; all of these are written to the bundle as
         * they are.
         */
        fun createAction(
            device: DtoNetworkDevice,
            categoryName: String,
            categoryId: String = "",
            displayType: String? = null,
            vendorId: Int = -1,
            appType: String? = null,
        ): NavDirections = GoToAppStoreCategoriesAction(device, categoryName, categoryId, displayType, vendorId, appType)
    }

    private class GoToAppStoreCategoriesAction(
        private val device: DtoNetworkDevice,
        private val categoryName: String,
        private val categoryId: String,
        private val displayType: String?,
        private val vendorId: Int,
        private val appType: String?,
    ) : NavDirections {

        override val actionId: Int = 2131361922

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // The test looks at the declared class, not the instance, so the same branch
                    // runs on every read. Parcelable is tried first, so a type implementing both
                    // is stored as a Parcelable.
                    Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putParcelable("device", device as Parcelable)
                    Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) -> result.putSerializable("device", device as Serializable)
                    else -> throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The destination reads these values back by the same keys, so a key renamed here
                // must also be renamed where it is read.
                result.putString("category_name", this.categoryName)
                result.putString("category_id", this.categoryId)
                result.putString("display_type", this.displayType)
                result.putInt("vendor_id", this.vendorId)
                result.putString("app_type", this.appType)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToAppStoreCategoriesAction) return false
            if (device != other.device) return false
            if (categoryName != other.categoryName) return false
            if (categoryId != other.categoryId) return false
            if (displayType != other.displayType) return false
            if (vendorId != other.vendorId) return false
            if (appType != other.appType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = device.hashCode()
            result = 31 * result + categoryName.hashCode()
            result = 31 * result + categoryId.hashCode()
            // A null string contributes 0, so two actions that both lack displayType hash alike,
            // which matches equals treating two nulls as equal.
            result = 31 * result + (displayType?.hashCode() ?: 0)
            result = 31 * result + vendorId
            result = 31 * result + (appType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionGoToAppStoreCategories(device=$device, categoryName=$categoryName, categoryId=$categoryId, displayType=$displayType, vendorId=$vendorId, appType=$appType)"
    }
}
