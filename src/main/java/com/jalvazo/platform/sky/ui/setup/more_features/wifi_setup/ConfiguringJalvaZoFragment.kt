/*
 * Shows a progress screen while a network device is set up on a Wi-Fi network, reading the device
 * and Wi-Fi details from the fragment arguments and handing them to the view model to start setup.
 * From onStart to onStop it binds to DeviceDiscoveryService and registers the view model as a
 * listener there. The view model's three event streams drive the outcome: failure codes become a
 * SetupWifiError and open the remediation screen, success returns to add_jalvazo or closes the
 * activity, and notify opens a contact-support dialog whose action restarts setup. Back presses
 * are ignored for the whole screen.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.lifecycle2.EventObserver
import app.ui.binding.StatusProgressBinding
import app.ui.dialog.DialogAction
import app.ui.dialog.DialogActionFactory
import app.ui.dialog.ErrorActionListener
import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.ApHasNoInternetSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.CanNotConnectToServerSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.CredentialsIncorrectSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.DisconnectedFromDeviceSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.ServerCanNotRecognizedDeviceSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.SetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.SslErrorSetupWifiError
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.UnknownSetupWifiError
import java.lang.ref.WeakReference
import javax.inject.Inject
import androidx.core.os.bundleOf

// Reads a parcelable argument with the API 33 typed getter where available.
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }

internal class ConfiguringJalvaZoFragment : ConfiguringJalvaZoFragmentBase() {
    @Inject
    lateinit var viewModelAssistedFactory: ConfiguringJalvaZoViewModel.AssistedFactory

    private var _binding: StatusProgressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws a NullPointerException outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily on first access, and the factory needs the "device" argument, so a missing
     * argument throws there.
     */
    val viewModel by viewModels<ConfiguringJalvaZoViewModel> {
        ConfiguringJalvaZoViewModel.Factory(
            viewModelAssistedFactory,
            arguments?.parcelable<DtoNetworkDevice>("device")!!
        )
    }

    /**
     * Set when the service connects and cleared on disconnect and in onStop, so it is non-null
     * only while bound.
     */
    private var serviceReference: WeakReference<DeviceDiscoveryService>? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Works only with the binder of DeviceDiscoveryService, because any other binder type
            // fails the cast.
            serviceReference = (service as DeviceDiscoveryService.LocalBinder).getService()
            serviceReference?.get()?.addListener(viewModel)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceReference = null
        }
    }

    override fun onStop() {
        super.onStop()

        // The listener is removed before unbinding so the service stops calling the view model
        // once the fragment is stopped.
        serviceReference?.get()?.removeListener(viewModel)
        requireActivity().unbindService(serviceConnection)

        serviceReference = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBar()

        // Runs on every view creation, including a return from the back stack, so each new view
        // starts setup again.
        bindDeviceAndWifi()
    }

    private fun hideActionBar() {
        (activity as? AppCompatActivity?)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    fun bindDeviceAndWifi() {
        val device: DtoNetworkDevice? = arguments?.parcelable<DtoNetworkDevice>("device")
        val wifi: DeviceInfoWifi? = arguments?.parcelable<DeviceInfoWifi>("ARGUMENT_WIFI_KEY")

        // If the Wi-Fi argument or its essid is null, the generic WiFi string fills the network
        // name in the summary.
        binding.statusText.text = getString(
            R.string.add_jalvazo_setting_connection_summary,
            wifi?.essid ?: getString(R.string.WiFi)
        )

        // Throws if either argument is missing. It also runs again from the dialog's retry action
        // with the same arguments.
        viewModel.startSetup(device!!, wifi!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StatusProgressBinding.inflate(inflater, container, false)

        val device: DtoNetworkDevice? = arguments?.parcelable<DtoNetworkDevice>("device")
        val wifi: DeviceInfoWifi? = arguments?.parcelable<DeviceInfoWifi>("ARGUMENT_WIFI_KEY")
        // Resolved once per view creation and used in the device-specific error messages below.
        val productName = Product.fromProductCode(device!!.productCode).fullName

        viewModel.deviceState.observe(viewLifecycleOwner, EventObserver {
            // UNKNOWN and any unlisted code both give the disconnected error. Both
            // WIFI_ERROR_FAILED_OBTAINING_IP_ADDRESS and ERROR_NO_INTERNET_CONNECTION give the
            // no-internet error.
            val error: SetupWifiError = when (it) {
                SetupStatus.UNKNOWN.code -> DisconnectedFromDeviceSetupWifiError()
                SetupStatus.WIFI_ERROR_INVALID_CREDENTIALS.code -> CredentialsIncorrectSetupWifiError(
                    wifi!!.essid
                )

                SetupStatus.WIFI_ERROR_FAILED_OBTAINING_IP_ADDRESS.code -> ApHasNoInternetSetupWifiError()
                SetupStatus.WIFI_ERROR_UNKNOWN_ERROR.code -> UnknownSetupWifiError(
                    productName,
                    wifi!!.essid
                )

                SetupStatus.ERROR_NO_INTERNET_CONNECTION.code -> ApHasNoInternetSetupWifiError()
                SetupStatus.ERROR_SERVER_ERROR.code -> CanNotConnectToServerSetupWifiError(
                    productName
                )

                SetupStatus.ERROR_AUTH.code -> ServerCanNotRecognizedDeviceSetupWifiError(
                    productName
                )

                SetupStatus.ERROR_SSL.code -> SslErrorSetupWifiError()
                else -> DisconnectedFromDeviceSetupWifiError()
            }

            // The Wi-Fi details and the device are passed on with the error so the remediation
            // screen has the same inputs for a new attempt.
            findNavController().navigate(
                R.id.remediation_ap_fragment,
                bundleOf("ARGUMENT_WIFI_ERROR" to error, "ARGUMENT_WIFI_KEY" to wifi, "device" to device)
            )
        })

        viewModel.setupResult.observe(viewLifecycleOwner, EventObserver {
            // popBackStack returns false when add_jalvazo is not on the back stack. In that case
            // the whole activity is closed instead.
            if (!findNavController().popBackStack(R.id.add_jalvazo, false)) {
                requireActivity().finish()
            }
        })

        viewModel.notify.observe(viewLifecycleOwner, EventObserver {
            // Closing the dialog leaves the screen the same way a successful setup does, and its
            // error action reruns bindDeviceAndWifi.
            DialogActionFactory.INSTANCE.create(
                requireContext(),
                DialogAction.ContactSupportAction(object : ErrorActionListener {
                    override fun onClose() {
                        if (!findNavController().popBackStack(R.id.add_jalvazo, false)) {
                            requireActivity().finish()
                        }
                    }

                    override fun onErrorAction() {
                        bindDeviceAndWifi()
                    }
                })
            ).show()
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback
        // arrives later, so the listener is registered after onStart returns.
        requireActivity().bindService(
            Intent(requireActivity(), DeviceDiscoveryService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment can outlive its view.
        _binding = null
    }

    // Swallows back presses while the device is being configured.
    private class BackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    companion object {
        private val TAG: String = ConfiguringJalvaZoFragment::class.simpleName!!
    }
}
