package support

import androidx.annotation.DrawableRes

/** The product picture on the contact-support screen: a drawable, then the device's shape image if it has one. */
data class SupportIcon(@DrawableRes val iconResId: Int?, val iconUrl: String? = null)
