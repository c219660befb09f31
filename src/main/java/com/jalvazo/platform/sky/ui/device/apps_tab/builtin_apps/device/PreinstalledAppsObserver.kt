/*
 * Rebuilds the merged list items whenever the preinstalled app list changes, pairing it with the
 * view model's latest device app states and writing the result into the mediator.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device

import androidx.lifecycle.MediatorLiveData
import app.elravia.DeviceAppListItem
import com.jalvazo.platform.sky.model.apps.DeviceApp

internal class PreinstalledAppsObserver(
        private val mediator: MediatorLiveData<List<DeviceAppListItem>>,
        private val viewModel: ElraViaViewModel)
    : (List<DeviceApp>?) -> Unit {

    override fun invoke(preinstalledApps: List<DeviceApp>?) {
        updatePreinstalled(preinstalledApps)
    }

    fun updatePreinstalled(preinstalledApps: List<DeviceApp>?) {
        mediator.value = viewModel.buildItems(preinstalledApps, viewModel.elraVia.value)
    }
}
