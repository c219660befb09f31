/*
 * Shows a device app's web-based settings page in a WebView, loading a URL built from the fragment
 * arguments after handing HTTP auth credentials and cloud and device auth cookies to the WebView
 * for that host. A JavaScript bridge made through webSettingsJsBridgeProvider is exposed to the
 * page as NativeBridge, and sendEvent answers the page by running a named JS function with an
 * escaped string argument on the UI thread. WebViewClientImpl can fetch non-POST/PUT requests for
 * allowed hosts itself through the Google HTTP client. It keeps each live response keyed by host
 * and path, and disconnects responses on a one-thread executor when they are replaced, when a page
 * finishes, or when the view is torn down. View model events drive file sharing, URL opening and
 * error toasts, and the widget container and device id are carried across recreation in the saved
 * state bundle.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings

import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import collection.ConnectionHelper
import app.device.repository.DeviceListRepository
import app.device4.InProgressViewModel
import app.device4.WidgetPageController
import app.di5.LayoutFactory
import app.executor.ExecutorFactory
import app.jalvazo.net.AccountAuth
import app.jalvazo.net.HttpRequestFactories
import app.jalvazo.net.RequestRunner
import app.lifecycle2.EventObserver
import app.navigation2.CookieUtilsKt.setCloudAuthCookie
import app.navigation2.CookieUtilsKt.setDeviceAuthCookie
import app.navigation2.WebViewUtilsKt.setHttpAuthCredentials
import app.network.Endpoints
import app.settings.WidgetSettingsPresenter
import app.ssl.SslErrorChecker
import app.ui.binding.WebViewBinding
import app.util.FileUriProvider
import app.util.IntentLauncher
import app.util2.AppLogger
import app.websettings.mapper.JsBridgeDelegate
import app.websettings.mapper.SettingsService
import app.widget.config.WidgetConfigurationAdapter
import com.google.api.client.http.GenericUrl
import com.google.api.client.http.HttpHeaders
import com.google.api.client.http.HttpRequestFactory
import com.google.api.client.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.DtoCloudKt.toDtoCloud
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer
import java.io.IOException
import java.net.InetAddress
import java.security.cert.CertificateException
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Acts as the JsBridgeDelegate for the settings bridge, so the page's bridge calls reach sendEvent
 * here. The device argument must be present in the arguments, because onCreate and the view model
 * factory both fail through checkNotNull without it.
 */
class WebSettingsFragment : HiltWebSettingsFragment(), JsBridgeDelegate, WidgetPageController.ClockFragmentMarker {
    @Inject
    lateinit var viewModelAssistedFactory: WebSettingsViewModel.AssistedFactory
    @Inject
    lateinit var deviceRepository: DeviceListRepository
    @Inject
    lateinit var cloudUserRepository: AccountRepository
    @Inject
    lateinit var webSettingsJsBridgeProvider: LayoutFactory
    @Inject
    lateinit var appInfoProvider: AnalyticsTracker

    /**
     * Non-null only between onCreateView and onDestroyView; binding2 throws outside that window.
     */
    private var binding: WebViewBinding? = null
    /**
     * Kept so onDestroyView and onDestroy can release the pooled HTTP responses; set to null once
     * the view is destroyed.
     */
    private var webViewClient: WebViewClientImpl? = null

    //for json converting
    private var gson: Gson? = null
    /**
     * Set by the WidgetConfigurationAdapter callback and restored from saved state; observeAccount
     * pushes account data into accountSession only while this is non-null.
     */
    private var widgetContainer: DeviceAppAndWidgetContainer? = null
    private lateinit var jalvazoDevice: DtoNetworkDevice
    private var interceptEnabled: Boolean = false
    /**
     * Created in onAttach and recycled in onDetach, so every use between those two callbacks may
     * rely on it being non-null.
     */
    private var accountSession: WidgetConfigurationAdapter? = null
    /**
     * Read through requireJsBridge and through the delegate's settingsApi getter, both of which
     * throw once onDestroyView has cleared it.
     */
    private var jsBridge: SettingsService? = null

