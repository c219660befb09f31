/*
 * Supplies the choose-device screen with devices from the repository, narrowed to one product, and
 * wraps user choices in Event objects. Selections are posted to private mutable LiveData and
 * exposed read-only. The Factory lets the fragment create it from an assisted factory and the
 * product.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.choose_device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService
import app.lifecycle2.Event
import app.device.repository.DeviceListRepository

class WifiSetupChooseDeviceViewModel(
  private val filterProduct: Product,
  deviceListRepo: DeviceListRepository,
) : ViewModel(), DeviceDiscoveryService.DeviceListener {

  private val mutableDeviceSelection = MutableLiveData<Event<JalvaZoDevice>>()
  val deviceSelection: LiveData<Event<JalvaZoDevice>> = mutableDeviceSelection

  private val mutableProductSelection = MutableLiveData<Event<Product>>()
  val productSelection: LiveData<Event<Product>> = mutableProductSelection

  /**
   * Recomputed on each repository emission. A device passes only when it is online, belongs to the
   * filter product, and has isConfigured equal to false.
   */
  val filteredDevices: LiveData<List<JalvaZoDevice>> =
      deviceListRepo.observeDevices().map { devices ->
        devices.filter { device ->
          device.isOnline &&
              device.product == filterProduct &&
              device.isConfigured == false
        }
      }

  /**
   * postValue may be called from any thread, and the value reaches observers on the main thread.
   * If several posts occur before dispatch, only the last is delivered.
   */
  fun selectDevice(device: JalvaZoDevice) {
    mutableDeviceSelection.postValue(Event(device))
  }

  fun selectFilterProduct() {
    mutableProductSelection.postValue(Event(filterProduct))
  }

  override fun onDeviceFound(device: JalvaZoDevice) {}
  override fun onDeviceLost(device: JalvaZoDevice) {}
  override fun onDeviceUpdated(device: JalvaZoDevice) {}

  interface AssistedFactory {
    fun create(product: Product): WifiSetupChooseDeviceViewModel
  }

  class Factory(
    private val assistedFactory: WifiSetupChooseDeviceViewModel.AssistedFactory,
    private val filterProduct: Product,
  ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedFactory.create(filterProduct) as T
  }
}
