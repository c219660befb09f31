/*
 * Builds the navigation action from the schedule screen to the new-schedule screen, carrying a
 * device, a schedule entry id and an editing flag. Callers use the companion factory, which
 * returns a private data class whose arguments getter builds a fresh Bundle on each read.
 */
package com.jalvazo.platform.sky.ui.device.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

/**
 * Navigation directions available from the schedule screen.
 */
abstract class ScheduleFragmentDirections {

    /**
     * As a data class, two actions with equal device, id and flag compare equal.
     */
    private data class ActionScheduleFragmentToNewScheduleForAppFragment(
        private val device: DtoNetworkDevice,
        private val scheduleEntryId: String,
        private val isEditing: Boolean,
    ) : NavDirections {
        override val actionId = R.id.action_scheduleFragment_to_newScheduleForAppFragment

        override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the class, not the instance, so every call takes the same branch:
            // Parcelable first, then Serializable.
            if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                result.putParcelable("device", this.device as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                result.putSerializable("device", this.device as Serializable)
            } else {
                throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Reading these values back requires the same string keys.
            result.putString("schedule_entry_id", this.scheduleEntryId)
            result.putBoolean("is_editing", this.isEditing)
            return result
        }
    }

    companion object {
        fun toNewScheduleForApp(
            device: DtoNetworkDevice,
            scheduleEntryId: String,
            isEditing: Boolean,
        ): NavDirections = ActionScheduleFragmentToNewScheduleForAppFragment(device, scheduleEntryId, isEditing)
    }
}
