package app.ui.devicesapps;

/**
 * Factory for creating {@link DeviceShapeConfigurationViewModel} instances.
 */
public interface DeviceShapeConfigurationViewModelFactory {
    /**
     * The fragment passes the id of the device it was built with.
     */
    DeviceShapeConfigurationViewModel create(String deviceId);
}
