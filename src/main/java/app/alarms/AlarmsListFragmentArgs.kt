/*
 * Rebuilds the two required navigation arguments, an alarm array and a device, from a Bundle, and
 * throws when either key is absent or holds null. fromBundle sets the bundle's class loader first
 * so the stored parcelables can be unpacked. It then reads alarms as a parcelable array, cast
 * element by element, and reads device through the untyped get.
 */
package app.alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry
import java.io.Serializable

data class AlarmsListFragmentArgs(
  val alarms: Array<AlarmEntry>,
  val device: DtoNetworkDevice
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlarmsListFragmentArgs {
      // Set before any read so the bundle unmarshals the app's own classes with this class's
      // loader rather than a default one.
      bundle.classLoader = AlarmsListFragmentArgs::class.java.classLoader
      val __alarms : Array<AlarmEntry>?
      if (bundle.containsKey("alarms")) {
        @Suppress("UNCHECKED_CAST")
        val __parcelableArrayAlarms = bundle.getParcelableArray("alarms")
        // Each element is cast to AlarmEntry, so an element of another type throws
        // ClassCastException. A null array stored under a present key yields null here and is
        // rejected just below.
        __alarms =__parcelableArrayAlarms?.map { parcel ->
            parcel as AlarmEntry
        }?.toTypedArray()
        if (__alarms == null) {
          throw IllegalArgumentException("Argument \"alarms\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarms\" is missing and does not have an android:defaultValue")
      }
      val __device : DtoNetworkDevice?
      if (bundle.containsKey("device")) {
        // Checks DtoNetworkDevice's type at runtime: if it is neither Parcelable nor Serializable,
        // reading fails with UnsupportedOperationException even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java) ||
            Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          __device = bundle.get("device") as DtoNetworkDevice?
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return AlarmsListFragmentArgs(__alarms, __device)
    }
  }
}
