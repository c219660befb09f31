/*
 * Rebuilds the merged list items whenever device app states change, pairing them with the view
 * model's current sorted preinstalled apps; while that list is null, the mediator gets an empty
 * list.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device

import androidx.lifecycle.MediatorLiveData
import app.elravia.DeviceAppListItem
import com.jalvazo.platform.model.device.DeviceAppState

internal class ElraViaObserver(
        private val mediator: MediatorLiveData<List<DeviceAppListItem>>,
        private val viewModel: ElraViaViewModel) : (List<DeviceAppState>?) -> Unit {

    override fun invoke(elraVia: List<DeviceAppState>?) {
        updateElraVia(elraVia)
    }

    fun updateElraVia(elraVia: List<DeviceAppState>?) {
        mediator.value = viewModel.buildItems(viewModel.sortedPreinstalledApps.value, elraVia)
    }
}
