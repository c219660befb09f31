package app.devices.adapter;

/**
 * The name is a plain string literal, so renaming the view model class does not update it.
 */
public abstract class DeviceListViewModelName {

    // Key under which the device list view model is registered
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.devices.DeviceListViewModel";
    }
}
