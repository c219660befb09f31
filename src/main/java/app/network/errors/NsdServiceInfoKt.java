/*
 * Returns a resolved service's host address, using getHost below API 34 and the first entry of
 * getHostAddresses from API 34 on.
 */
package app.network.errors;

import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import java.net.InetAddress;

public abstract class NsdServiceInfoKt {
    public static final InetAddress getHostAddress(NsdServiceInfo info) {
        return Build.VERSION.SDK_INT < 34 ? info.getHost() : info.getHostAddresses().get(0);
    }
}
