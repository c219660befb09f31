/*
 * Static setters that hand FirmwareUpgradeService its collaborators, each forwarding one object to
 * the matching service setter with no checks of its own.
 */
package app.firmware3;

import app.device.repository.DeviceListRepository;
import app.di5.ClockDeviceFactory;
import app.integration.host.IntegrationScreenHost;

import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;

public abstract class FirmwareUpgradeServiceInjector {

    public static void injectUpgradeListener(FirmwareUpgradeService service, DeviceListRepository listener) {
        service.setDeviceListRepo(listener);
    }

    public static void injectFirmwareStore(FirmwareUpgradeService service, ClockDeviceFactory store) {
        service.setFirmwareUpgradeApiDataSourceProvider(store);
    }

    public static void injectProgressReporter(FirmwareUpgradeService service, IntegrationScreenHost reporter) {
        // The host is cast to NetworkMonitor, so passing a host that does not implement it throws
        // ClassCastException.
        service.setNetworkMonitor((app.integration.host.NetworkMonitor) reporter);
    }

    public static void injectNotificationsManager(FirmwareUpgradeService service, NotificationsManager manager) {
        service.setNotificationsManager(manager);
    }
}
