/*
 * Lists discovered devices matching the product from the navigation arguments and navigates to
 * device setup when one is picked or a device is to be added. Between onStart and onStop it binds
 * DeviceDiscoveryService and registers the view model as its listener. The view model's filtered
 * list feeds the adapter and the title. Its two selection streams each navigate via
 * ChooseDeviceNavDirections.toDeviceSetup, and adapter callbacks feed the user's choices back into
 * the view model.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.choose_device

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListLayoutBinding
import app.device3.ChooseDeviceFragmentArgs
import app.device3.DeviceListAdapter
import app.device3.DeviceListListener
import app.lifecycle2.EventObserver
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class ChooseDeviceFragment : Hilt_ChooseDeviceHiltFragment(), DeviceListListener {
  @Inject
  lateinit var viewModelAssistedFactory: WifiSetupChooseDeviceViewModel.AssistedFactory

  private lateinit var binding: ListLayoutBinding

  private val sharedViewModel by navArgs<ChooseDeviceFragmentArgs>()

  /**
   * The factory ignores the requested class and builds the model through the injected assisted
   * factory with the product from the navigation arguments, so those arguments must be present
   * before viewModel is first read.
   */
  val viewModel by viewModels<WifiSetupChooseDeviceViewModel> {
    WifiSetupChooseDeviceViewModel.Factory(
        viewModelAssistedFactory,
        sharedViewModel.product
    )
  }

  /**
   * Set in onServiceConnected and cleared in onServiceDisconnected or onStop. The weakly held
   * service may already be gone, hence the safe get() calls.
   */
  private var deviceServiceRef: WeakReference<DeviceDiscoveryService>? = null

  private val adapter = DeviceListAdapter(
      mutableListOf(),
      this,
  )

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = ListLayoutBinding.inflate(inflater, container, false).also {
    binding = it
  }.root

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager = LinearLayoutManager(view.context)
    val divider = DividerItemDecoration(context, layoutManager.orientation)

    binding.recyclerView.apply {
      setHasFixedSize(true)
      this.layoutManager = layoutManager
      itemAnimator = DefaultItemAnimator()
      addItemDecoration(divider)
      adapter = this@ChooseDeviceFragment.adapter
    }

    observeDevices()
    observeSelections()
  }

  override fun onAddDevice() {
    viewModel.selectFilterProduct()
  }

  override fun onDeviceSelected(device: JalvaZoDevice) {
    viewModel.selectDevice(device)
  }

  override fun onStart() {
    super.onStart()
    requireContext().bindService(
        Intent(requireContext(), DeviceDiscoveryService::class.java),
        serviceConnection,
        Context.BIND_AUTO_CREATE
    )
  }

  override fun onStop() {
    super.onStop()
    // The listener is removed before unbinding, so the service keeps no reference to the view
    // model after stop.
    deviceServiceRef?.get()?.removeListener(viewModel)
    deviceServiceRef = null
    requireContext().unbindService(serviceConnection)
  }

  private val serviceConnection = object : ServiceConnection {
    override fun onServiceConnected(
        componentName: ComponentName?,
        iBinder: IBinder?
    ) {
      deviceServiceRef = (iBinder as DeviceDiscoveryService.LocalBinder).getService()
      deviceServiceRef?.get()?.addListener(viewModel)
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
      deviceServiceRef?.get()?.removeListener(viewModel)
      deviceServiceRef = null
    }
  }

  private fun observeDevices() {
    viewModel.filteredDevices.observe(viewLifecycleOwner) { devices ->
      setProgressVisible(devices.isEmpty())

      // A null entry is appended after the devices, so the adapter always receives one more item
      // than the filter produced. For example, two devices give three entries and an empty list
      // gives one. The title is shown only while the filtered list is empty.
      adapter.setDevices(ArrayList<JalvaZoDevice?>(devices).apply { add(null) })
      adapter.notifyDataSetChanged()
    }
  }

  private fun observeSelections() {
    viewModel.deviceSelection.observe(viewLifecycleOwner, EventObserver { device ->
      val action = ChooseDeviceNavDirections.toDeviceSetup(
          product = device.product,
          device = (device.toDtoNetworkDevice())
      )
      findNavController().navigate(action)
    })

    // The posted product is not read. Navigation uses the product from the arguments, which is the
    // value the view model was built with, and passes no device.
    viewModel.productSelection.observe(viewLifecycleOwner, EventObserver { product ->
      val action = ChooseDeviceNavDirections.toDeviceSetup(
          product = sharedViewModel.product,
          device = null
      )
      findNavController().navigate(action)
    })
  }

  private fun setProgressVisible(visible: Boolean) {
    when (visible) {
      true -> binding.titleText.visibility = View.VISIBLE
      false -> binding.titleText.visibility = View.GONE
    }
  }
}
