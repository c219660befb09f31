/*
 * Holds the panel count that a user steps up and down during wall-mount setup, and turns button
 * taps into analytics entries and one-shot navigation events. The count lives in a LiveData whose
 * changes drive the two enable flags. onNextClicked and onShapeSelected read its current value and
 * fall back to 0 if it was never set. Navigation goes out through a private EventChannel that is
 * exposed read-only as navigation.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType
import app.di5.ProductStoreFactory
import app.diagnostics.ProductUrlsSource
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.preferences.AppPreferences

class AdjustPanelCountViewModel(
  private val appPrefs: AppPreferences,
  private val analytics: AnalyticsTracker,
  supportRepositoryProvider: ProductStoreFactory,
  productCode: String,
  initialPanelCount: Int,
  private val screenType: ScreenLayoutType
) : ViewModel() {

  /**
   * Built for Product.SKY.INSTANCE rather than from productCode; it supplies the info-screens link
   * sent by navigateToSelectShape.
   */
  private val supportRepository: ProductUrlsSource = supportRepositoryProvider.createProductStore(Product.SKY.INSTANCE)

  private val _navigation = EventChannel<WallMountEvent>()
  val navigation: EventSource<WallMountEvent> get() = _navigation
  val isScreenLayout: LiveData<Boolean> = MutableLiveData(screenType == ScreenLayoutType.SCREEN)

  private val product = Product.fromProductCode(productCode)
  private val minModules = product.minModulesSupported
  private val maxModules = product.maxModulesSupported
  /**
   * Each tap moves the count by two: with a maximum of 10, a count of 8 becomes 10 and
   * canIncrement turns false.
   */
  private val stepSize = 2

  private val _panelCount = MutableLiveData(initialPanelCount)
  val panelCount: LiveData<Int> get() = _panelCount
  /**
   * These flags recompute whenever the count changes while they are observed, and they use the
   * same bounds as the guards in onPlusClicked and onMinusClicked.
   */
  val canIncrement: LiveData<Boolean> = _panelCount.map { it < maxModules }
  val canDecrement: LiveData<Boolean> = _panelCount.map { it > minModules }

  fun navigateToSelectShape() {
    _navigation.send(WallMountEvent.LearnMoreAboutScreens(supportRepository.infoScreensUrl))
  }

  fun onMinusClicked() {
    analytics.logUiAction(UiObject.Button("Minus"), UiAction.Clicked.INSTANCE)
    val currentValue = _panelCount.value ?: 0

    if (currentValue > minModules) {
      _panelCount.value = currentValue - stepSize
    }
  }

  fun onNextClicked() {
    analytics.logUiAction(UiObject.Button("Next"), UiAction.Clicked.INSTANCE)
    _navigation.send(WallMountEvent.SyviMex(screenType, _panelCount.value ?: 0))
  }

  fun onPlusClicked() {
    analytics.logUiAction(UiObject.Button("Plus"), UiAction.Clicked.INSTANCE)
    val currentValue = _panelCount.value ?: 0

    if (currentValue < maxModules) {
      _panelCount.value = currentValue + stepSize
    }
  }

  /**
   * A null shape is ignored with no analytics. Otherwise the shape and count are saved to
   * preferences before the completion event is logged and the next step is sent.
   */
  fun onShapeSelected(shape: String?) {
    if (shape != null) {
      analytics.logUiAction(UiObject.Content("Shape $shape"), UiAction.Selected.INSTANCE)
      appPrefs.shapeId = shape
      appPrefs.setPanelCount(_panelCount.value ?: 0)

      analytics.logEvent(AppEvent.AssemblingGuideComplete(product.code))
      _navigation.send(WallMountEvent.GetMoreFeatures(product.code))
    }
  }

  interface AssistedFactory {
    fun create(productCode: String, panelCount: Int, screenType: ScreenLayoutType): AdjustPanelCountViewModel
  }

  class Factory(
    private val assistedFactory: AssistedFactory,
    private val productCode: String,
    private val panelCount: Int,
    private val screenType: ScreenLayoutType
  ) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so asking this factory for any other ViewModel type fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return assistedFactory.create(productCode, panelCount, screenType) as T
    }
  }
}
