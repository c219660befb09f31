/*
 * Builds the navigation action from the shape selection screen to the panel count adjustment
 * screen, reachable only through the companion's create as plain NavDirections. Each arguments
 * read yields a new Bundle with the product code, panel count and screen type under snake_case
 * keys, which the destination must declare.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType
import java.io.Serializable

public class SelectShapeDirections private constructor() {
  private data class SelectShapeToAdjustPanelsAction(
    private val productCode: String,
    private val panelsCount: Int,
    private val screenType: ScreenLayoutType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectShapeFragment_to_adjustPanelsCount

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("product_code", this.productCode)
        result.putInt("panels_count", this.panelsCount)
        // The screen type goes in as Parcelable if its class implements that, else as
        // Serializable. If neither holds, no screen_type entry is written and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(ScreenLayoutType::class.java)) {
          result.putParcelable("screen_type", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenLayoutType::class.java)) {
          result.putSerializable("screen_type", this.screenType as Serializable)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectShapeToAdjustPanelsAction) return false
      if (this.productCode != other.productCode) return false
      if (this.panelsCount != other.panelsCount) return false
      if (this.screenType != other.screenType) return false
      return true
    }

    /**
     * Equal actions hash alike: productCode, then panelsCount, then screenType, each folded in
     * with the 31 multiplier.
     */
    override fun hashCode(): Int {
      var result = productCode.hashCode()
      result = 31 * result + panelsCount
      result = 31 * result + screenType.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionSelectShapeFragmentToAdjustPanelsCount(productCode=${productCode}, panelsCount=${panelsCount}, screenType=${screenType})"
    }
  }

  public companion object {
    public fun create(productCode: String, panelsCount: Int, screenType: ScreenLayoutType):
        NavDirections = SelectShapeToAdjustPanelsAction(productCode, panelsCount, screenType)
  }
}