    private val widgetContainerCallback = WidgetConfigurationAdapter.SettingsSavedListener { container ->
        onContainerChanged(container)
    }

    /**
     * The device id and the cache directory are taken from the arguments and the context when the
     * view model is first created.
     */
    private val viewModel: WebSettingsViewModel by viewModels {
        var settingsDevice:DtoNetworkDevice? = arguments?.customGetParcelable<DtoNetworkDevice>(".extras.JALVAZO_DEVICE")
        checkNotNull(settingsDevice)
        WebSettingsViewModel.Factory(viewModelAssistedFactory, settingsDevice.id, requireContext().cacheDir)
    }
    /**
     * Scoped to the activity so that the full-screen state set by the settings delegate is visible
     * outside this fragment.
     */
    private val sharedViewModel: InProgressViewModel by activityViewModels {
        InProgressViewModel.Factory()
    }

    /**
     * Holds parsed Uris by their original string so that removeResponse, called on every page
     * finish, does not parse the same URL twice.
     */
    private val uriCache = ConnectionHelper<String, Uri>()

    private fun runJsFunction(jsFunction: String, data: String) {
        val s = "javascript:$jsFunction('${escapeJsString(data)}')"
        runJsFunction(binding2.webView,s, data)
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == ' ') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

    /**
     * Loading a javascript: URL runs the script in the current page. The raw, unescaped data is
     * then logged in chunks of at most 4000 characters.
     */
    private fun runJsFunction(webView: WebView,s: String, logMsg:String){
        webView.also {
            it.loadUrl(s)
            AppLogger.info(TAG, "Start load JS: $s")
            logLongMessage(logMsg)
        }
    }

    private fun requireJsBridge(): SettingsService = checkNotNull(jsBridge)

