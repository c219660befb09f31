/*
 * Drives a multi-page shape catalog flow by sending navigation events through a channel that the
 * screen consumes. The screen reports each page it shows back through showPage, which records the
 * current page, selected shape and angle. Back and Next read only that recorded state, so sending
 * an event does not itself change the page. On start it watches network status once per lifecycle
 * and sends the initial page each time the status turns online. Factory builds the view model
 * through the assisted factory from a product code.
 */
package com.jalvazo.platform.sky.ui.shape_catalog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.integration.host.IntegrationScreenHost
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.BrowseShapes
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.HowToConnect
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.HowToCoverUp
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.HowToMount
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.HowToSetUp
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexNavigation.ShapeSelected
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * currentPage, selectedShapeId and selectedAngle are written only in showPage and read by the
 * Back, Next and retry handlers.
 */
class SyviMexViewModel @AssistedInject constructor(
    @Assisted private val product: Product,
    @Assisted private val initialShapeId: String?,
    @Assisted private val initialPosition: Int,
    @Assisted("isLocked") private val isLocked: Boolean,
    @Assisted("isEmbedded") val isEmbedded: Boolean,
    @Assisted private val categoryFilter: List<String>,
    networkMonitor: IntegrationScreenHost,
    private val analytics: AnalyticsTracker
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds a value only while the shown page is a preview or one of the four how-to pages; it is
     * null otherwise.
     */
    private var selectedShapeId: String? = null
    private var selectedAngle: Int = 0
    /**
     * Tracks the last network value so that only an offline-to-online transition triggers
     * loadInitialPage.
     */
    private var wasOnline = false
    /**
     * Compared by identity, so repeated onStart calls for the same lifecycle do not start a second
     * collector.
     */
    private var collectedLifecycle: Lifecycle? = null

    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    private val _browsingState = MutableLiveData(false)
    val browsingState: LiveData<Boolean> = _browsingState

    private val navigationChannel = EventChannel<SyviMexNavigation>()
    val navigationEvents: NavigationFlow<SyviMexNavigation> = navigationChannel
    /**
     * Until showPage is first called, Back sends Back(true) and Next returns without sending
     * anything.
     */
    private var currentPage: SyviMexNavigation = BrowseShapes(categoryFilter, initialPosition)
    /**
     * The initial value true means a fresh collector sees an online value at once and loads the
     * initial page. WhileSubscribed stops the upstream when nothing collects.
     */
    val networkStatus: StateFlow<Boolean> = networkMonitor.detailViewModel.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = true
    )

    @AssistedFactory
    interface SyviMexViewModelAssistedFactory {
        // The two Boolean parameters carry distinct @Assisted identifiers because Dagger needs
        // them to tell apart assisted parameters of the same type.
        fun create(selectedProduct: Product, initialShapeId: String?, initialPosition: Int, @Assisted("isLocked") isLocked: Boolean, @Assisted("isEmbedded") isEmbedded: Boolean, categoryFilter: List<String>): SyviMexViewModel
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // One collector runs per lifecycle and the last seen value is kept, so after the first
        // emission the initial page is only sent again when connectivity comes back after going offline,
        // or to a new lifecycle (a recreated screen).
        if (collectedLifecycle === owner.lifecycle) return
        collectedLifecycle = owner.lifecycle
        // Resetting here makes the new collector's first true emission count as a transition, so
        // the initial page is sent again for a recreated screen.
        wasOnline = false
        viewModelScope.launchWithLifecycle {
            networkStatus
                .flowWithLifecycle(owner.lifecycle)
                .collect { isOnline ->
                    if (isOnline && !wasOnline) {
                        loadInitialPage()
                    }
                    wasOnline = isOnline
                }
        }
    }

    /**
     * A given shape id opens its preview directly; otherwise the browse page opens with the
     * category filter and start position.
     */
    private fun loadInitialPage() {
        if (initialShapeId != null) {
            navigationChannel.send(SyviMexNavigation.PreviewShape(initialShapeId))
        } else {
            navigationChannel.send(BrowseShapes(categoryFilter, initialPosition))
        }
    }

    fun onBackClicked() {
        analytics.logUiAction(UiObject.Button("Back"), UiAction.Clicked.INSTANCE)
        // From the shape editor, Back moves to its previous page. Anywhere else it sends Back,
        // with a flag that is true only on the browse page.
        val navDirection = when (currentPage) {
            SyviMexNavigation.ShapeEditor -> SyviMexNavigation.ShapeEditorPrevPage
            else -> SyviMexNavigation.Back(currentPage is BrowseShapes)
        }
        navigationChannel.send(navDirection)
    }

    /**
     * Always sends the browse-page flag, whatever page is current.
     */
    fun navigateBack() {
        navigationChannel.send(SyviMexNavigation.Back(true))
    }

    /**
     * Resends the recorded page, which the screen shows again and reports back through showPage.
     */
    fun retryCurrentPage() {
        navigationChannel.send(currentPage)
    }

    fun onNextClicked() {
        analytics.logUiAction(UiObject.Button("Next"), UiAction.Clicked.INSTANCE)

        // Without the setup steps, a chosen shape is confirmed right away.
        if (!isLocked && selectedShapeId != null) {
            // For example, when the flow is not locked, is on HowToMount and has shape "a"
            // selected, Next sends ShapeSelected at once instead of HowToConnect.
            when (currentPage) {
                is SyviMexNavigation.PreviewShape, is HowToMount, is HowToConnect, is HowToCoverUp, is HowToSetUp -> {
                    navigationChannel.send(ShapeSelected(product.code, selectedShapeId!!, selectedAngle))
                    return
                }
                else -> {}
            }
        }

        // When the flow is locked, each how-to step leads to the next one. Pages not listed here,
        // such as the browse page, send nothing.
        val navDirection = when (currentPage) {
            is SyviMexNavigation.PreviewShape -> HowToMount(selectedShapeId, selectedAngle)
            is HowToMount -> HowToConnect(selectedShapeId, selectedAngle)
            is HowToConnect -> HowToCoverUp(selectedShapeId, selectedAngle)
            is HowToCoverUp -> HowToSetUp(selectedShapeId, selectedAngle)
            is HowToSetUp -> ShapeSelected(product.code, selectedShapeId!!, selectedAngle)
            is SyviMexNavigation.ShapeEditor -> SyviMexNavigation.ShapeEditorNextPage
            else -> return
        }
        navigationChannel.send(navDirection)
    }

    fun showPage(page: SyviMexNavigation) {
        // The event name comes from the page class, so a HowToMount page logs "HowToMountPage".
        analytics.logCustomEvent("${page::class.java.simpleName}Page", "Select Shape")
        // True for every page except the browse list.
        _browsingState.value = page !is BrowseShapes
        selectedShapeId = when (page) {
            is SyviMexNavigation.PreviewShape -> page.shapeId
            is HowToSetUp -> page.shapeId
            is HowToConnect -> page.shapeId
            is HowToCoverUp -> page.shapeId
            is HowToMount -> page.shapeId
            else -> null
        }
        // Pages without an angle reset it to 0.
        selectedAngle = when (page) {
            is SyviMexNavigation.PreviewShape -> page.angle
            is HowToSetUp -> page.angle
            is HowToConnect -> page.angle
            is HowToCoverUp -> page.angle
            is HowToMount -> page.angle
            else -> 0
        }

        currentPage = page
    }

    fun setLoading(isLoading: Boolean) {
        _loadingState.value = isLoading
    }

    fun isEmbeddedView() = isEmbedded

    /**
     * Takes a raw product code and resolves it to a Product only when the view model is created.
     */
    class Factory constructor(
        private val assistedFactory: SyviMexViewModelAssistedFactory,
        private val productCode: String,
        private val initialPosition: Int,
        private val initialShapeId: String?,
        private val isEmbedded: Boolean,
        private val isLocked: Boolean,
        private val categoryFilter: List<String>
    ) : ViewModelProvider.Factory {


        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because the assisted factory always returns a
            // SyviMexViewModel, whatever modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(
                selectedProduct = Product.fromProductCode(productCode),
                initialShapeId = initialShapeId,
                initialPosition = initialPosition,
                isLocked = isLocked,
                isEmbedded = isEmbedded,
                categoryFilter = categoryFilter
            ) as T
        }
    }
}
