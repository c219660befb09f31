package app.ui.devicesapps;

/**
 * Helper class for injecting {@link DeviceShapeConfigurationFragment}.
 */
public abstract class FragmentInjectionHelper {

    /** Sets the view model factory of the fragment. */
    public static void setViewModelAssistedFactory(
            DeviceShapeConfigurationFragment fragment,
                    DeviceShapeConfigurationViewModelFactory
                    viewModelAssistedFactory) {
        // Must run before the view model is first requested, because the factory lambda reads this
        // field.
        fragment.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
