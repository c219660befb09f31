/*
 * Injection entry point that fills in a DeviceWidgetsFragment's dependencies.
 */
package app.device4;

public interface ComponentInjector {
    void inject(DeviceWidgetsFragment deviceWidgetsFragment);
}
