/*
 * Holds one discovered network service as a value made of its name, service type, TXT records,
 * host address and port. Equality and hashing cover all five fields, so two records that differ
 * only in port or TXT contents count as different.
 */
package nsd.discovery;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;
import java.util.Map;

/*
 * Describes a service discovered on the network: its name, type, TXT records,
 * host and port.
 */
public final class JalvaZoNsdServiceInfo {

  /**
   * May be null; equals, hashCode and toString all accept a null name.
   */
  private String serviceName;
  private final ServiceDiscovery.ServiceType serviceType;
  /**
   * Keys are TXT attribute names; the given map is stored without copying, so changing it later
   * changes equality and hashing.
   */
  private final Map txtRecords;

  private final InetAddress host;
  private final int port;


  /**
   * Every argument except the name and port must be non-null; a null one throws before any field
   * is set.
   */
  public JalvaZoNsdServiceInfo(String serviceName, ServiceDiscovery.ServiceType serviceType, Map txtRecords,
                                InetAddress host, int port) {
    Intrinsics.checkNotNullParameter(serviceType, "serviceType");
    Intrinsics.checkNotNullParameter(txtRecords, "txtRecords");
    Intrinsics.checkNotNullParameter(host, "host");
    this.serviceName = serviceName;
    this.serviceType = serviceType;
    this.txtRecords = txtRecords;
    this.host = host;
    this.port = port;
  }

  public final InetAddress getHost() {
    return this.host;
  }

  public final int getPort() {
    return this.port;
  }

  public final String getServiceName() {
    return this.serviceName;
  }

  public final ServiceDiscovery.ServiceType getServiceType() {
    return this.serviceType;
  }

  public final Map getTxtRecords() {
    return this.txtRecords;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof JalvaZoNsdServiceInfo)) {
      return false;
    } else {
      JalvaZoNsdServiceInfo param1 = (JalvaZoNsdServiceInfo) other;
      if (!Intrinsics.areEqual(this.serviceName, param1.serviceName)) {
        return false;
      } else if (this.serviceType != param1.serviceType) {
        return false;
      } else if (!Intrinsics.areEqual(this.txtRecords, param1.txtRecords)) {
        return false;
      } else if (!Intrinsics.areEqual(this.host, param1.host)) {
        return false;
      } else {
        return this.port == param1.port;
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines the fields in declaration order with multiplier 31, a null name counting as 0, so
    // objects that are equal always hash alike.
    return ((((((this.serviceName == null ? 0 : this.serviceName.hashCode()) * 31 + this.serviceType.hashCode()) * 31) + this.txtRecords.hashCode()) * 31 + this.host.hashCode()) * 31) + this.port;
  }

  @Override
  public String toString() {
    return "JalvaZoNsdServiceInfo(serviceName=" + this.serviceName + ", serviceType=" + this.serviceType + ", txtRecords=" + this.txtRecords + ", host=" + this.host + ", port=" + this.port + ')';
  }
}
