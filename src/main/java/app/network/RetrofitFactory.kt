/*
 * Builds Retrofit instances with Gson conversion on top of one OkHttpClient that is created
 * lazily. getHttpClient builds and caches a base client with 10-second timeouts and timeout,
 * logging, Accept-Language and User-Agent interceptors. Later calls return that cached client, so
 * the Context from the first call fixes the assets and user agent. The create methods differ in
 * base URL and in whether they derive a per-call client through newBuilder, for basic auth or for
 * device connections.
 */
package app.network

import android.content.Context
import app.network2.UserAgentFactory
import com.jalvazo.platform.client.SslSocketFactoryProvider
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.cert.X509Certificate
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession
import javax.net.ssl.X509TrustManager
import net.landevex.AcceptLanguageInterceptor
import net.landevex.BasicAuthCredentials
import net.landevex.BasicAuthInterceptor
import net.landevex.TimeoutInterceptor
import net.landevex.UrlSchemeInterceptor
import net.landevex.UserAgentInterceptor
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Factory for getting an instance of Retrofit.
 */
object RetrofitFactory {
    /**
     * This stays null until the first getHttpClient call, after which every create method reuses
     * it.
     */
    private var cachedClient: OkHttpClient? = null

    /**
     * A null list leaves the builder unchanged; otherwise the interceptors are added after any
     * existing ones, in iteration order.
     */
    private fun addInterceptors(builder: OkHttpClient.Builder, interceptors: Iterable<Interceptor>?): OkHttpClient.Builder {
        interceptors?.forEach { builder.addInterceptor(it) }
        return builder
    }

    private fun verifyAllHosts(hostname: String?, session: SSLSession?): Boolean {
        return true
    }

    /**
     * Retrofit.Builder.baseUrl throws if the URL's path does not end with a slash, so each URL
     * passed in must meet that rule.
     */
    private fun buildRetrofit(url: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    /**
     * Creates a retrofit instance.
     *
     * @return instance.
     */
    fun createForUrl(context: Context, url: String): Retrofit {
        return buildRetrofit(url, getHttpClient(context))
    }

    /**
     * Creates a retrofit instance for a [DtoNetworkDevice].
     *
     * @return instance.
     */
    fun createForDevice(context: Context, device: DtoNetworkDevice): Retrofit {
        val client = getHttpClient(context)
        // This uses the shared client unchanged, and unlike createForDeviceWithAuth it passes
        // explicit arguments to device.baseUrl.
        return buildRetrofit(Endpoints.device(device.ip, device.baseUrl(false, 9000)), client)
    }

    /**
     * Creates a retrofit instance.
     *
     * @param context installation context.
     * @return new instance of Retrofit.
     */
    fun createForDefaultUrl(context: Context, url: String?): Retrofit {
        // A null url falls back to the endpoint looked up under the "cloud.url" key, with a
        // default.
        return buildRetrofit(url ?: Endpoints.of("cloud.url", "https://developer.example"), getHttpClient(context))
    }

    /**
     * Creates a retrofit instance.
     *
     * @return instance.
     */
    fun createWithAuth(context: Context, url: String?, auth: BasicAuthCredentials): Retrofit {
        // newBuilder copies the cached client's settings, so the auth interceptor runs after the
        // base interceptors and the cached client is left unmodified.
        return buildRetrofit(url ?: Endpoints.of("cloud.url", "https://developer.example"),
                getHttpClient(context).newBuilder().addInterceptor(BasicAuthInterceptor(auth)).build())
    }

    /**
     * Gets instance of OkHttpClient.
     *
     * @param context installation context.
     * @return instance of OkHttpClient.
     */
    fun getHttpClient(context: Context): OkHttpClient {
        // The lambda is called only when nothing is cached, and also stores the result, so the
        // Context is read only on that first build.
        return cachedClient ?: {
            val certificatesManager = TrustAllCertificatesManager()

            // mode 1 trusts all certificates
            val sslFactory = SslSocketFactoryProvider.getSocketFactory2(context.assets, 1)

            // Interceptors run in the order they are added, so the timeout interceptor sees each
            // request before logging does.
            val builder = OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(TimeoutInterceptor())
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
                .addInterceptor(AcceptLanguageInterceptor())
                .addInterceptor(
                    UserAgentInterceptor(UserAgentFactory(context).create())
                )
                .hostnameVerifier(::verifyAllHosts)
                .sslSocketFactory(sslFactory, certificatesManager)

            (builder.build())
                .also { cachedClient = it }
        }()
    }

    /**
     * Creates a retrofit instance for a [DtoNetworkDevice].
     *
     * @return instance.
     */
    fun createForDeviceWithAuth(context: Context, device: DtoNetworkDevice): Retrofit {
        // A separate client is derived for each call, so its extra interceptors and settings do
        // not reach the cached client.
        val builder = getHttpClient(context)
                .newBuilder()
        addInterceptors(builder, listOf(
            UrlSchemeInterceptor(),
            BasicAuthInterceptor(BasicAuthCredentials(device.username, device.password)),
            AcceptLanguageInterceptor()
        ))
        // OkHttp sends these pings only on HTTP/2 and WebSocket connections.
        builder.pingInterval(Duration.ofSeconds(15L))
        // A separate pool keeping up to 5 idle connections for 30 seconds means these device
        // connections are not shared with the base client's pool.
        builder.connectionPool(ConnectionPool(5,30 , TimeUnit.SECONDS))
        builder.retryOnConnectionFailure(true)
        val client = builder.build()
        // Unlike createForDevice, this calls device.baseUrl with its default arguments.
        return buildRetrofit(Endpoints.device(device.ip, device.baseUrl()), client)
    }

    class TrustAllCertificatesManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
