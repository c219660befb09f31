/*
 * Decides whether an SslError may be accepted by combining the error codes, the names of the
 * certificate's issuer and the resolved address of the failing URL's host. The white-listed set is
 * fixed at construction and is empty by default.
 */
package app.ssl;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import app.util2.AppLogger;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import network.NetworkAddressUtils;

public final class SslErrorChecker {

    public static final Companion companion = new Companion(null);

    private static final String tag = SslErrorChecker.class.getSimpleName();

    private final Set whiteListedHosts;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SslErrorChecker(Set whiteListedHosts) {
        Intrinsics.checkNotNullParameter(whiteListedHosts, "whiteListedHosts");
        this.whiteListedHosts = whiteListedHosts;
    }

    /**
     * Accepts an untrusted, expired or not yet valid certificate only when it was issued by the
     * device vendor and the host is a private (site-local) address or one of the white-listed hosts.
     */
    public final boolean isTrusted(SslError error) {
        boolean result;
        Intrinsics.checkNotNullParameter(error, "error");
        // hasError tests membership, so an error that carries one of these codes along with others
        // still goes on to the issuer and host checks. Any error without these codes returns
        // false.
        if (error.hasError(1) || error.hasError(3) || error.hasError(0)) {
            SslCertificate.DName issuedBy = error.getCertificate().getIssuedBy();
            InetAddress inetAddress = null;
            try {
                // For a host name this does a blocking DNS lookup, while a literal address is
                // parsed without one.
                inetAddress = InetAddress.getByName(new URL(error.getUrl()).getHost());
            } catch (MalformedURLException malformedUrlException) {
                // A bad URL or an unresolved host is only logged. This leaves inetAddress null,
                // and the check then fails.
                AppLogger.warn(tag, malformedUrlException.getLocalizedMessage());
            } catch (UnknownHostException unknownHostException) {
                AppLogger.warn(tag, unknownHostException.getLocalizedMessage());
            }
            // The issuer's common name and organization must both match exactly, case included,
            // and the white-list test uses InetAddress equality.
            if (Intrinsics.areEqual(issuedBy.getCName(), "ExampleVendor") && Intrinsics.areEqual(issuedBy.getOName(), "Example Vendor Ltd.") && inetAddress != null && (NetworkAddressUtils.isPrivateAddress(inetAddress) || this.whiteListedHosts.contains(inetAddress))) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    public SslErrorChecker(Set set, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask marks the set as omitted. It then defaults to an empty set, so only
        // private addresses can pass.
        this((mask & 1) != 0 ? SetsKt.emptySet() : set);
    }
}
