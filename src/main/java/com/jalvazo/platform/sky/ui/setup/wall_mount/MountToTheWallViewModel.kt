/*
 * Drives the wall-mount start screen for the product resolved from productCode, exposing its full
 * name and two one-shot navigation channels. onStart logs the assembly-guide start event and then
 * emits on startNavigation. onContinue emits the product code on codeNavigation with no analytics.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.device.Product
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource

class MountToTheWallViewModel(
  productCode: String,
  private val analytics: AnalyticsTracker
) : ViewModel() {

  private val _startNavigation = EventChannel<Unit>()
  private val _codeNavigation = EventChannel<String>()
  val startNavigation: EventSource<Unit> get() = _startNavigation
  val codeNavigation: EventSource<String> get() = _codeNavigation

  private val product = Product.fromProductCode(productCode)
  /**
   * Fixed at construction; it does not change for the life of this view model.
   */
  val fullName: LiveData<String> = MutableLiveData(product.fullName)

  fun onStart() {
    analytics.logEvent(AppEvent.AssemblingGuideStart(product.code))
    _startNavigation.send(Unit)
  }

  fun onContinue() {
    _codeNavigation.send(product.code)
  }

  interface AssistedFactory {
    fun create(productCode: String): MountToTheWallViewModel
  }

  class Factory(
    private val assistedFactory: AssistedFactory,
    private val productCode: String
  ) : ViewModelProvider.Factory {

    /**
     * Always builds from the stored productCode, whatever modelClass is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return assistedFactory.create(productCode) as T
    }
  }
}
