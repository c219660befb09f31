/*
 * Builds a recovery-mode device from a resolved service's TXT records, reading the same basic
 * attributes as MdnsDeviceParser but producing a shorter record. That record has no firmware
 * lookup and no configuration, Wi-Fi or access fields. parse casts the raw service and delegates
 * to parseService, which logs and returns null for any exception in its body.
 */
package app.device.discovery;

import app.mdns.MdnsRecordsParserUtilsKt;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.model.RecoveryMdnsDevice;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;

import kotlin.jvm.internal.Intrinsics;

import nsd.discovery.JalvaZoNsdServiceInfo;

import app.discovery.Device;
import app.discovery.LocalNetworkDiscovery;
import nsd.local.ServiceAttribute;

import java.util.Map;

public final class RecoveryMdnsDeviceParser implements LocalNetworkDiscovery.DeviceParser {

    @Override
    public Device parse(Object service, String hostAddress) {
        // A non-JalvaZoNsdServiceInfo argument throws ClassCastException here, outside the catch,
        // so it reaches the caller.
        return parseService((JalvaZoNsdServiceInfo) service, hostAddress);
    }

    public RecoveryMdnsDevice parseService(JalvaZoNsdServiceInfo serviceInfo, String hostAddress) {
        Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        // Fetched outside the try, so an exception from getTxtRecords reaches the caller.
        Map txtRecords = serviceInfo.getTxtRecords();
        try {
            String serviceName = serviceInfo.getServiceName();
            // A null service name throws and is caught, so the device comes back null.
            Intrinsics.checkNotNull(serviceName);
            String txtRecordValue = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.NAME);
            String txtRecordValue2 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.MODEL);
            String txtRecordValue3 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.HARDWARE_REVISION);
            DeviceBootMode parseBootMode = MdnsRecordsParserUtilsKt.parseBootMode(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.BOOT_MODE));
            String txtRecordValue4 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.ID);
            String txtRecordValue5 = MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.SOFTWARE_REVISION);
            boolean parseBooleanValue = MdnsRecordsParserUtilsKt.parseBooleanValue(MdnsRecordsParserUtilsKt.getTxtRecordValue(txtRecords, ServiceAttribute.IS_FIRMWARE_UPGRADING));
            // Fall back to the resolved service host when no address was given
            if (hostAddress == null) {
                // If no host was resolved, the resulting exception is caught and null is returned.
                hostAddress = serviceInfo.getHost().getHostAddress();
                Intrinsics.checkNotNull(hostAddress);
            }
            // Passes false where MdnsJalvaZoDevice receives the firmware check result, so no
            // repository lookup happens here.
            return new RecoveryMdnsDevice(serviceName, txtRecordValue, txtRecordValue2, txtRecordValue3, parseBootMode, txtRecordValue4, txtRecordValue5, false, parseBooleanValue, hostAddress, serviceInfo.getPort());
        } catch (Exception e) {
            AppLogger.warnWithCause("RecoveryMdnsDeviceParser", "Unable to parse " + serviceInfo, e);
            // Callers must handle null; the warning carries the service's string form and the
            // cause.
            return null;
        }
    }
}
