/*
 * Returns a fully qualified view model class name as a fixed string.
 */
package app.setup;

public abstract class AddNewDeviceViewModelName {
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.setup.AddNewDeviceViewModel";
    }
}
