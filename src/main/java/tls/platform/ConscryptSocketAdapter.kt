package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import tls.ConscryptPlatform
import tls.Platform

/** Conscrypt.  */
@Suppress("unused")
class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean {
        return ConscryptPlatform.isSupported()
    }

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // Sockets from other providers report no protocol instead of being queried.
        return if (isSupportedSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from other providers are left unconfigured.
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object Factory {
        val factory: PressFeedbackHelper.Factory = object : PressFeedbackHelper.Factory {
            override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
                // Both the provider and this particular socket must be Conscrypt.
                return ConscryptPlatform.isSupported() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter? {
                // Does not check the socket; callers rely on isSupportedSocket first.
                return ConscryptSocketAdapter()
            }
        }
    }
}
