/*
 * Builds the navigation action from the alarm list to the editor destination. The companion
 * factory is the only way in; it wraps the device, alarm and adding flag in a private value class.
 * When navigation reads its arguments, they are written to a Bundle under the keys the destination
 * reads.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class AlarmsListFragmentDirections private constructor() {
  private data class ActionAlarmsListFragmentToBravoVioFragment(
    public val device: DtoNetworkDevice,
    public val alarm: AlarmEntry,
    public val isAdding: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmsListFragment_to_bravoVioFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The test runs on the declared class, not on the instance, and Parcelable takes
        // precedence when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          // Thrown when the arguments are read during navigation, not when the action is created.
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AlarmEntry::class.java)) {
          result.putParcelable("alarm", this.alarm as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlarmEntry::class.java)) {
          result.putSerializable("alarm", this.alarm as Serializable)
        } else {
          throw UnsupportedOperationException(AlarmEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a plain boolean; true when the editor is creating a new alarm.
        result.putBoolean("is_adding", this.isAdding)
        return result
      }
  }


  companion object {
    public fun actionAlarmsListFragmentToBravoVioFragment(
      device: DtoNetworkDevice,
      alarm: AlarmEntry,
      isAdding: Boolean
    ): NavDirections =
        ActionAlarmsListFragmentToBravoVioFragment(device, alarm, isAdding)
  }
}
