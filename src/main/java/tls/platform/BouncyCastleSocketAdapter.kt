/*
 * Adapts OkHttp's TLS hooks to BouncyCastle JSSE sockets, reading and writing ALPN settings
 * through the BCSSLSocket interface. A deferred factory in the companion creates a new adapter for
 * each socket, and support is reported from BouncyCastlePlatform.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/** BouncyCastle (JSSE).  */
class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean {
        return BouncyCastlePlatform.isSupported
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts without a check, so a socket that is not a BCSSLSocket throws ClassCastException;
        // null and empty ALPN results both map to null.
        val alpnResult = (sslSocket as BCSSLSocket).applicationProtocol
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
        // Parameters are changed only when matchesSocket accepts the socket; then the ALPN names
        // from the protocol list are set and the parameters are passed back through setParameters.
        if (matchesSocket(sslSocket)) {
            val bcSocket = (sslSocket as BCSSLSocket)
            val parameters = bcSocket.getParameters()
            val parameterNames: Array<String> = Platform.alpnProtocolNames(protocols).toTypedArray()
            parameters.applicationProtocols = parameterNames
            bcSocket.setParameters(parameters)
        }
    }

    companion object Factory {
        /**
         * Deferred factory handed to OkHttp; create ignores the socket it receives and returns a
         * new adapter on each call.
         */
        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }

            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                BouncyCastlePlatform.isSupported
                return false
            }
        }
    }

}
