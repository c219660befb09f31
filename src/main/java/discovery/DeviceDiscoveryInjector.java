package discovery;

import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService;

/**
 * Implemented by the service component; the service's Hilt base calls it once to inject the service.
 */
public interface DeviceDiscoveryInjector {
    void inject(DeviceDiscoveryService service);
}
