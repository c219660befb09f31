/*
 * Builds the navigation directions from the privacy settings screen to the analytics details page.
 * They carry the device, page URL, optional title and up-as-close flag in a Bundle under fixed
 * keys. The privacy fragment calls create with upAsClose set to true and hands the result to its
 * NavController.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class PrivacySettingFragmentDirections private constructor() {
    companion object Factory {

        /**
         * @param[device] network device
         * @param[url] page url
         * @param[title] optional page title
         * @param[upAsClose] optional 'Up' semantic
         */
        fun create(device: DtoNetworkDevice, url: String?, title: String? = null, upAsClose: Boolean = false): NavDirections {
            return PrivacyToAnalyticsDetailsAction(
                    device,
                    url,
                    title,
                    upAsClose
            )
        }
    }

    /**
     * As a data class, two actions with equal fields are equal and share a hash code.
     */
    private data class PrivacyToAnalyticsDetailsAction(
            val device: DtoNetworkDevice,
            val url: String?,
            val title: String?,
            val upAsClose: Boolean
    ) : NavDirections {
        /**
         * A new Bundle is built on every read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the declared type, so it is the same for every instance; a
                // type that is neither Parcelable nor Serializable makes reading arguments throw.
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
                result.putBoolean("up_as_close", this.upAsClose)
                return result
            }

        override val actionId: Int = R.id.actionAnalyticsDetails

        override fun toString() = "ActionPrivacyFragmentToAnalyticsDetailsFragment(device=$device, url=$url, title=$title, upAsClose=$upAsClose)"
    }
}
