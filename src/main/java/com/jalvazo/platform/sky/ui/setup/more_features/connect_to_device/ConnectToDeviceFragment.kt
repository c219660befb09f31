/*
 * Runs a setup screen that asks the user to join a device's Wi-Fi network, then moves to the next
 * setup step based on what the view model reports. While the fragment is started, it binds to
 * DeviceDiscoveryService and registers the view model as a listener; it removes the listener and
 * unbinds in onStop. The two buttons, system back and the toolbar home item are forwarded to the
 * view model. The view model answers through LiveData events, which this fragment turns into
 * navigation, a URL or Wi-Fi settings launch, or finishing the activity.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device

import app.network.Endpoints
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import connectdevice.ConnectToDeviceFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DialogBinding
import app.lifecycle2.EventObserver
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.util2.AppLogger
import app.util.IntentLauncher

@AndroidEntryPoint
internal class ConnectToDeviceFragment : Hilt_ConnectToDeviceHiltFragment(), MenuProvider {

    companion object {
        /**
         * The class has a name, so simpleName is non-null here and the assertion cannot fail.
         */
        private val logTag = ConnectToDeviceFragment::class.simpleName!!
    }

    @Inject
    lateinit var viewModelAssistedFactory: ConnectToDeviceViewModel.AssistedFactory

    private var _binding: DialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: DialogBinding get() = _binding!!

    private val argsViewModel: ConnectToDeviceFragmentArgs by navArgs()

    val viewModel: ConnectToDeviceViewModel by viewModels {
        ConnectToDeviceViewModel.Factory(
            assistedFactory = viewModelAssistedFactory,
            products = when (argsViewModel.product) {
                // A TIME2 argument also accepts TIME devices, giving products = [TIME, TIME2], so
                // products[0], which supplies the title text, is TIME; any other product gives a
                // one-element list.
                Product.TIME2.INSTANCE -> listOf(Product.TIME.INSTANCE, Product.TIME2.INSTANCE)
                else -> listOf(argsViewModel.product)
            },
            networkDevice = argsViewModel.device,
            legacyDeviceIp = Endpoints.of("setup.host", "172.18.17.1")
        )
    }

    /**
     * Id of the device whose pairing or settings event last led to navigation; toggleSelection
     * reads and updates it.
     */
    private var selectedDeviceId: String? = null

    private var discoveryServiceRef: WeakReference<DeviceDiscoveryService>? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast to LocalBinder only succeeds for the service's in-process binder;
            // getService yields a weak reference, and the view model is added as the discovery
            // listener straight away.
            discoveryServiceRef = (service as DeviceDiscoveryService.LocalBinder).getService()
            discoveryServiceRef?.get()?.addListener(viewModel)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the reference is dropped here; removing the listener and unbinding still happen
            // in onStop.
            discoveryServiceRef = null
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val wifiSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // When the user returns from Wi-Fi settings, discovery starts over and the view model
        // decides whether to start again.
        discoveryServiceRef?.get()?.resetDiscovery()
        viewModel.startIfNotConnected()
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed before unbinding, and the reference is cleared last, so no later
        // discovery callback reaches the view model through this fragment.
        discoveryServiceRef?.get()?.removeListener(viewModel)
        // Unbinds through the activity because onStart bound through the activity, and both calls
        // must use the same context.
        requireActivity().unbindService(serviceConnection)
        discoveryServiceRef = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackHandler()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle, not the view lifecycle, so the view model receives
        // events from onCreate until onDestroy, including while the view is recreated.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBinding.inflate(inflater, container, false)

        // Lets LiveData used in the data-bound layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // The title and the HTML body both use the first product's wifiPattern; the body is a
        // string resource rendered in compact HTML mode.
        binding.setTitle(viewModel.products[0].wifiPattern)
        binding.messageText.text =
            HtmlCompat.fromHtml(
                getString(R.string.connect_to_new_device_body, viewModel.products[0].wifiPattern),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        bindClickListeners()

        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the addObserver call in onCreate.
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment itself stays
        // alive, for example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    /**
     * No items are inflated; the provider exists only so that the home item reaches
     * onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The view model's Boolean result tells the menu host whether the press was consumed.
            android.R.id.home -> viewModel.onBackPressed()
            else -> false
        }
    }

    /**
     * Binds on every start, matching the unbind in onStop; BIND_AUTO_CREATE creates the service if
     * needed, and the connection arrives later through serviceConnection.
     */
    override fun onStart() {
        super.onStart()

        // Bind to service
        requireActivity().bindService(
            Intent(
                requireActivity(),
                DeviceDiscoveryService::class.java
            ), this.serviceConnection,
            Context.BIND_AUTO_CREATE or Context.BIND_ADJUST_WITH_ACTIVITY
        )
    }

    private fun registerBackHandler() {
        // Scoped to viewLifecycleOwner, so the provider is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Enabled from creation, so system back does not pop this screen by itself; it only asks
        // the view model to stop discovery.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            public override fun handleOnBackPressed() {
                viewModel.stopDiscovery()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun bindClickListeners() {
        binding.positiveButton.setOnClickListener { viewModel.openWifiSettings() }
        binding.negativeButton.setOnClickListener { viewModel.openVideoGuide() }
    }

    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so observers are dropped with the view and
        // attached again on the next onViewCreated.
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            finishIfNoBackStack()
        })
        viewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver { url ->
            IntentLauncher.openUrl(requireActivity(), url.toExternalForm())
        })
        viewModel.openWifiSettingsEvent.observe(viewLifecycleOwner, EventObserver {
            wifiSettingsLauncher.launch(IntentLauncher.INSTANCE.createWifiSettingsIntent())
        })
        viewModel.newDeviceEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToNewDevice()
        })
        viewModel.navigateToChallengeEvent.observe(viewLifecycleOwner, EventObserver { device ->
            navigateToChallenge(device)
        })
        // Pairing and settings events both pass through toggleSelection, so they share a single
        // selected device.
        viewModel.pairingEvent.observe(viewLifecycleOwner, EventObserver { device ->
            toggleSelection(device) { navigateToPairing(device) }
        })
        viewModel.settingsEvent.observe(viewLifecycleOwner, EventObserver { device ->
            toggleSelection(device) { navigateToSettings(device) }
        })
        viewModel.installEvent.observe(viewLifecycleOwner, EventObserver { device ->
            navigateToInstall(device)
        })
        viewModel.productEvent.observe(viewLifecycleOwner, EventObserver { product ->
            navigateToProduct(product)
        })
    }

    private fun finishIfNoBackStack() {
        // Tries popBackStack first and calls navigateUp only if nothing was popped; the activity
        // finishes only when both return false.
        if (!findNavController().popBackStack() && !findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun navigateToChallenge(device: JalvaZoDevice) {
        // The product comes from the device here, while the settings and pairing routes use the
        // product from the navigation argument.
        val action = WifiSetupConnectToDeviceActions.challenge(
            device = device.toDtoNetworkDevice(),
            product = device.product
        )
        AppLogger.info(logTag, "Navigating to challenge: ${device.id} / ${device.ip}")
        findNavController().navigate(action)
    }

    private fun navigateToSettings(device: JalvaZoDevice) {
        val action = WifiSetupConnectToDeviceActions.firmwareUpgrade(
            networkDevice = device.toDtoNetworkDevice(),
            isRecovery = false,
            product = argsViewModel.product
        )
        findNavController().navigate(action)
    }

    private fun navigateToPairing(device: JalvaZoDevice) {
        val action = WifiSetupConnectToDeviceActions.firmwareUpgrade(
            device.toDtoNetworkDevice(),
            false,
            argsViewModel.product,
            null,
            null
        )
        findNavController().navigate(action)
    }

    private fun navigateToNewDevice() {
        findNavController().navigate(WifiSetupConnectToDeviceActions.defaultAction())
    }

    private fun navigateToProduct(product: Product) {
        val action = WifiSetupConnectToDeviceActions.resetDevice(product = product)

        findNavController().navigate(action)
    }

    private fun navigateToInstall(device: JalvaZoDevice) {
        // Passes the device on to the network choice step with shouldConfirmWhenUserCancels set to
        // true.
        val action = WifiSetupConnectToDeviceActions.chooseNetwork(
            device = device.toDtoNetworkDevice(),
            shouldConfirmWhenUserCancels = true
        )
        findNavController().navigate(action)
    }

    /**
     * A repeated event for the selected device clears the selection without navigating. For
     * example, events A, A, A run fn, skip, then run fn again; an event for B after A selects B
     * and runs fn.
     */
    private fun toggleSelection(device: JalvaZoDevice, fn: () -> Unit) {
        if (selectedDeviceId == device.id) {
            selectedDeviceId = null
        } else {
            selectedDeviceId = device.id
            fn()
        }
    }
}
