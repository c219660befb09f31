/*
 * Shows the reset instructions for the product in the navigation arguments and reacts to three
 * event streams of its view model. The view-model factory is injected in onAttach, before onCreate
 * first reads the lazy viewModel and registers it as a lifecycle observer. The binding gets the
 * view model, the product's short name and the view lifecycle. A reset event navigates up, an
 * error event shows a long toast, and a success event opens its URL in the activity.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.reset_device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lifecycle2.EventObserver
import app.reset.device.ResetDeviceFragmentArgs
import app.reset.device.ResetDeviceFragmentListener
import app.ui.binding.ResetDeviceBinding
import app.util.IntentLauncher
import com.jalvazo.platform.sky.R
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Reset instructions: the user resets the device; while the phone is online, confirming opens the product's reset guide. */
class ResetDeviceFragment : Fragment() {

    lateinit var viewModelFactory: ResetDeviceViewModel.AssistedFactory

    private val args: ResetDeviceFragmentArgs by navArgs()
    private val viewModel: ResetDeviceViewModel by viewModels { ResetDeviceViewModel.Factory(viewModelFactory, args.product) }
    private var binding: ResetDeviceBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs only while the factory is unset, so a factory already assigned, for
        // example through ResetDeviceFragmentInjector, is kept. The generated component must
        // implement ResetDeviceFragmentListener, or the cast throws.
        if (!this::viewModelFactory.isInitialized) {
            (FragmentComponentManager(this).generatedComponent() as ResetDeviceFragmentListener).onResetDevice(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it through the factory, so viewModelFactory must already
        // be set by onAttach.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ResetDeviceBinding.inflate(inflater, container, false)
        b.setViewModel(viewModel)
        b.setDeviceName(args.product.shortName)
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getResetEvents().observe(viewLifecycleOwner, EventObserver<Unit> { findNavController().navigateUp() })
        viewModel.getErrorEvents().observe(viewLifecycleOwner, EventObserver<Unit> {
            Toast.makeText(requireContext(), R.string.device_is_offline, Toast.LENGTH_LONG).show()
        })
        viewModel.getSuccessEvents().observe(viewLifecycleOwner, EventObserver<String> { url ->
            IntentLauncher.INSTANCE.openUrl(requireActivity(), url, 0)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // outlives its view.
        binding = null
    }
}
