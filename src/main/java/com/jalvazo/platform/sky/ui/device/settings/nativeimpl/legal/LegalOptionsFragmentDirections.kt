/*
 * Builds the navigation directions that lead away from the legal options screen. One action opens
 * a license page and packs the device, URL, title and up-as-close flag into a Bundle. The other is
 * a back action that carries no arguments. Callers hand the returned NavDirections to a
 * NavController, which reads the action id and arguments.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

class LegalOptionsFragmentDirections private constructor() {
    companion object Factory {

        /**
         * @param[device] network device
         * @param[url] url of the license document
         * @param[title] optional page title
         * @param[upAsClose] optional 'Up' semantic
         */
        fun create(device: DtoNetworkDevice, url: String?, title: String? = null, upAsClose: Boolean = false): NavDirections {
            // title and upAsClose default to null and false, so a call with only device and url
            // yields a Bundle with a null title and up_as_close false.
            return LegalOptionsToLicenseAction(
                    device,
                    url,
                    title,
                    upAsClose
            )
        }

        fun createBackAction(): NavDirections {
            // Carries only R.id.actionBack, with an empty argument set.
            return ActionOnlyNavDirections(R.id.actionBack);
        }
    }

    private data class LegalOptionsToLicenseAction(
            val device: DtoNetworkDevice,
            val url: String?,
            val title: String?,
            val upAsClose: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not on the instance, so every read takes the
                // same branch; if the class is neither Parcelable nor Serializable, reading
                // arguments throws instead of navigating.
                if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These key strings must match the argument names the destination reads; url and
                // title may be null.
                result.putString("url", this.url)
                result.putString("title", this.title)
                result.putBoolean("up_as_close", this.upAsClose)
                return result
            }

        override val actionId: Int = R.id.actionLicense

        override fun toString() = "ActionLegalOptionsFragmentToLicenseFragment(device=$device, url=$url, title=$title, upAsClose=$upAsClose)"
    }
}
