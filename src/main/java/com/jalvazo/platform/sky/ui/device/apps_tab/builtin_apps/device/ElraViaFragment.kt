/*
 * Shows one device's built-in apps as a vertical list and turns the user's taps into view model
 * calls. The view model is built on first use from the injected factory and the device in the
 * fragment's arguments. The fragment observes the view model's merged app list, error and result
 * events and selected app, and turns them into list updates, toasts or navigation to the app's
 * details. The adapter exists only while the view does.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.elravia.DeviceAppListItem
import app.elravia.ElraViaFragmentArgs
import app.lifecycle2.EventObserver
import app.ui.builtinapps.BuiltInAppsFragmentDirections
import app.ui.binding.RecyclerBinding
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/**
 * The device page of the built-in apps screen: the device's preinstalled apps with their install
 * state. A card's button installs its app; a tap on an installed app opens its details.
 */
class ElraViaFragment : HiltElraViaFragment(), ElraViaAdapter.AppActionListener {

    /** Set by ElraViaFragmentTabInjector. */
    @JvmField
    var viewModelAssistedFactory: ElraViaViewModel.AssistedFactory? = null

    /**
     * Created on first read, in onViewCreated; viewModelAssistedFactory must be set by then, or
     * the !! throws. ViewModelProvider hands a recreated view the same instance.
     */
    private val viewModel: ElraViaViewModel by lazy {
        val device = ElraViaFragmentArgs.fromBundle(requireArguments()).device
        ViewModelProvider(this, ElraViaViewModel.Factory(viewModelAssistedFactory!!, device))
            .get(ElraViaViewModel::class.java)
    }

    /**
     * Null outside the view's lifetime, so the callbacks reach it through a safe call.
     */
    private var adapter: ElraViaAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        adapter = ElraViaAdapter(requireContext(), emptyList<DeviceAppListItem>(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model polls the device's app states while this page is started.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // Each emission replaces the whole list shown.
        viewModel.mergedApps.observe(viewLifecycleOwner) { adapter?.setApps(it) }
        viewModel.status.observe(viewLifecycleOwner, EventObserver { error -> toast(app.ui.dialog.ErrorMessagesKt.resolveErrorText(error, resources)) })
        // The result's content is ignored: any result shows the same not-supported message.
        viewModel.result.observe(viewLifecycleOwner, EventObserver { toast(getString(R.string.built_in_app_not_supported)) })
        // Navigates with the title, or the package name when the title is null, plus the device
        // from the arguments and the activity's API_KEY extra, which may be null.
        viewModel.selectedApp.observe(viewLifecycleOwner, EventObserver { app ->
            findNavController().navigate(BuiltInAppsFragmentDirections.actionToAppDetails(
                app.title ?: app.packageName, ElraViaFragmentArgs.fromBundle(requireArguments()).device, app.packageName,
                requireActivity().intent.getStringExtra("API_KEY")))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter built for that view is dropped here.
        adapter = null
    }

    /**
     * Both callbacks pass only the package name to the view model.
     */
    override fun onInstall(item: DeviceAppListItem) = viewModel.installApp(item.packageName)

    override fun onOpen(item: DeviceAppListItem) = viewModel.selectApp(item.packageName)

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()

    companion object {
        fun newInstance(device: DtoNetworkDevice) = ElraViaFragment().apply {
            arguments = bundleOf("device" to device)
        }
    }
}
