package com.jalvazo.platform.sky.ui.setup.recognition.manual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.catalog.CloudSyviMexRepository
import app.device.repository.DeviceListRepository
import app.device2.LayoutSetupService
import app.di5.BrightnessDeviceFactory
import app.di5.ScannerDeviceFactory
import app.layout.preview.CloudLayoutProvider
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import app.storage.CloudStorageRepository
import app.preferences.AppPreferences
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape
import com.jalvazo.platform.sky.model.layout.ScreenLayoutConfigurationType
import com.jalvazo.platform.sky.model.layout.copyAndReplaceUuids
import setup.shape.ShapePreview
import setup.shape.ShapeLookupRequest
import setup.shape.ShapeSessionStore

/**
 * ViewModel for the manual shape configuration process.
 */
class ManualShapeConfigurationViewModel(
    deviceLayoutSetupApiProvider: BrightnessDeviceFactory,
    layoutsRepoProvider: ScannerDeviceFactory,
    private val device: DtoNetworkDevice,
    private val cloudSyviMexRepository: CloudSyviMexRepository,
    private val appPreferences: AppPreferences,
    private val deviceListRepository: DeviceListRepository,
    private val cloudStorageRepository: CloudStorageRepository,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    // Private properties for tracking pending configuration
    private var pendingShapeId: String? = null
/**
 * Read by the shapePreview mapping each time catalogShape emits. It is set in setShape before the
 * fetch, so the preview shows the requested count.
 */
private var pendingPanelCount = 0

    // Event handling for navigation and error events
    private val eventChannel = EventChannel<ManualShapeConfigurationTarget>()
    val navigation: NavigationFlow<ManualShapeConfigurationTarget>
        get() = eventChannel

    /**
     * Both collaborators are bound to this device once, for the lifetime of the ViewModel.
     */
    private val layoutProvider: CloudLayoutProvider =
        layoutsRepoProvider.createScannerDevice(device)
    private val layoutSetupService: LayoutSetupService =
        deviceLayoutSetupApiProvider.createBrightnessDevice(device)

    /**
     * Handed to every launch below as its loading state.
     */
    private val loading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = loading

    // Session store for managing panel and shape data
    private val sessionStore = ShapeSessionStore(emptyList())

    // Shape selected from the cloud catalog
    private val catalogShape: MutableLiveData<CloudShape> = MutableLiveData()

    // Shape preview information for UI display
    val shapePreview = catalogShape
            .map { shape ->
                ShapePreview(shape.images.getMoreImage, pendingPanelCount)
            }
            .distinctUntilChanged()

    /**
     * Emits only when the graph differs (by equals) from the previous one.
     */
    val graph = catalogShape
        .map { shape -> shape.graph }
        .distinctUntilChanged()

    // Selected panels as key/value pairs for UI display
    val panelPairs = sessionStore
        .observePanels()
        .map { panelHexes ->
            panelHexes.entries.map { panelEntry ->
                Pair(panelEntry.key, panelEntry.value)
            }
        }

    // LiveData for panel count and validation
    private val panelCountState = MutableLiveData(0)
    /**
     * isPanelCountValid is true only when 0 < count < graph vertex count. For example, 4 panels on
     * a 5-vertex graph is valid, but 5 is not. It is re-evaluated only when this count changes,
     * not when a new shape arrives.
     */
    val panelCount: LiveData<Int> get() = panelCountState

    /** Undo and start over show once a panel is mapped. */
    val controlsVisible: LiveData<Boolean> = panelCountState.map { it > 0 }

    // Number of vertices in the configuration graph, used for panel count validation
    val vertexCount = catalogShape.map { shape -> shape.graph.size }

    // Validation state for panel count, derived from current panel count and vertex count
    val isPanelCountValid =
        panelCountState.map { count ->
            (count > 0) && (count < (vertexCount.value ?: 0))
        }

    /**
     * Resets the configuration state by clearing the session, resetting panel count,
     * and stopping any ongoing layout setup.
     */
    fun resetConfiguration() {
        sessionStore.clear()
        panelCountState.value = 0
        // Failing to stop the device setup is ignored, so a reset always completes locally.
        launchWithLifecycle(viewModelScope, loading) {
            try {
                layoutSetupService.stopSetup()
            } catch (_: DeviceCommunicationException) {
                // Ignore
            }
        }
    }

    /**
     * Completes the manual shape configuration process.
     *
     * This function handles the completion of shape configuration based on whether the user confirms
     * that the tested shape looks correct or not. If confirmed, it stores the configuration data
     * in cloud storage and shows success feedback. If not confirmed, it guides the user back to the
     * shape configuration setup.
     *
     * @param shapeLooksGood Boolean indicating whether the user confirms the shape appears correctly
     *                       in the test pattern. true: Configuration successful, store data and
     *                       show success false: Configuration needs adjustment, return to setup
     *
     * @see ManualShapeConfigurationTarget.ShapeConfigurationGuide
     *
     * @see ManualShapeConfigurationTarget.ConfigurationSuccess
     */
    fun completeConfiguration(shapeLooksGood: Boolean) {
        val mappedPanelCount = panelCountState.value ?: 0
        // Runs first on both outcomes, so the session and panel count are always cleared. The
        // stopSetup it launches runs in its own coroutine alongside the work below.
        resetConfiguration()
        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            // Refresh the device to get updated panel/shape data from deviceList
            deviceListRepository
                .getDeviceById(device.id)
                ?.let { deviceListRepository.refreshDeviceStatus(it) }
            if (shapeLooksGood) {
                val info = cloudStorageRepository.getAppInfo(device.id)
                // A shape is bound only if setShape was called with a non-null id. Analytics then
                // falls back to "unknown".
                pendingShapeId?.let { shapeId ->
                    // Store the shape ID
                    info.bindShape(shapeId)
                }
                analytics.logEvent(
                    AppEvent.ConfigureShape(
                        type = AppEvent.ShapeConfigurationType.MANUAL,
                        shapeId = pendingShapeId ?: "unknown",
                        panelCount = mappedPanelCount
                    )
                )
                eventChannel.send(
                    ManualShapeConfigurationTarget.ConfigurationSuccess(device.id)
                )
            } else {
                eventChannel.send(
                    ManualShapeConfigurationTarget.ShapeConfigurationGuide(device.id)
                )
            }
        }
    }

    /**
     * Initiates the shape configuration process by checking for existing panels or restoring saved
     * configuration. Pairs with different flows.
     *
     * @see ManualShapeConfigurationTarget.SyviMex
     *
     * @see ManualShapeConfigurationTarget.ShapePreview
     */
    fun configureShape() {
        // Logged before the async work, so clicks are recorded even when the device is
        // unreachable.
        analytics.logUiAction(UiObject.Button("Configure Shape"), UiAction.Clicked.INSTANCE)
        analytics.logEvent(AppEvent.ConfigureShapeStart(AppEvent.ShapeConfigurationType.MANUAL))

        // Capture saved config (may be consumed or cleared in the coroutine)
        val savedPanelCount = appPreferences.savedPanelCount()
        val savedShapeId = appPreferences.savedShapeId()

        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            try {
                val existingPanels = layoutProvider.getShapes()
                val existingCount = existingPanels.size

                // A saved shape can be restored only if the panel count matches the saved one
                val savedShapeRecovery = savedShapeId.takeIf {
                    // Recovery needs an exact count match, e.g. saved 6 and 6 panels on the
                    // device. With 7 panels the saved shape is ignored and the catalog opens with
                    // 7.
                    existingCount == savedPanelCount
                }


                // The saved pair is cleared before navigating, so a recovered shape is offered
                // only once. If getShapes throws, the preferences stay untouched and the next
                // attempt can still recover.
                if (savedShapeRecovery != null) {
                    appPreferences.setSavedShapeId(null)
                    appPreferences.setSavedPanelCount(0)
                    // Restore saved shape - user has configured panels that still match
                    eventChannel.send(
                        ManualShapeConfigurationTarget.ShapePreview(
                                existingCount,
                            savedShapeRecovery
                        )
                    )
                } else {
                    // No matching saved config - start fresh, with a default count if there are no panels
                    eventChannel.send(
                        ManualShapeConfigurationTarget.SyviMex(
                            if (existingCount == 0) 2 else existingCount
                        )
                    )
                }
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(ManualShapeConfigurationTarget.DeviceError(e.communicationError))
            }
        }
    }

    /**
     * Selects a panel for the current shape configuration. Does nothing if the panel is
     * already selected.
     *
     * @param localPanelUuid The unique identifier of the panel being selected
     *
     * @see ManualShapeConfigurationTarget.ShapeVerification
     *
     * @see ManualShapeConfigurationTarget.DeviceError
     */
    fun loadPanel(localPanelUuid: String) {
        // Reselecting a panel already in the map is ignored, with no analytics. While the map has
        // no value yet, every selection goes through.
        if (sessionStore.observePanels().value?.containsKey(localPanelUuid) == true) return
        analytics.logUiAction(UiObject.Content("Panel"), UiAction.Selected.INSTANCE)
        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            try {
                // The panel count changes only when the store has a current shape id.
                sessionStore.currentShapeId()?.let {
                    sessionStore
                        .lookupShape(
                            ShapeLookupRequest(
                                shapeId = it,
                                panelId = localPanelUuid,
                            )
                        )
                    panelCountState.value = sessionStore.panelCount()
                }
                // While the store has a pending UUID, only the highlight is sent. The shape
                // update, visual check and navigation run only once no UUID is pending.
                sessionStore.pendingUuid()?.let {
                    sessionStore.setPendingUuid(it)
                    layoutSetupService.sendCustomHighlight(sessionStore.highlightMap())
                    return@launchWithLifecycle
                }
                layoutSetupService.sendCustomHighlight(sessionStore.highlightMap())
                // Note: before showing the pattern we must set the pattern UUIDs
                val uuidMap = sessionStore.uuidMap()
                // Requires a catalog shape loaded by setShape. Otherwise this throws
                // NullPointerException, which the catch below does not handle.
                val updatePanelsInOrder =
                    catalogShape.value?.graph?.copyAndReplaceUuids(uuidMap)!!
                layoutProvider.updateShape(catalogShape.value!!, updatePanelsInOrder)
                layoutSetupService.runVisualCheck()
                eventChannel.send(ManualShapeConfigurationTarget.ShapeVerification(device.id))
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(ManualShapeConfigurationTarget.DeviceError(e.communicationError))
            }
        }
    }

    /**
     * Resets the current configuration and returns to the shape configuration guide. This action
     * restarts the entire configuration process.
     *
     * @see ManualShapeConfigurationTarget.ShapeConfigurationGuide
     *
     * @see ManualShapeConfigurationViewModel.completeConfiguration
     */
    fun startOver() {
        analytics.logUiAction(UiObject.Button("Start Over"), UiAction.Clicked.INSTANCE)
        // Goes through completeConfiguration, so it also clears the session, stops the setup and
        // refreshes the device.
        completeConfiguration(false)
    }

    /**
     * Confirms the currently selected shape matches the test pattern.
     * Stores data in cloud and navigates to the success screen.
     *
     * @see ManualShapeConfigurationTarget.ConfigurationSuccess
     */
    fun confirmShape() {
        analytics.logUiAction(UiObject.Button("Shape Looks Good"), UiAction.Clicked.INSTANCE)
        completeConfiguration(true)
    }

    /**
     * Loads the selected shape from the cloud catalog for the given number of panels and
     * proceeds to the shape configuration guide. Does nothing if no shape is given.
     *
     * @param shapeId The identifier of the selected shape
     *
     * @param panelCount The number of panels to configure
     *
     * @see ManualShapeConfigurationTarget.ShapeConfigurationGuide
     *
     * @see ManualShapeConfigurationTarget.CloudError
     */
    fun setShape(shapeId: String?, panelCount: Int) {
        // A null shapeId does nothing: no fetch and no navigation.
        shapeId?.let {
            // Stored before the fetch and kept even if it fails, so a later confirm still binds
            // and logs this id.
            pendingShapeId = it
            pendingPanelCount = panelCount
            launchWithLifecycle(
                scope = viewModelScope,
                loading = loading,
            ) {
                try {
                    val cloudShape = cloudSyviMexRepository.fetchShape(it, pendingPanelCount)
                    // catalogShape is set before the session graph so the preview, graph and
                    // vertexCount observers update from the same shape.
                    catalogShape.value = cloudShape
                    sessionStore.setGraph(catalogShape.value!!.graph)
                    eventChannel.send(ManualShapeConfigurationTarget.ShapeConfigurationGuide(device.id))
                } catch (e: CloudCommunicationException) {
                    // Logged without the exception. The error code reaches the UI through
                    // CloudError.
                    AppLogger.warn(TAG, "Error communicating with the cloud")
                    eventChannel.send(
                        ManualShapeConfigurationTarget.CloudError(e.communicationError)
                    )
                }
            }
        }
    }

    /**
     * Skips the shape configuration process and returns to the configuration finish screen. Used when
     * the user doesn't want to configure a shape at this time.
     *
     * @see ManualShapeConfigurationTarget.ConfigurationFinish
     */
    fun skip() {
        analytics.logUiAction(UiObject.Button("Skip"), UiAction.Clicked.INSTANCE)
        eventChannel.send(ManualShapeConfigurationTarget.ConfigurationFinish(device.id))
    }

    /**
     * Initiates the calibration process by registering the device panels and setting the manual
     * configuration type, then proceeds to the shape configuration guide.
     *
     * @see ManualShapeConfigurationTarget.ShapeConfigurationGuide
     *
     * @see ManualShapeConfigurationTarget.DeviceError
     *
     * @see ManualShapeConfigurationTarget.CloudError
     */
    fun startCalibration() {
        analytics.logUiAction(UiObject.Button("Start Configuration"), UiAction.Clicked.INSTANCE)
        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            try {
                val shapeList = layoutProvider.getShapes()
                // The session panel list always comes from the device's current shapes before any
                // highlight is sent.
                sessionStore.setPanelUuids(shapeList.map { panel -> panel.uuid })

                layoutSetupService.setConfigurationType(ScreenLayoutConfigurationType.MANUAL)

                sessionStore.pendingUuid()?.let { uuid -> sessionStore.setPendingUuid(uuid) }

                layoutSetupService.sendCustomHighlight(sessionStore.highlightMap())

                // Committed only after the highlight succeeds. A device failure leaves the changes
                // uncommitted.
                sessionStore.commitChanges()
                eventChannel.send(ManualShapeConfigurationTarget.ShapeConfigurationGuide(device.id))
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Start calibration failed. ", e)
                eventChannel.send(ManualShapeConfigurationTarget.DeviceError(e.communicationError))
            } catch (e: CloudCommunicationException) {
                AppLogger.warnWithCause(TAG, "Start calibration failed. ", e)
                eventChannel.send(ManualShapeConfigurationTarget.CloudError(e.communicationError))
            }
        }
    }

    /**
     * Clears all currently selected panels from the configuration. Updates UI to show empty panel
     * selection.
     *
     * @see ManualShapeConfigurationTarget.DeviceError
     */
    fun clearPanels() {
        analytics.logUiAction(UiObject.Button("Start Over"), UiAction.Clicked.INSTANCE)
        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            try {
                // The store is cleared before the device is queried. If getShapes fails, the store
                // stays empty while panelCount keeps its old value.
                sessionStore.clear()
                val shapeList = layoutProvider.getShapes()
                sessionStore.setPanelUuids(shapeList.map { panel -> panel.uuid })
                sessionStore.pendingUuid()?.let { uuid -> sessionStore.setPendingUuid(uuid) }
                layoutSetupService.sendCustomHighlight(sessionStore.highlightMap())
                sessionStore.commitChanges()
                // The count is published only after the whole refresh succeeds.
                panelCountState.value = sessionStore.panelCount()
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(ManualShapeConfigurationTarget.DeviceError(e.communicationError))
            }
        }
    }

    /**
     * Undoes the last panel selection change.
     *
     * @see ManualShapeConfigurationTarget.DeviceError
     */
    fun undo() {
        analytics.logUiAction(UiObject.Button("Undo"), UiAction.Clicked.INSTANCE)
        launchWithLifecycle(
            scope = viewModelScope,
            loading = loading,
        ) {
            try {
                sessionStore.undoLastChange()
                panelCountState.value = sessionStore.panelCount()
                // Here the undo is committed before the highlight, so a failed highlight still
                // keeps the undo.
                sessionStore.commitChanges()
                layoutSetupService.sendCustomHighlight(sessionStore.highlightMap())
            } catch (e: DeviceCommunicationException) {
                eventChannel.send(ManualShapeConfigurationTarget.DeviceError(e.communicationError))
            }
        }
    }

    /**
     * Factory class for creating ManualShapeConfigurationViewModel instances. Uses assisted injection
     * to provide the device parameter.
     *
     * @param assistedFactory The factory for creating the actual ViewModel.
     *
     * @param device The network device to pass to the ViewModel.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and this ViewModel is always returned. Requesting another type
         * fails with ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(device) as T
        }
    }

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): ManualShapeConfigurationViewModel
    }

    companion object {
        /**
         * simpleName is non-null for a named class, so the assertion cannot throw here.
         */
        val TAG: String = ManualShapeConfigurationViewModel::class.simpleName!!
    }
}
