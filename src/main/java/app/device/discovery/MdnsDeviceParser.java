/*
 * Turns a discovered network service into a device record for the discovery layer. parse casts the
 * raw service to JalvaZoNsdServiceInfo and hands it to parseService. That method reads named TXT
 * attributes and converts boot mode, flags and access modes through the shared parsing helpers. It
 * then asks FirmwareRepository whether the reported model and software revision need an upgrade
 * and builds the device. Any exception in that body is logged and yields a null result instead of
 * propagating.
 */
package app.device.discovery;

import app.firmware.FirmwareRepository;

import app.mdns.MdnsRecordsParserUtilsKt;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.model.MdnsJalvaZoDevice;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import kotlin.jvm.internal.Intrinsics;

import nsd.discovery.JalvaZoNsdServiceInfo;

import app.discovery.Device;
import app.discovery.LocalNetworkDiscovery;
import nsd.local.ServiceAttribute;

import java.util.Map;

/**
 * Builds an MdnsJalvaZoDevice from a resolved service's TXT records, and asks the firmware
 * repository whether an update exists for its model and software revision.
 */
public final class MdnsDeviceParser implements LocalNetworkDiscovery.DeviceParser {

    /**
     * Consulted once per parsed service; its answer becomes the device's update-available flag.
     */
    private final FirmwareRepository firmwareRepository;

    public MdnsDeviceParser(FirmwareRepository firmwareRepository) {
        Intrinsics.checkNotNullParameter(firmwareRepository, "firmwareRepository");
        this.firmwareRepository = firmwareRepository;
    }

    @Override
    public Device parse(Object service, String hostAddress) {
        // A service of any other type throws ClassCastException here, outside parseService's
        // catch, so it reaches the caller.
        return parseService((JalvaZoNsdServiceInfo) service, hostAddress);
    }

    /**
     * Returns null rather than throwing for any failure inside the try below.
     */
    public MdnsJalvaZoDevice parseService(JalvaZoNsdServiceInfo serviceInfo, String hostAddress) {
        Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        // Read before the try, so an exception from getTxtRecords is not caught here.
        Map txtRecords = serviceInfo.getTxtRecords();
        try {
            String serviceName = serviceInfo.getServiceName();
            // A missing service name throws here and ends in the catch below, giving null.
            Intrinsics.checkNotNull(serviceName);
            String txtRecordValue = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.NAME);
            ServiceAttribute serviceAttribute = ServiceAttribute.MODEL;
            String txtRecordValue2 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, serviceAttribute);
            String txtRecordValue3 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.HARDWARE_REVISION);
            DeviceBootMode parseBootMode = MdnsRecordsParserUtilsKt.parseBootMode(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.BOOT_MODE));
            String txtRecordValue4 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.ID);
            ServiceAttribute serviceAttribute2 = ServiceAttribute.SOFTWARE_REVISION;
            String txtRecordValue5 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, serviceAttribute2);
            FirmwareRepository firmwareRepository = this.firmwareRepository;
            Product.Companion companion = Product.Companion;
            // Model and software revision are read again from the TXT map for this check: the
            // product code maps to a Product and the revision string is wrapped in a Version. If
            // either step or the repository throws, the catch returns null.
            boolean isUpdateAvailable = firmwareRepository.isUpgradeRequired(companion.fromProductCode(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, serviceAttribute)), new Version(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, serviceAttribute2)));
            boolean parseBooleanValue = MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_FIRMWARE_UPGRADING));
            // Fall back to the resolved service host when no address was given
            if (hostAddress == null) {
                // A null host or host address throws here, and the catch turns that into a null
                // device.
                hostAddress = serviceInfo.getHost().getHostAddress();
                Intrinsics.checkNotNull(hostAddress);
            }
            // Arguments are positional and must follow the MdnsJalvaZoDevice constructor order;
            // the literal true is the same for every device from this parser.
            return new MdnsJalvaZoDevice(serviceName, txtRecordValue, txtRecordValue2, txtRecordValue3, parseBootMode, txtRecordValue4, txtRecordValue5, isUpdateAvailable, parseBooleanValue, hostAddress, serviceInfo.getPort(), true, MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_CONFIGURED)), MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_WIFI_CONFIGURED)), MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_CLOUD_SYNCED)), MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_SHAPE_RECOGNIZED)), MdnsRecordsParserUtilsKt.parseWifiAccessMode(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.WIFI_MODE)), MdnsRecordsParserUtilsKt.parseAccessMode(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.DEVICE_ACCESS_MODE)), MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.SSID));
        } catch (Exception e) {
            // Logs the service's string form with the cause; because of this branch, callers must
            // handle a null device.
            AppLogger.warnWithCause("MdnsDeviceParser", "Unable to parse " + serviceInfo, e);
            return null;
        }
    }
}
