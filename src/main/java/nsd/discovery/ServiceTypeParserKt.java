/*
 * Maps the three known service type strings, each ending in a dot, to their ServiceType constants
 * and rejects anything else with an ApplicationException.
 */
package nsd.discovery;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.common.ApplicationException;

/*
Parses a service type string into a ServiceType.
Throws an exception if the service type is unknown.
*/
abstract public class ServiceTypeParserKt {

  public static final ServiceDiscovery.ServiceType parseServiceType(String value) {
    try {
      Intrinsics.checkNotNullParameter(value, "<this>");
      // The hash only narrows the choice; the equals check in each branch still decides, so an
      // unknown string sharing a hash falls through to the throw.
      switch(value.hashCode()) {
        case -1766224656:
          if (value.equals("_jalvazo-fwapi._tcp.")) {
            return ServiceDiscovery.ServiceType.JALVAZO_FIRMWARE_API;
          }
          break;
        case 112866529:
          if (value.equals("_jalvazo-api._tcp.")) {
            return ServiceDiscovery.ServiceType.JALVAZO_PUBLIC_API;
          }
          break;
        case 609326783:
          if (value.equals("_jalvazo-papi._tcp.")) {
            return ServiceDiscovery.ServiceType.JALVAZO_PRIVATE_API;
          }
          break;
      }

      throw new ApplicationException("Unknown service " + value);
    } catch (Throwable thrown) {
      // Passes the ApplicationException, or the null-argument error, out unchanged without
      // wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
