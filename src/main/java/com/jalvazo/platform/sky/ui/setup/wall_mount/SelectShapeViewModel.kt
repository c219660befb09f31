/*
 * Turns taps on the shape selection screen into analytics entries and one-shot navigation events.
 * A shape tap logs a label built from the screen type and panel count, then sends both on
 * shapeNavigation. The video tap logs first and then sends the assembling link on videoNavigation,
 * but only if the product store built for the given product has one.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import app.analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType
import app.di5.ProductStoreFactory
import app.diagnostics.ProductUrlsSource
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import setup.mount.NavigateToSyviMexEventArgs

class SelectShapeViewModel(
  product: Product,
  supportRepoProvider: ProductStoreFactory,
  private val analytics: AnalyticsTracker
) : ViewModel() {

  private val _shapeNavigation = EventChannel<NavigateToSyviMexEventArgs>()
  private val _videoNavigation = EventChannel<String>()
  val shapeNavigation: EventSource<NavigateToSyviMexEventArgs> get() = _shapeNavigation
  val videoNavigation: EventSource<String> get() = _videoNavigation

  private val supportRepository: ProductUrlsSource = supportRepoProvider.createProductStore(product)

  fun onShapeSelected(screenType: ScreenLayoutType, panelsCount: Int) {
    // The label uses the type's name: type SCREEN with 6 panels logs "SCREEN shape with 6 panels".
    analytics.logUiAction(
      UiObject.Content("${screenType.name} shape with $panelsCount panels"),
      UiAction.Clicked.INSTANCE
    )
    _shapeNavigation.send(NavigateToSyviMexEventArgs(screenType, panelsCount))
  }

  fun onVideoGuideClicked() {
    analytics.logUiAction(UiObject.Action("Video guide"), UiAction.Clicked.INSTANCE)
    // A null link leaves the analytics entry logged but sends no event.
    supportRepository.assemblingUrl?.let { _videoNavigation.send(it) }
  }

  interface AssistedFactory {
    fun create(product: Product): SelectShapeViewModel
  }

  class Factory(
    private val assistedFactory: AssistedFactory,
    private val product: Product
  ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return assistedFactory.create(product) as T
    }
  }
}
