/*
 * Builds the navigation actions that leave the manual shape configuration intro screen, one toward
 * a shape-setup destination and one toward the guide. Callers reach them only through the
 * companion's create and fromDevice, which return plain NavDirections and keep the action classes
 * private. A NavController reads actionId to pick the graph action and the arguments getter to
 * fill the destination's arguments. That getter builds a fresh Bundle on every read, so reads
 * never share state.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import java.io.Serializable

public class ManualShapeConfigurationIntroDirections private constructor() {
  private data class IntroToSyviMexAction(
    private val productCode: String,
    private val panelCount: Int,
    private val shapeId: String? = null,
    private val isPanelCountConfigurable: Boolean = true,
    private val showInstallInstructions: Boolean = true,
    private val categoryFilter: Array<String>? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manualShapeConfiguration_intro_to_syviMexFragment

    /**
     * Argument keys must match the names the destination declares. A null shapeId or
     * categoryFilter is still put under its key, so the destination gets an explicit null rather
     * than a missing entry.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("product_code", this.productCode)
        result.putInt("panel_count", this.panelCount)
        result.putString("shape_id", this.shapeId)
        result.putBoolean("is_panel_count_configurable", this.isPanelCountConfigurable)
        result.putBoolean("show_install_instructions", this.showInstallInstructions)
        result.putStringArray("categoryFilter", this.categoryFilter)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IntroToSyviMexAction) return false
      if (this.productCode != other.productCode) return false
      if (this.panelCount != other.panelCount) return false
      if (this.shapeId != other.shapeId) return false
      if (this.isPanelCountConfigurable != other.isPanelCountConfigurable) return false
      if (this.showInstallInstructions != other.showInstallInstructions) return false
      // The filter array is compared by reference but hashed by content, as a data class does.
      if (this.categoryFilter != other.categoryFilter) return false
      return true
    }

    /**
     * Folds every field in declaration order with the 31 multiplier; booleans add 1 or 0, and a
     * null shapeId or null filter adds 0, so create("x", 4) hashes to
     * ((((h*31+4)*31+0)*31+1)*31+1)*31+0, where h is the hash of "x".
     */
    override fun hashCode(): Int {
      var result = productCode.hashCode()
      result = 31 * result + panelCount
      result = 31 * result + (shapeId?.hashCode() ?: 0)
      result = 31 * result + (if (isPanelCountConfigurable) 1 else 0)
      result = 31 * result + (if (showInstallInstructions) 1 else 0)
      result = 31 * result + categoryFilter.contentHashCode()
      return result
    }

    /**
     * Prints the filter's elements through contentToString, so a filter of a and b shows as [a, b]
     * and a null filter as null.
     */
    override fun toString(): String {
      return "ActionManualShapeConfigurationIntroToSyviMexFragment(productCode=${productCode}, panelCount=${panelCount}, shapeId=${shapeId}, isPanelCountConfigurable=${isPanelCountConfigurable}, showInstallInstructions=${showInstallInstructions}, categoryFilter=${categoryFilter.contentToString()})"
    }
  }

  private data class IntroToGuideAction(
    private val device: DtoNetworkDevice
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manualShapeConfiguration_intro_to_manualShapeConfigurationGuide

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The interface check runs on every arguments read, and Parcelable wins when both apply.
        // If neither applies, the exception comes when navigation reads the arguments, not when
        // fromDevice builds the action.
        if (Parcelable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DtoNetworkDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(DtoNetworkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IntroToGuideAction) return false
      if (this.device != other.device) return false
      return true
    }

    override fun hashCode(): Int = device.hashCode()

    override fun toString(): String =
        "ActionManualShapeConfigurationIntroToManualShapeConfigurationGuide(device=${device})"
  }

  public companion object {
    public fun fromDevice(device: DtoNetworkDevice): NavDirections = IntroToGuideAction(device)

    /**
     * The defaults repeat the action's own, so leaving an argument out gives the same bundle as
     * passing its default: shapeId and categoryFilter null, both flags true.
     */
    public fun create(
      productCode: String,
      panelCount: Int,
      shapeId: String? = null,
      isPanelCountConfigurable: Boolean = true,
      showInstallInstructions: Boolean = true,
      categoryFilter: Array<String>? = null
    ): NavDirections = IntroToSyviMexAction(productCode, panelCount, shapeId,
        isPanelCountConfigurable, showInstallInstructions, categoryFilter)
  }
}
