/*
 * Shows the devices in recovery as a list sorted by name and opens the connection screen for the
 * one the user taps. In onStart the fragment binds to DeviceDiscoveryService, and once bound it
 * registers its view model as a listener on the service. The list is redrawn from the view model's
 * devicesInRecovery LiveData. onStop removes the listener and unbinds, so each start/stop cycle
 * binds once and unbinds once.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade.choose_device

import app.ui.binding.ListLayoutBinding

import firmwareupgrade.ChooseDeviceAdapter
import firmwareupgrade.ChooseDeviceViewModel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService

import java.lang.ref.WeakReference

class DevicesInRecoveryFragment :
    ChooseDeviceFragmentBase() {

    private val viewModel: ChooseDeviceViewModel by viewModels()
    private var discoveryService: WeakReference<DeviceDiscoveryService>? = null
    private lateinit var binding: ListLayoutBinding

    /**
     * Created once per fragment instance with an empty list and reattached to each new
     * RecyclerView in onCreateView; a tap hands the tapped device to navigateToDevice.
     */
    private val adapter = ChooseDeviceAdapter(mutableListOf()) { device ->
        //go to connection screen
        navigateToDevice(device)
    }

    // Observe changes using LiveData
    private fun observeDevicesInRecovery() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // this must run only after onCreateView, as onViewCreated does.
        viewModel.devicesInRecovery.observe(viewLifecycleOwner, Observer { devices ->
            // Update the adapter with the new data, sorted by device name
            adapter.replaceItem(devices.toList().sortedWith(DeviceNameComparator()))
            adapter.notifyDataSetChanged()
        })
    }

    class DeviceNameComparator : Comparator<JalvaZoDevice> {
        override fun compare(o1: JalvaZoDevice, o2: JalvaZoDevice): Int {
            // compareValues orders a null name before any non-null name.
            return compareValues(o1.deviceName, o2.deviceName)
        }

    }

    private fun navigateToDevice(device: JalvaZoDevice) {
        // The destination reads its arguments by these exact keys, so renaming a key here breaks
        // that screen.
        findNavController().navigate(
            R.id.deviceConnectionFragment,
            bundleOf(
                "device" to device.toDtoNetworkDevice(),
                "ARGUMENT_IS_DEVICE_CONNECTED_WIFI" to true
            )
        )

    }


    // Registers the view model with the discovery service once bound
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            discoveryService =
                (service as DeviceDiscoveryService.LocalBinder).getService()
            discoveryService?.get()?.addListener(viewModel)
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            discoveryService = null
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed before unbinding so the service no longer refers to this view
        // model.
        discoveryService?.get()?.removeListener(viewModel)
        requireActivity().unbindService(serviceConnection)
        // Cleared here because onServiceDisconnected is not called on a normal unbind.
        discoveryService = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDevicesInRecovery()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListLayoutBinding.inflate(inflater, container, false)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager(context).orientation
        )
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(dividerItemDecoration)
            adapter = this@DevicesInRecoveryFragment.adapter
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val intent = Intent(requireActivity(), DeviceDiscoveryService::class.java)
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
}
