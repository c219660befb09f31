package app.ui.devicesapps;

/**
 * The component interface for the fragment.
 */
public interface FragmentInjector {
    /**
     * Injects the dependencies into the given fragment.
     */
    void inject(app.ui.devicesapps.DeviceShapeConfigurationFragment deviceShapeConfigurationFragment);
}
