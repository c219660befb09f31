/*
 * Shows a device's settings web page and links it with native code. onCreate derives the page URL
 * from the "device" argument when none was given. onViewCreated starts the account load, builds
 * the settings bridge and exposes it to the page, and sendEvent pushes data back into the page as
 * a JavaScript call.
 */
package com.jalvazo.platform.sky.ui.device.settings.web

import app.network.Endpoints
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.di5.LayoutFactory
import app.settings.WidgetSettingsPresenter
import app.web.settings.BaseWebSettingsFragment
import app.websettings.mapper.JsBridgeDelegate
import app.websettings.mapper.SettingsService
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import javax.inject.Inject

internal class DeviceWebSettingsFragment : BaseWebSettingsFragment(), JsBridgeDelegate {

    val viewModel by viewModels<DeviceWebSettingsViewModel> {
        // Keyed on the argument device's id, so the "device" argument must be set before the first
        // access.
        DeviceWebSettingsViewModel.Factory(assistedFactory, requireDevice().id)
    }

    private var jsBridge: SettingsService? = null
    private val requireJsBridge: SettingsService get() = jsBridge!!

    @Inject
    lateinit var assistedFactory: DeviceWebSettingsViewModel.AssistedFactory

    @Inject
    lateinit var jsBridgeProvider: LayoutFactory

    /**
     * Uses the typed getParcelable from API 33 on; a missing or mistyped entry throws at the !!.
     */
    private fun requireDevice(): DtoNetworkDevice {
        val bundle = requireArguments()
        val device = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("device", DtoNetworkDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("device") as? DtoNetworkDevice
        }
        return device!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded as the page opens, so the account is there when the page asks for it.
        val account = viewModel.loadAccount()
        jsBridge = jsBridgeProvider.createLayout(
            this, WidgetSettingsPresenter(
                requireActivity(),
                this,
                requireDevice(),
                object : WidgetSettingsPresenter.SettingsDelegate {
                    override fun isLoggedIn() = viewModel.isMyDevice3()
                    override fun isAuthorized() = viewModel.isCloudUserLoggedIn()
                    // Throws if the page asks before the account has loaded.
                    override fun getAccount(): AccountVO =
                        account.value!!

                    override fun applyFullScreen(fullScreen: Boolean) {}

                    // A getter, so jsBridge is read on each access; a stored value would read null
                    // while createLayout still runs.
                    override val settingsApi get() = requireJsBridge
                })
        )
        // Page JavaScript reaches the bridge as NativeBridge.
        binding.webView.addJavascriptInterface(requireJsBridge, "NativeBridge")

        // Tied to the view lifecycle; back walks the web history and closes the activity only from
        // its first page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun sendEvent(data: String, jsFunction: String) {
        // Escape the payload so it stays inside the single-quoted JS string literal
        val escapedData = data
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
        // Backslashes are escaped first so the escapes added later aren't doubled: data it's with
        // function f gives javascript:f('it\'s'). U+2028 and U+2029 end JavaScript lines, hence
        // they are escaped too.
        val script = "javascript:$jsFunction('$escapedData')"
        binding.webView.loadUrl(script)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null arguments skip this, since null isn't false; an existing url is kept. The url is
        // set before super.onCreate runs.
        if (arguments?.containsKey("url") == false) {
            if (arguments?.getBoolean("to_software_upgrade") == true)
                requireArguments().putString(
                    "url",
                    Endpoints.of("device.url", requireDevice().baseUrl()) + "#/settings/software_update?view=contentonly"
                )
            else
                requireArguments().putString(
                    "url",
                    Endpoints.of("device.url", requireDevice().baseUrl()) + "#/settings?view=contentonly"
                )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // After this, requireJsBridge throws.
        jsBridge = null
        super.onDestroyView()
    }

}
