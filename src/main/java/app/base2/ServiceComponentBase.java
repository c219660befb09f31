/*
 * Abstract Hilt service-scoped component type; a generated subclass implements the methods of the
 * three app interfaces listed.
 */
package app.base2;

public abstract class ServiceComponentBase implements messaging.callbacks.CloudMessagingCallback,
        discovery.DeviceDiscoveryInjector, app.firmware3.FirmwareUpgradeServiceListener, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
