/*
 * Produces navigation directions for opening store category content, carrying a network device
 * plus the category name, id, display type, vendor id and app type. Callers use the companion
 * factory and get back a NavDirections, since the concrete class is private. Every read of
 * arguments builds a new bundle from the stored values, and the directions count as equal exactly
 * when all six values are equal.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.effects

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class GoToAppStoreCategoriesEffectActions internal constructor() {

    companion object GoToAppStoreCategoriesEffectActionFactory {

        /**
         * Optional parameters have fixed defaults: an empty categoryId, vendorId -1, and null
         * displayType and appType. A caller that relies on them sends these values to the
         * destination rather than omitting the keys.
         */
        fun createAction(
            device: DtoNetworkDevice,
            categoryName: String,
            categoryId: String = "",
            displayType: String? = null,
            vendorId: Int = -1,
            appType: String? = null,
        ): NavDirections = GoToAppStoreCategoriesEffectAction(device, categoryName, categoryId, displayType, vendorId, appType)
    }

    private class GoToAppStoreCategoriesEffectAction(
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
                // The device is stored by whichever interface its class implements, with
                // Parcelable checked before Serializable. If neither matches, reading arguments
                // throws, and any navigate call using these directions fails with it.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null displayType or appType is still put under its key, so the receiver sees
                // the key present with a null value.
                result.putString("category_name", this.categoryName)
                result.putString("category_id", this.categoryId)
                result.putString("display_type", this.displayType)
                result.putInt("vendor_id", this.vendorId)
                result.putString("app_type", this.appType)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToAppStoreCategoriesEffectAction) return false
            if (this.device != other.device) return false
            if (this.categoryName != other.categoryName) return false
            if (this.categoryId != other.categoryId) return false
            if (this.displayType != other.displayType) return false
            if (this.vendorId != other.vendorId) return false
            if (this.appType != other.appType) return false
            return true
        }

        override fun hashCode(): Int {
            // Each field is folded in with the multiplier 31 in the same order equals checks them.
            // For example, with every field except the device contributing 0, the result is the
            // device hash times 31 to the fifth power, with int overflow wrapping.
            var result = device.hashCode()
            result = 31 * result + categoryName.hashCode()
            result = 31 * result + categoryId.hashCode()
            result = 31 * result + (displayType?.hashCode() ?: 0)
            result = 31 * result + vendorId
            result = 31 * result + (appType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionGoToAppStoreCategories(device=$device, categoryName=$categoryName, categoryId=$categoryId, displayType=$displayType, vendorId=$vendorId, appType=$appType)"
    }
}
