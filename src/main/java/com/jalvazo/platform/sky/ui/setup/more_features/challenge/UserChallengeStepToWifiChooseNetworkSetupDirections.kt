/*
 * Describes one navigation action that takes a network device and a cancel-confirmation flag to
 * the Wi-Fi network choice step. The private data class can only be built through the companion's
 * create. Its arguments are put into a new Bundle each time they are read.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

sealed class UserChallengeStepToWifiChooseNetworkSetupDirections {
  private data class ActionUserChallengeStepToWifiChooseNetworkSetup(
    public val device: DtoNetworkDevice,
    public val shouldConfirmWhenUserCancels: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_user_challenge_step_to_wifi_choose_network_setup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable. A type that implements neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException("${DtoNetworkDevice::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("shouldConfirmWhenUserCancels", this.shouldConfirmWhenUserCancels)
        return result
      }
  }

  public companion object {
    public fun create(device: DtoNetworkDevice, shouldConfirmWhenUserCancels: Boolean): NavDirections = ActionUserChallengeStepToWifiChooseNetworkSetup(device, shouldConfirmWhenUserCancels)
  }
}
