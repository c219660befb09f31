/*
 * Supplies a view model built by the assisted factory for one fixed device id, whatever class is
 * requested.
 */
package app.ui.devicesapps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppNotSupportedViewModelFactory(
    private val assistedFactory: DeviceShapeConfigurationViewModelFactory,
    private val deviceId: String
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(deviceId) as T
}
