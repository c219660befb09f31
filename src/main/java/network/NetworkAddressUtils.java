package network;

import java.net.InetAddress;

/**
 * Network address utilities
 */
public abstract class NetworkAddressUtils {
    /**
     * Checks whether the IP address is a site-local address or in the 100.64.0.0/10 range.
     */
    public static boolean isPrivateAddress(InetAddress address) {
        byte[] addressBytes = address.getAddress();
        // Java bytes are signed, so addressBytes[1] >= 64 holds only for second octets 64 to 127.
        // For example, 100.64.x.x passes, while 100.128.x.x reads as -128 and fails.
        return address.isSiteLocalAddress() || (addressBytes[0] == 100 && addressBytes[1] >= 64 &&
                addressBytes[2] <= 127);
    }
}
