/*
 * Builds the navigation request that takes the user from the manual shape configuration guide to
 * the shape configuration screen, carrying the selected DtoNetworkDevice. The companion's factory
 * wraps the device in a private NavDirections. The navigation controller reads its fixed action id
 * and a bundle that holds the device under "device". ManualShapeConfigurationGuideFragment calls
 * this factory when the view model emits a shape configuration guide target. Equality and hashing
 * use only the wrapped device.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

/**
 * The private constructor on an abstract class means it is never instantiated; only the companion
 * is used.
 */
abstract class ManualShapeConfigurationGuideDirections private constructor() {

    companion object {

        /**
         * @param device device passed as the navigation argument.
         *
         * @return A NavDirections object containing information about your navigation action.
         */

        fun actionToManualShapeConfiguration(device: DtoNetworkDevice): NavDirections {
            return ActionToManualShapeConfiguration(device)
        }

        private class ActionToManualShapeConfiguration(
            private val device: DtoNetworkDevice
        ) : NavDirections {
            /**
             * The navigation graph must define an action with this id that is reachable from the
             * guide destination, or the navigation call fails.
             */
            override val actionId: Int = 2131361933

            override val arguments: Bundle
                get() {
                    // The result is rebuilt on each read. Parcelable takes priority over
                    // Serializable because it is tested first.
                    val result: Bundle = Bundle()

                    if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        result.putParcelable("device", this.device as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
                        result.putSerializable("device", this.device as Serializable)
                    } else {
                        // This is thrown only when reading the arguments, and only when the device
                        // class implements neither interface.
                        throw UnsupportedOperationException(
                            DtoNetworkDevice::class.java.getName()
                                    + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    return result
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is ActionToManualShapeConfiguration) {
                    return false
                }
                if (device != other.device) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return device.hashCode()
            }

            override fun toString(): String {
                return "ActionManualShapeConfigurationGuideToManualShapeConfiguration(device=" + device + ")"
            }
        }
    }
}
