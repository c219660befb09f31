/*
 * Lets OkHttp configure and query TLS on Android 10+ through the platform SSLSockets API and
 * standard SSLParameters. The companion's isSupported backs both the instance check and
 * newIfSupported, so the adapter is created only where that API exists.
 */
package tls.platform

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

/** Android 10+.  */
@Suppress("unused")
class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean {
        return Factory.isSupported()
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // In standard JSSE, null means ALPN is not settled yet and an empty string means none was
        // negotiated; both become null here.
        val alpnResult = sslSocket.applicationProtocol
        return if (alpnResult == null || alpnResult == "") {
            null
        } else {
            alpnResult
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // An IllegalArgumentException from the platform is rethrown as IOException, so callers see
        // it as an I/O failure.
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            // The parameters are read, given the ALPN names, then assigned back through the setter
            // to apply them.
            val sslParameters = sslSocket.sslParameters
            val parameterNames: Array<String> = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = parameterNames
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Android internal error.
            throw IOException("Android internal error", e)
        }
    }

    companion object Factory {
        fun newIfSupported(): SocketAdapter? {
            if (!isSupported()) {
                return null
            }

            return AndroidSocketAdapter()
        }

        fun isSupported(): Boolean {
            // Requires an Android runtime at API level 29 (Q) or above.
            return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }
    }
}
