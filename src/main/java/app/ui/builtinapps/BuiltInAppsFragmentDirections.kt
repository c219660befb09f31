/*
 * Builds the navigation action from the built-in apps screen to the app details destination,
 * packing the title, device, package name and optional key into a Bundle.
 */
package app.ui.builtinapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

abstract class BuiltInAppsFragmentDirections {
  private data class ActionToAppDetails(
    public val title: String,
    public val device: DtoNetworkDevice,
    public val packageName: String,
    public val apiKey: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_appDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These bundle keys ("title", "device", "package_name", "API_KEY") must match the names the
        // destination reads.
        result.putString("title", this.title)
        // The device is stored as Parcelable if its class implements that, otherwise as
        // Serializable; a class with neither makes reading the arguments throw.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("package_name", this.packageName)
        // A null apiKey is stored as a null string under its key rather than being left out.
        result.putString("API_KEY", this.apiKey)
        return result
      }

    public override fun toString(): String = "ActionBuiltInAppsFragmentToAppDetailsActivity(title=${this.title}, device=${this.device}, packageName=${this.packageName}, apiKey=${this.apiKey})"
  }

  public companion object {
    /**
     * Callers get the action only as NavDirections, so the data class can stay private.
     */
    public fun actionToAppDetails(
      title: String,
      device: DtoNetworkDevice,
      packageName: String,
      apiKey: String?
    ): NavDirections = ActionToAppDetails(title, device, packageName, apiKey)
  }
}
