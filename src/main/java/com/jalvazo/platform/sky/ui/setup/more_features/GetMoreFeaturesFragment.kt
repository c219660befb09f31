/*
 * Shows a button panel for one product that offers device setup and, when the view model has one,
 * a video guide. Button clicks, the toolbar home item and back presses are passed to the view
 * model. The fragment reacts to what the view model publishes by opening a link, navigating
 * onward, or popping the back stack. The product code from the navigation arguments goes to the
 * view model factory, and the view model's product picks the icon. While started, the fragment
 * binds to DeviceDiscoveryService and registers the view model as its listener; onStop removes the
 * listener and unbinds.
 */
package com.jalvazo.platform.sky.ui.setup.more_features

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import app.ui.binding.ButtonPanelBinding
import app.lifecycle2.EventObserver
import navargs.GetMoreFeaturesFragmentArgs
import java.lang.ref.WeakReference
import java.net.URL

/**
 * The GetMoreFeatureFragment is responsible for navigating the user to either add a new device
 * or to the selection screen to choose one of the new devices in the current network.
 */
class GetMoreFeaturesFragment : GetMoreFeaturesBaseFragment(), MenuProvider {

    /**
     * Must be set before viewModel is first read, because the factory lambda uses it; that first
     * read happens in onCreate, and an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelAssistedFactory: GetMoreFeaturesViewModel.AssistedFactory
    private val args: GetMoreFeaturesFragmentArgs by navArgs()
    /**
     * Created lazily on first access and keyed by the product code from the navigation arguments.
     */
    val viewModel: GetMoreFeaturesViewModel by viewModels {
        GetMoreFeaturesViewModel.Factory(
            viewModelAssistedFactory,
            args.product.code
        )
    }
    /**
     * Non-null only between onCreateView and onDestroyView; all other code reads it through the
     * binding getter.
     */
    private var _binding: ButtonPanelBinding? = null
    /**
     * Set when the service connects and cleared in onServiceDisconnected and onStop, so listener
     * calls through it are skipped while it is null.
     */
    private var serviceReference: WeakReference<DeviceDiscoveryService>? = null
    /**
     * Only these three products have an icon; onCreateView's !! throws for any other product.
     */
    private val iconByProduct = mapOf(
        Product.TIME.INSTANCE to R.drawable.ic_jalvazo_time_gradient,
        Product.TIME2.INSTANCE to R.drawable.ic_jalvazo_time_gradient,
        Product.SKY.INSTANCE to R.drawable.ic_jalvazo_sky_gradient
    )

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast assumes the binder is the service's LocalBinder; a null or different binder
            // makes it throw.
            serviceReference = (binder as DeviceDiscoveryService.LocalBinder).getService()
            // The listener added here is removed again in onStop before unbinding.
            serviceReference?.get()?.addListener(viewModel)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clearing only the reference means onStop's removeListener call is skipped through
            // the safe call.
            serviceReference = null
        }
    }

    /*
     * ===============================================
     * Lifecycle
     * ===============================================
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonPanelBinding.inflate(inflater, container, false)
        // Requires viewModel.product to be a key of iconByProduct.
        binding.icon?.setImageResource(iconByProduct[viewModel.product]!!)
        // The button label is a string resource formatted with the product's full name.
        binding.tertiaryButton?.text = getString(2132017620, viewModel.product.fullName)
        // INVISIBLE rather than GONE keeps the secondary button's space in the layout when there
        // is no video guide.
        if (viewModel.hasVideoGuide()) {
            binding.secondaryButton?.visibility = View.VISIBLE
        } else {
            binding.secondaryButton?.visibility = View.INVISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so the menu provider is removed when the view is destroyed.
        activity?.addMenuProvider(this, viewLifecycleOwner)
        observeViewModel()
        setupClickListeners()
        registerBackPressedCallback()
    }

    override fun onStop() {
        super.onStop()
        // Detach the view model first so the service stops calling it once the fragment is
        // stopped.
        serviceReference?.get()?.removeListener(viewModel)
        requireActivity().unbindService(serviceConnection)
        serviceReference = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes this fragment's lifecycle from creation until onDestroy removes
        // it.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running; each onStart bind pairs with
        // the unbind in onStop.
        requireActivity().bindService(
            Intent(requireActivity(), DeviceDiscoveryService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later read of binding throws until onCreateView runs
        // again.
        _binding = null
    }

    /*
     * ===============================================
     * Menu
     * ===============================================
     */

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    /**
     * The up (home) item is handled by the view model and reported as consumed; other items return
     * false so other providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        android.R.id.home -> {
            viewModel.onProductChanged()
            true
        }
        else -> false
    }

    /*
     * ===============================================
     * Private
     * ===============================================
     */

    private val binding: ButtonPanelBinding
        get() = _binding!!

    private fun registerBackPressedCallback() {
        // The callback is always enabled while the view exists, so the back press goes to
        // viewModel.dismiss instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.dismiss()
            }
        })
    }

    private fun setupClickListeners() {
        // The tertiary button, labelled with the product name, starts device setup.
        binding.tertiaryButton?.setOnClickListener { onPrimaryClick(it) }
        binding.secondaryButton?.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        viewModel.startDeviceSetup()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.openVideoGuide()
    }

    private fun observeViewModel() {
        // Opens the URL in whichever activity handles ACTION_VIEW.
        viewModel.linkLiveData.observe(viewLifecycleOwner, EventObserver { url: URL ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toExternalForm())))
        })
        // Goes to the device setup graph with only the product, so the device argument stays null.
        viewModel.unconnectedLiveData.observe(viewLifecycleOwner, EventObserver { product: Product ->
            GetMoreFeaturesFragmentDirections.toDeviceSetup(product).apply {
                this@GetMoreFeaturesFragment.findNavController().navigate(this)
            }
        })
        viewModel.connectedLiveData.observe(viewLifecycleOwner, EventObserver { product: Product ->
            GetMoreFeaturesFragmentDirections.toNewDevicesInCurrentNetwork(product).apply {
                this@GetMoreFeaturesFragment.findNavController().navigate(this)
            }
        })
        viewModel.dismissLiveData.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        // Pops back to the destination with this id, keeping it; if it is not on the back stack,
        // popBackStack returns false and the activity is finished.
        viewModel.productLiveData.observe(viewLifecycleOwner, EventObserver {
            if (findNavController().popBackStack(R.id.action_home_fragment_to_this_nav_graph, false).not()) {
                activity?.finish()
            }
        })
    }

}