    /**
     * Hosts whose requests may be served by WebViewClientImpl.execute; loadWidgetSettings adds the
     * settings host before loading the page.
     */
    private val allowedHosts: MutableSet<String?> = HashSet()
    /**
     * Guards the check in isAllowedHost, which runs on the WebView's request thread rather than
     * the UI thread.
     */
    private val lock = Any()
    /**
     * Kept across recreation under EXTRA_DEVICE_ID and passed to accountSession; -1 is the default
     * when nothing was saved.
     */
    private var deviceId = -1L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs a live activity here, so attaching without one throws immediately instead of
        // leaving accountSession null.
        accountSession = WidgetConfigurationAdapter(activity ?: throw RuntimeException("onAttach() getActivity() returned null"))
        accountSession!!.setListener(widgetContainerCallback)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the same two keys that onSaveInstanceState writes; deviceId falls back to -1 if
        // its key is missing.
        savedInstanceState?.let { state ->
            widgetContainer = state.customGetParcelable<DeviceAppAndWidgetContainer>(".extras.EXTRA_WIDGET_CONTAINER")
            deviceId = state.getLong(".extras.EXTRA_DEVICE_ID", -1)
        }
        jalvazoDevice = checkNotNull(arguments?.customGetParcelable<DtoNetworkDevice>(".extras.JALVAZO_DEVICE"))
    }

    private val binding2 get() = checkNotNull(binding)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // HTML escaping is turned off so that characters such as < and & stay literal in the JSON
        // produced with this Gson.
        gson = GsonBuilder().disableHtmlEscaping().create()
        binding = WebViewBinding.inflate(inflater, container, false)
        binding2.lifecycleOwner = viewLifecycleOwner
        // The delegate's settingsApi getter reads jsBridge lazily, so it resolves to the object
        // returned by createLayout once that assignment is finished.
        jsBridge = webSettingsJsBridgeProvider.createLayout(this, WidgetSettingsPresenter(requireActivity(), this,
            jalvazoDevice,
            object : WidgetSettingsPresenter.SettingsDelegate {
                override val settingsApi: SettingsService get() = jsBridge!!

                override fun getAccount(): AccountVO {
                    // Throws if called before the view model has published an account.
                    return viewModel.account.value!!
                }

                override fun applyFullScreen(fullscreen: Boolean) {
                    sharedViewModel.setInProgress(fullscreen)
                }

                override fun isLoggedIn(): Boolean {
                    return viewModel.isMyDevice
                }

                override fun isAuthorized(): Boolean {
                    return viewModel.isSignedIn
                }
            }))

        // JavaScript and DOM storage are required by the bridge-driven settings page. Zoom is
        // turned off and the wide viewport is not used, so the page is laid out at the WebView's
        // own width.
        binding2.webView.also { webView ->
            with(webView.settings) {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                useWideViewPort = false
                displayZoomControls = false
                setSupportZoom(false)
                loadWithOverviewMode = true
                offscreenPreRaster = true
                // Compatibility mode lets the WebView decide which insecure subresources it will
                // still load on an HTTPS page, instead of allowing all or none.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            }
            webView.isScrollbarFadingEnabled = true
            // The bridge object is registered as NativeBridge before any URL is loaded in
            // onViewCreated, so the first page can already call it.
            webView.addJavascriptInterface(requireJsBridge(), "NativeBridge")
            webView.settings.domStorageEnabled = true
            webView.webChromeClient = ConsoleChromeClient()
            webViewClient = WebViewClientImpl().also {
                webView.webViewClient = it
            }
            // Downloads, including data URLs, are passed to the view model and not to a browser.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength)
            }
        }
        return binding2.root
    }

    /**
     * JavaScript interface methods run on a WebView background thread, while loadUrl must be
     * called on the UI thread.
     */
    override fun sendEvent(data: String, jsFunction: String) {
        binding2.webView.post({ runJsFunction(jsFunction, data)}) //invoke on UI Thread
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAccount()
        observeEvents()
        // Nothing is loaded when the fragment has no arguments or an empty bundle.
        if (arguments != null && !requireArguments().isEmpty) {
            loadWidgetSettings(arguments)
        }
    }

    private fun observeAccount() {
        // Each emitted account re-applies the account, the device id and the current container to
        // accountSession in that order.
        viewModel.account.observe(viewLifecycleOwner) { account ->
            if (widgetContainer != null) {
                accountSession!!.let {
                    it.setAccount(account)
                    it.setDeviceId(deviceId)
                    it.container = widgetContainer
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(".extras.EXTRA_WIDGET_CONTAINER", widgetContainer)
        outState.putLong(".extras.EXTRA_DEVICE_ID", deviceId)
    }

    /**
     * The WebView is cleared and destroyed before its client releases the connections. setLoading
     * must run before binding is set to null, because it goes through binding2 and would throw
     * afterwards.
     */
    override fun onDestroyView() {
        binding2.webView.clearFormData()
        binding2.webView.destroy()
        webViewClient?.releaseAllConnections()
        webViewClient = null

        setLoading(false)
        jsBridge = null
        binding = null
        super.onDestroyView()
    }
    /**
     * Pairs with onAttach: the listener is detached before recycling, so no callback reaches a
     * fragment that is going away.
     */
    override fun onDetach() {
        super.onDetach()
        accountSession!!.also {
            it.setListener(null)
            it.recycle()
        }
        accountSession = null
    }

    private fun observeEvents() {
        // The temp file is shared as a content Uri from FileUriProvider, not as a raw file path.
        viewModel.shareFileRequests.observe(viewLifecycleOwner, EventObserver<WebSettingsViewModel.ShareFileEventData> { event ->
            val uri = FileUriProvider.INSTANCE.getFileUri(
                requireContext().applicationContext,
                event.tempFile
            )
            IntentLauncher.INSTANCE.shareFile(
                requireActivity(),
                uri,
                event.mimeType
            )
        })

        viewModel.openUrlRequests.observe(viewLifecycleOwner, EventObserver<String> { url ->
            IntentLauncher.openUrl(
                requireActivity(),
                url
            )
        })

        viewModel.fileErrors.observe(viewLifecycleOwner, EventObserver<Unit> {
            Toast.makeText(
                requireContext(),
                getString(R.string.web_settings_file_read_error_message),
                Toast.LENGTH_SHORT
            ).show()
        })
    }

    /**
     * Order matters: the progress bar is shown, then credentials and cookies are set for the host,
     * and only then is the URL loaded, so the first request can already carry them. If host is
     * null, the device cookie is skipped, while null is still added to allowedHosts.
     */
    private fun loadWidgetSettings(args: Bundle?) {
        args?.also {
            val host = it.getString(".extras.APP_HOST")
            val uuid = it.getString(".extras.APP_UUID")
            val path = it.getString(".extras.APP_PACKAGE_NAME")
            val indexUrl = it.getString(".extras.APP_INDEX_URL")
            var url = buildSettingsUrl(host, uuid, path, indexUrl)

            // make sure Progress is visible
            setLoading(true)
            val webViewDatabase = WebViewDatabase.getInstance(requireContext())
            binding2.webView.also {
                // The credentials are set with realm "global" and the device's own username and
                // password.
                setHttpAuthCredentials(
                    webViewDatabase,
                    it,
                    host,
                    "global",
                    jalvazoDevice.username,
                    jalvazoDevice.password
                )
            }

            val cookieManager = CookieManager.getInstance()
            val cloudUser = cloudUserRepository.getCurrentUser()
            // Passes null for the cloud user when no one is signed in.
            setCloudAuthCookie(cookieManager, url, cloudUser?.let { toDtoCloud(it) })
            if (host != null) {
                setDeviceAuthCookie(cookieManager, host, jalvazoDevice)
            }
            allowedHosts.add(host)
            binding2.webView.loadUrl(url)
        }
    }

    private fun onContainerChanged(container: DeviceAppAndWidgetContainer) {
        widgetContainer = container
        refreshUi()
    }

    private fun refreshUi() {
        requireActivity().invalidateOptionsMenu()
        activity
    }

    private fun onDownloadRequested(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String,
        contentLength: Long
    ) {
        AppLogger.verbose(TAG, "Download listener")
        viewModel.handleDataUrl(url, mimetype)
    }

    /**
     * Swaps visibility between the progress bar and the WebView. The WebView stays INVISIBLE
     * rather than GONE while loading, so it keeps its layout.
     */
    private fun setLoading(load: Boolean){
        binding2.progressBar.also { progress ->
            if(load){
                progress.visibility = View.VISIBLE
                progress.progressDrawable
                binding2.webView.visibility = View.INVISIBLE
            }else{
                progress.visibility = View.GONE
                binding2.webView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Owns the HTTP responses opened by execute. The responses map is touched from request threads
     * and from the UI thread, so every access holds responseLock, and each disconnect runs on the
     * single-thread executor.
     */
    private inner class WebViewClientImpl : WebViewClient() {
        private val responseLock = Any()
        private val responses: MutableMap<String, HttpResponse> = HashMap()
        private val executor = ExecutorFactory.newNamedFixedPool(
            1,
            "WebPageWidgetPreferenceActivity.WebViewClientImpl.mReleaseExecutor-%d"
        )
        /**
         * Built from the device's IP address; onReceivedSslError defers to this checker for every
         * certificate error.
         */
        private val sslChecker =
            SslErrorChecker(setOf(InetAddress.getByName(jalvazoDevice.ip)))
        /**
         * Disconnects every stored response while holding responseLock and clears the map
         * afterwards. An IOException is logged and the loop moves on to the next response.
         */
        private val releaseConnectionsRunnable = Runnable {
            synchronized(responseLock) {
                for (response in responses.values) {
                    try {
                        response.disconnect()
                    } catch (ex: IOException) {
                        AppLogger.warnWithCause(
                            TAG,
                            "releaseAllConnections() Failed disconnecting response",
                            ex
                        )
                    }
                }
                responses.clear()
            }
        }

        private fun getRequestKey(uri: Uri): String {
            return uri.host + uri.encodedPath
        }

        /**
         * Must produce the same key as the Uri overload for the same URL, so that removeResponse
         * finds entries stored by putResponseToMap.
         */
        private fun getRequestKey(url: GenericUrl): String {
            return url.host + url.rawPath
        }

        /**
         * Returning null lets the WebView load the request itself. That happens when there is no
         * activity, when the HTTP factory throws CertificateException, and when the response has
         * no body.
         */
        private fun execute(webResourceRequest: WebResourceRequest): WebResourceResponse? {
            val clientFactory: HttpRequestFactory
            val context = this@WebSettingsFragment.activity ?: return null
            clientFactory = try {
                checkNotNull(this@WebSettingsFragment.activity)
                HttpRequestFactories.getInstance(context).longFactory
            } catch (ex: CertificateException) {
                AppLogger.warnWithCause(TAG, "CertificateException when trying to obtain HttpClientHolder", ex)
                return null
            }
            try {
                val request = clientFactory.buildRequest(
                    webResourceRequest.method,
                    GenericUrl(webResourceRequest.url.toString()),
                    null
                )

                val headers = HttpHeaders()
                // If a header value is rejected as a plain string, it is set again as a
                // one-element list.
                for ((key, value) in webResourceRequest.requestHeaders) {
                    try {
                        headers.set(key, value)
                    } catch (e: IllegalArgumentException) {
                        headers.set(key, listOf(value))
                    }
                }
                request.setHeaders(headers)

                RequestRunner.setAcceptLanguage(request)
                // Auth headers are added only when the view model already holds an account;
                // otherwise the request goes out without them.
                val account = viewModel.account.value
                if (account != null) {
                    AccountAuth.applyAuth(request, account)
                } else {
                    AppLogger.info(
                        TAG,
                        "Account is null. Authorization header was not added to the request"
                    )
                }
                val r = request.execute()

                // Stored before the body is read, because the returned stream belongs to this
                // response and must stay open until the WebView has consumed it.
                putResponseToMap(r)

                val headers1 = r.headers
                var contentType: String? = null
                var charset: String? = null
                // Splits a combined header into type and charset. For example, "text/html;
                // charset=utf-8" gives "text/html" and "utf-8". Without a match, the charset comes
                // from the Content-Encoding header.
                if (headers1.contentType != null) {
                    contentType = headers1.contentType
                    charset = headers1.contentEncoding
                    val matcher =
                        Pattern.compile("(.*);\\s+charset=(.*)").matcher(
                            (contentType)
                        )
                    if (matcher.matches()) {
                        contentType = matcher.group(1)
                        charset = matcher.group(2)
                    }
                }

                val content = r.content
                return if (content != null) WebResourceResponse(
                    contentType,
                    charset,
                    content
                ) else null
            } catch (ex: IOException) {
                AppLogger.warn(TAG, "IOException while processing request")
            }
            // Reached only after an IOException was logged; this response has no type, charset or
            // body.
            return WebResourceResponse(null, null, null)
        }

        /**
         * Hides the progress bar and frees the response kept for the page's host and path.
         */
        override fun onPageFinished(view: WebView, url: String) {
            setLoading(false)
            removeResponse(url)
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedLoginRequest(
            view: WebView,
            realm: String, account: String?, args: String
        ) {
            AppLogger.info(TAG, "Received login request: $realm account: $account")
            super.onReceivedLoginRequest(view, realm, account, args)
        }

        /**
         * Tries the credentials the WebView holds for this host and realm. The handler is
         * cancelled when the handler reports that the stored credentials should not be used, or
         * when it finds no pair.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            AppLogger.info(TAG, "Received HTTP Auth request for host: $host, realm: $realm")
            if (handler.useHttpAuthUsernamePassword()) {
                AppLogger.verbose(TAG, "HTTP Auth Using existing creds")
                val creds = view.getHttpAuthUsernamePassword(host, realm)
                if (creds != null && creds.size == 2) {
                    handler.proceed(creds[0], creds[1])
                    return
                }
                AppLogger.warn(TAG, "HTTP Auth no creds :(")
            } else {
                AppLogger.warn(
                    TAG,
                    "HTTP Auth Credentials were incorrect for$host. Cancelled"
                )
            }
            handler.cancel()
        }

        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
            super.onReceivedClientCertRequest(view, request)
        }

        /**
         * Continues the load only when sslChecker accepts the error; every other error cancels the
         * load.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, er: SslError) {
            AppLogger.warn(TAG, "SSL Error: $er")
            if (sslChecker.isTrusted(er)) {
                handler.proceed()
            } else {
                handler.cancel()
                requireActivity().runOnUiThread { }
            }
        }

        /**
         * Runs on a background thread. Requests to allowed hosts with any method except POST and
         * PUT are fetched through execute. POST and PUT return null so the WebView sends them
         * itself.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url
            return if (isAllowedHost(url)) {
                when (request.method) {
                    "POST", "PUT" -> null
                    else -> execute(request)
                }
            } else super.shouldInterceptRequest(view, request)
        }

        /**
         * If a response is already stored for the same key, it is disconnected on the executor
         * before being replaced. That keeps at most one open response per host and path.
         */
        private fun putResponseToMap(r: HttpResponse) {
            val rr: GenericUrl = r.request.url
            val requestKey = getRequestKey(rr)
            synchronized(responseLock) {
                val oldResponse = responses[requestKey]
                if (oldResponse != null) {
                    executor.submit(ReleaseConnectionRunnable(oldResponse))
                }
                responses[requestKey] = r
            }
        }

        /**
         * The page URL is parsed through the Uri cache so that its key matches the one built from
         * the request's GenericUrl.
         */
        private fun removeResponse(url: String) {
            synchronized(responseLock) {
                val requestKey = getRequestKey(getCachedUri(url))
                val response = responses[requestKey]
                if (response != null) {
                    executor.submit(ReleaseConnectionRunnable(response))
                    responses.remove(requestKey)
                }
            }
        }

        /**
         * The release task is queued first, then the executor is shut down. The task still runs,
         * but later submissions are rejected, so this must come after the last putResponseToMap.
         */
        fun releaseAllConnections() {
            executor.submit(releaseConnectionsRunnable)
            executor.shutdown()
        }
    }

    /**
     * Static on purpose: it holds only the response, not the fragment, so a queued disconnect does
     * not keep the fragment reachable.
     */
    private class ReleaseConnectionRunnable(private val res: HttpResponse) :
        Runnable {
        override fun run() {
            try {
                res.disconnect()
            } catch (ex: IOException) {
                AppLogger.warnWithCause(TAG, "ReleaseConnectionRunnable: Failed disconnecting response", ex)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewClient?.releaseAllConnections()
    }

    /**
     * WebChromeClient implementation that outputs console messages to Log.
     */
    private inner class ConsoleChromeClient : WebChromeClient() {
        /**
         * Logs each message as "level : message source line;". Returning true tells the WebView
         * the message was handled.
         */
        override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
            val level = msg.messageLevel()
            val message = msg.message()
            val sourceId = msg.sourceId()
            val lineNumber = msg.lineNumber()
            val message2 = String.format("%s : %s %s %s;",
                level, message, sourceId, lineNumber)
            AppLogger.verbose(TAG, message2)
            return true
        }
    }

    /**
     * Splits the message into 4000-character pieces by recursion. For example, 9000 characters are
     * logged as 4000, 4000 and 1000.
     */
    private fun logLongMessage(msg: String) {
        if (msg.length > 4000) {
            AppLogger.info(TAG, msg.substring(0, 4000))
            logLongMessage(msg.substring(4000))
        } else {
            AppLogger.info(TAG, msg)
        }
    }

    /**
     * Three cases set the base. With no indexUrl, it is the default web_settings index.html under
     * the device URL from Endpoints. An indexUrl that contains ":" has its colons removed and is
     * appended under /api/v1/apps/<path>; for example ":index.html" becomes
     * .../apps/<path>/index.html. Any other indexUrl is used as it is. In every case app and
     * package query parameters are appended.
     */
    private fun buildSettingsUrl(
        host: String?,
        uuid: String?,
        path: String?,
        indexUrl: String?
    ): String {
        var uri = Uri.Builder()
        if (indexUrl == null) {
            // no path, no index url, means default api path
            uri = uri.encodedPath(Endpoints.of("device.url", "https://$host") + "/api/v1/apps/web_settings/index.html")
        } else if (indexUrl.contains(":")) {
            // we are given path of the package
            uri = uri.encodedPath(Endpoints.of("device.url", "https://$host") + "/api/v1/apps/$path")
                .appendEncodedPath(indexUrl.replace(":", ""))
        } else {
            // absolute url
            uri = uri.encodedPath(indexUrl)
        }
        return uri
            .appendQueryParameter("app", uuid)
            .appendQueryParameter("package", path)
            .toString()
    }

    /**
     * Parses only on a miss and stores the result, so later calls with the same string return the
     * cached Uri.
     */
    private fun getCachedUri(uriString: String): Uri {
        var uri = uriCache[uriString]
        if (uri == null) {
            uri = Uri.parse(uriString)
            uriCache.put(uriString, uri)
        }
        return uri!!
    }

    /**
     * True only while interceptEnabled is set and the URI's host has been added by
     * loadWidgetSettings.
     */
    fun isAllowedHost(uri: Uri): Boolean = synchronized(lock) {
        interceptEnabled && allowedHosts.contains(uri.host)
    }
    companion object {
        private val TAG = WebSettingsFragment::class.simpleName!!

        /**
         * These keys must match the ones read by onCreate, the viewModel factory and
         * loadWidgetSettings.
         */
        fun createArguments(
            appHost: String,
            jalvazoDevice: DtoNetworkDevice,
            appUUID: String,
            packageName: String,
            data: ActivityWidgetPreference.ActivityPreferenceData?,
            indexUrl: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(".extras.APP_HOST", appHost)
            bundle.putString(".extras.APP_UUID", appUUID)
            bundle.putString(".extras.APP_PACKAGE_NAME", packageName)
            bundle.putParcelable(".extras.APP_PREFERENCE", data)
            bundle.putParcelable(".extras.JALVAZO_DEVICE", jalvazoDevice)
            bundle.putString(".extras.APP_INDEX_URL", indexUrl)
            return bundle
        }

        /**
         * Fragment.instantiate creates the fragment by reflection with the given arguments, so
         * they are present when the fragment is recreated as well.
         */
        fun newInstance(
            jalvazoDevice: DtoNetworkDevice,
            context: Context,
            appHost: String,
            appUUID: String,
            packageName: String,
            data: ActivityWidgetPreference.ActivityPreferenceData?,
            indexUrl: String?
        ): WebSettingsFragment {
            return Fragment.instantiate(
                context,
                WebSettingsFragment::class.java.name,
                createArguments(appHost, jalvazoDevice, appUUID, packageName, data, indexUrl)
            ) as WebSettingsFragment
        }
    }
}

// Reads a parcelable of the given type, using the typed API on Android 13 and later.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.customGetParcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // On older versions, a stored value of another type gives null instead of a
        // ClassCastException.
        getParcelable<Parcelable>(key) as? T
    }
