/*
 * Builds the NSD discovery for recovery devices: it browses one fixed mDNS TCP service type,
 * parses each result with RecoveryMdnsDeviceParser and reports to the given listener.
 */
package app.device.repository;

import kotlin.jvm.internal.Intrinsics;

import app.discovery.LocalNetworkDiscovery;
import app.device.discovery.RecoveryMdnsDeviceParser;
import nsd.discovery.NsdDiscovery;

import android.content.Context;

public abstract class FirmwareDiscoveryFactory {
    public static final NsdDiscovery createDiscovery(Context context, LocalNetworkDiscovery.DiscoveryListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NsdDiscovery(context, listener, "_jalvazo-fwapi._tcp.", new RecoveryMdnsDeviceParser());
    }
}
