package app.base2;

/**
 * Abstract aggregate of the service-side interfaces, with no members.
 */
public abstract class ServiceComponentBase implements messaging.callbacks.CloudMessagingCallback,
        discovery.DeviceDiscoveryInjector, app.firmware3.FirmwareUpgradeServiceListener, Ha.d_2, Oa.a_2 {
}
