package app.shape

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvazo.platform.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/** The web settings' way to the device's shape configuration, with the device as its argument. */
object ShapeConfigMapper {
    fun toDirections(device: DtoNetworkDevice): NavDirections = object : NavDirections {
        override val actionId = R.id.action_widget_config_to_shapeConfig
        override val arguments = Bundle().apply { putParcelable("device", device) }
    }
}
