/*
 * Builds the list of selectable widgets for one device. A repository is created from the injected
 * factory for that device. Its observed apps are flattened into one WidgetListItem per widget and
 * sorted by title. The nested Factory lets ViewModelProvider build this assisted-injected class
 * with a given device.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.di5.WidgetDeviceFactory
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WidgetPickerDialogViewModel @AssistedInject constructor(
    @Assisted device: DtoNetworkDevice,
    appsRepoProvider: WidgetDeviceFactory,
) : ViewModel() {

    private val repository = appsRepoProvider.createWidgetDevice(device)

    @Suppress("UNCHECKED_CAST")
    private val appsSource = lazy { repository.observeWidgets() as LiveData<List<DeviceApp>> }

    private val apps
        get() = appsSource.value

    /**
     * The mapping runs again each time the repository's LiveData emits a new app list.
     */
    val widgetItems = apps.map(AppsToWidgetList)

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): WidgetPickerDialogViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so this factory always yields a WidgetPickerDialogViewModel
         * whatever class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(device) as T
        }
    }

    private object AppsToWidgetList : (List<DeviceApp>) -> List<WidgetListItem> {
        override fun invoke(apps: List<DeviceApp>): List<WidgetListItem> {
            return mapToWidgetItems(apps)
        }

        private fun mapToWidgetItems(apps: List<DeviceApp>): List<WidgetListItem> {
            // An app with null widgets adds nothing. Every widget of an app shares that app's
            // icon. An untitled widget falls back to the app title, then to "".
            return apps.flatMap { deviceApp ->
                deviceApp.widgets.orEmpty().map { deviceAppWidget ->
                    WidgetListItem(
                        deviceAppWidget.id,
                        deviceAppWidget.getTitle()
                            ?: deviceApp.title
                            ?: "",
                        deviceApp.icon
                    )
                }
            }
                .sortedWith(WidgetItemComparator())
        }

        private class WidgetItemComparator : Comparator<WidgetListItem> {
            override fun compare(widget1: WidgetListItem, widget2: WidgetListItem): Int {
                // This is plain String ordering and case-sensitive, so "Zoom" sorts before
                // "alarm". sortedWith is stable, so equal titles keep their flatMap order.
                return compareValues(widget1.title, widget2.title)
            }
        }
    }
}
