/*
 * Static setters that write injected dependencies straight into DeviceWidgetsFragment's repository
 * field and assisted-factory field, one field per method.
 */
package app.device4;

import app.device.repository.DeviceListRepository;

public abstract class FieldInjector {
    public static void injectDeviceListRepo(DeviceWidgetsFragment instance, DeviceListRepository instance2) {
        instance.deviceListRepo = instance2;
    }

    public static void injectViewModelAssistedFactory(DeviceWidgetsFragment instance, DeviceWidgetsViewModel.AssistedFactory instance2) {
        instance.viewModelAssistedFactory = instance2;
    }
}
