/*
 * Loads one page of the device's web server into a WebView. onViewCreated reads the arguments,
 * sets the activity title, and installs a client that settles SSL errors with SslErrorChecker and
 * answers HTTP auth with the device's credentials. It then sets the auth cookie and posts the
 * load. Subclasses reach the view through binding.
 */
package com.jalvazo.platform.sky.ui.device._common.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.navigation2.CookieUtilsKt
import app.ssl.SslErrorChecker
import app.ui.binding.WebViewBinding

/**
 * One page of the device's own web server in a WebView, signed in as the device's user (HTTP auth
 * and the authorization cookie) and trusting the device's own certificate on private addresses.
 * Arguments: [DeviceWebContentFragmentArgs] (device, url, title, upAsClose).
 */
open class DeviceWebContentFragment : Fragment() {

    private var _binding: WebViewBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView; callbacks that can
     * outlive the view use _binding instead.
     */
    protected val binding: WebViewBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = DeviceWebContentFragmentArgs.fromBundle(requireArguments())
        // Without a title argument, the activity title is left unchanged.
        args.title?.let { requireActivity().title = it }
        val device = args.device
        val sslChecker = SslErrorChecker(emptySet<Any>())
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Hides the spinner after every finished page, later navigations included;
                // _binding?. skips this once the view is gone.
                _binding?.progressBar?.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any error the checker does not trust cancels the request.
                if (sslChecker.isTrusted(error)) handler.proceed() else handler.cancel()
            }

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
                val deviceHost = Uri.parse(args.url).host
                if (host != null && deviceHost != null && host.equals(deviceHost, ignoreCase = true)) {
                    handler.proceed(device.username, device.password)
                } else {
                    handler.cancel()
                }
            }
        }
        // Set before the posted load, so the first request already carries the device cookie.
        CookieUtilsKt.setDeviceAuthCookie(CookieManager.getInstance(), args.url, device)
        // Loaded after the subclasses' onViewCreated, so their JavaScript interfaces are in place.
        view.post { _binding?.webView?.loadUrl(args.url) }
    }

    override fun onDestroyView() {
        // Releases the binding together with the view, because the fragment can outlive its view.
        _binding = null
        super.onDestroyView()
    }
}
