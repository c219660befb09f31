/*
 * Converts the platform's NsdServiceInfo into a JalvaZoNsdServiceInfo, normalising the service
 * type string and decoding each TXT attribute into text.
 */
package nsd.discovery;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.network.errors.NsdServiceInfoKt;

import android.net.nsd.NsdServiceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/*
Maps a [NsdServiceInfo] to a [JalvaZoNsdServiceInfo].
*/
abstract public class NsdServiceInfoMapper {

  public static final JalvaZoNsdServiceInfo toServiceInfo(NsdServiceInfo info) {
    Intrinsics.checkNotNullParameter(info, "<this>");
    String serviceType = info.getServiceType();
    // Example: "._jalvazo-api._tcp" loses its leading dot here and gains a trailing one below,
    // giving "_jalvazo-api._tcp.".
    String trimmed = kotlin.text.StringsKt.removePrefix(serviceType, ".");
    // The looked-up service type always ends with a dot.
    ServiceDiscovery.ServiceType type = ServiceDiscovery.ServiceType.Companion.fromValue(!kotlin.text.StringsKt.endsWith(serviceType, ".", false) ? trimmed + "." : trimmed);
    Map<String, byte[]> attributes = info.getAttributes();
    Map txtRecords = new LinkedHashMap<>(MapsKt.mapCapacity(attributes.size()));

    for (Map.Entry<String, byte[]> element : attributes.entrySet()) {
      byte[] value = element.getValue();
      // Values are decoded as UTF-8, a null value becomes an empty string, and order follows the
      // attribute map.
      txtRecords.put(element.getKey(), value != null ? new String(value, kotlin.text.Charsets.UTF_8) : "");
    }
    return new JalvaZoNsdServiceInfo(info.getServiceName(), type, txtRecords, NsdServiceInfoKt.getHostAddress(info), info.getPort());
  }
}
