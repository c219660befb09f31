package nsd.discovery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
Discovers services on the local network and reports them to a listener.
*/
public interface ServiceDiscovery {

  public void release();

  /**
   * Suspending call: the continuation receives the outcome.
   */
  public Object stopDiscovery(DiscoveryListener listener,
                              Continuation continuation);

  /**
   * Suspending call: the continuation receives the outcome.
   */
  public Object startDiscovery(DiscoveryListener listener, Continuation continuation);

/*
Known service types, identified by their service type string.
UNKNOWN has an empty string as its value.
*/
  public enum ServiceType {
    UNKNOWN(""),
    JALVAZO_PRIVATE_API("_jalvazo-papi._tcp."),
    JALVAZO_PUBLIC_API("_jalvazo-api._tcp."),
    JALVAZO_FIRMWARE_API("_jalvazo-fwapi._tcp.");

    /**
     * The single shared instance through which fromValue is reached.
     */
    public static final Companion Companion = new Companion(null);

    private final String value;

/*
    Looks up a ServiceType by its value; returns UNKNOWN when none matches.
    */
    public static final class Companion {
      private Companion() {
      }

      /**
       * The marker is ignored. It only sets this constructor apart from the private one.
       */
      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * The whole string is compared, so a type without its trailing dot matches nothing and
       * yields UNKNOWN. A null value throws.
       */
      public final ServiceType fromValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ServiceType type = null;
        // The first constant whose value matches wins.
        for (ServiceType element : ServiceType.values()) {
          if (Intrinsics.areEqual(element.getValue(), value)) {
            type = element;
            break;
          }
        }

        return type == null ? ServiceType.UNKNOWN : type;
      }
    }
    ServiceType(String value) {
      this.value = value;
    }

    public final String getValue() {
      return this.value;
    }
  }
  public static interface DiscoveryListener {

    public void onServiceLost(JalvaZoNsdServiceInfo data);

    public void onServiceResolved(JalvaZoNsdServiceInfo data);

    public void onDiscoveryStarted();

    public void onDiscoveryStopped();

    public void onServiceFound(JalvaZoNsdServiceInfo data);
  }
}
