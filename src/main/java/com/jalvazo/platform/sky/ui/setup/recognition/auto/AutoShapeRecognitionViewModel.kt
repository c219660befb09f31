/*
 * Drives automatic shape recognition as a state machine and exposes the progress through LiveData
 * for the screen. Each RecognitionState that AlteVan reports arrives in handleState, which answers
 * by dispatching the next RecognitionEvent. Many answers are delayed through the Handler.
 * pendingPanels holds the samples still to recognize, and its first entry is the current target.
 * selectedPanels holds the latest recognized result. Panels are loaded first (status
 * READY_TO_RECOGNITION). startRecognition then begins the loop: frame check, angle check, then
 * recognition. This repeats until no samples are pending, and publishPanels exposes the result
 * once a Stopped state arrives.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto

import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import device.api.DeviceApiClient
import kotlinx.coroutines.Dispatchers
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import app.devicepanel.DeviceShapeWidgetPanel
import app.recognition.RecognitionEventListener
import app.util2.AppLogger
import app.recognition.Direction
import app.recognition.RecognitionEvent
import app.recognition.RecognitionState
import app.recognition.RecognitionStatus
import app.recognition.ShapeSample
import app.altevan.AlteVan

class AutoShapeRecognitionViewModel(
    private val device: DtoNetworkDevice,
    private val triangleRecognizer: TriangleRecognizer,
    private val api: DeviceApiClient
) : ViewModel(), RecognitionEventListener {

    interface AssistedFactory {
        fun create(
            device: DtoNetworkDevice,
            triangleRecognizer: TriangleRecognizer,
            skySetupEndpoint: DeviceApiClient
        ): AutoShapeRecognitionViewModel
    }

    /**
     * Ignores modelClass and always builds this ViewModel, so it must only be asked for
     * AutoShapeRecognitionViewModel. It reorders its arguments to match AssistedFactory.create.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice,
        private val skySetupEndpoint: DeviceApiClient,
        private val triangleRecognizer: TriangleRecognizer
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(device, triangleRecognizer, skySetupEndpoint) as T
        }
    }

    /**
     * Starts empty, so observers get an empty array rather than null until the first Stopped
     * state.
     */
    private val panels = MutableLiveData<Array<DeviceShapeWidgetPanel>>(emptyArray())
    private val loading = MutableLiveData<Boolean>()
    /**
     * Stays PREPARING until PanelsLoaded arrives, and startRecognition ignores calls while in that
     * status.
     */
    private val state = MutableLiveData(RecognitionStatus.PREPARING)
    private val stable = MutableLiveData<Boolean>()
    private val side = MutableLiveData<Direction>()

    /**
     * Replaced as a whole on each ShapeRecognized, not appended to.
     */
    private val selectedPanels = arrayListOf<DeviceShapeWidgetPanel>()
    private val pendingPanels = arrayListOf<ShapeSample>()

    /**
     * Runs within viewModelScope's context, so its work is cancelled when the ViewModel is
     * cleared; on the main dispatcher, as its states reach handleState, which writes LiveData
     * values (the recognizer's own work moves off it).
     */
    private val recognitionController = AlteVan(
        triangleRecognizer,
        api,
        viewModelScope.coroutineContext + Dispatchers.Main
    )

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ViewModel, and
     * every delayed step below runs on that thread.
     */
    private val handler = Handler()

    init {
        // The listener is registered before the first dispatch, so states produced by that
        // dispatch can reach handleState.
        recognitionController.setListener(this)
        recognitionController.dispatch(RecognitionEvent.Cancelled())
    }

    private fun onPanelsFound(state: RecognitionState.PanelsLoaded) {
        // Non-ShapeSample entries are dropped, and the samples are appended, so the list relies on
        // resetPanels to clear it first.
        pendingPanels.addAll(state.panels.filterIsInstance<ShapeSample>())
        this.state.value = RecognitionStatus.READY_TO_RECOGNITION
    }

    private fun scheduleRetry() {
        // The loading flag stays true until setImage or hideMessage clears it.
        loading.value = true
        handler.postDelayed(
            {
                sendRetry()
            },
            2000
        )
    }

    private fun sendRetry() {
        recognitionController.dispatch(RecognitionEvent.Initialize())
    }

    private fun scheduleCompletion() {
        handler.postDelayed(
            {
                sendCompletion()
            },
            3000
        )
    }


    private fun sendCompletion() {
        recognitionController.dispatch(RecognitionEvent.Completed())
    }


    private fun publishPanels() {
        // Publishes a snapshot copy, so later changes to selectedPanels do not change the
        // published array.
        panels.value = selectedPanels.toTypedArray()
    }

    /**
     * Example: pending [A, B] and A is recognized. Pending becomes [B] and CheckShapeIsInFrame(B)
     * is sent. When B is then recognized, pending is empty and Reset is sent.
     */
    private fun onDeviceSelected(uuid: String, list: ArrayList<DeviceShapeWidgetPanel>) {
        pendingPanels.removeAll { it.uuid == uuid }
        selectedPanels.clear()
        selectedPanels.addAll(list)

        if (pendingPanels.isEmpty()) {
            recognitionController.dispatch(RecognitionEvent.Reset())
        } else {
            recognitionController.dispatch(RecognitionEvent.CheckShapeIsInFrame(pendingPanels.first().uuid))
        }
    }

    private fun onFailure() {
        // Requires at least one pending sample, since first() throws on an empty list.
        recognitionController.dispatch(RecognitionEvent.CheckShapeIsInFrame(pendingPanels.first().uuid))
    }

    private fun scheduleResultHandling(state: RecognitionState.ShapeInFrame) {
        handler.postDelayed(
            {
                handleResult(state)
            },
            500
        )
    }

    private fun handleResult(state: RecognitionState.ShapeInFrame) {
        // Each check runs 500 ms after the state arrives. An out-of-frame result dispatches
        // another check for the same uuid, so this loops until the shape is in frame.
        stable.value = state.isInFrame


        if (state.isInFrame) {
            recognitionController.dispatch(RecognitionEvent.DetectUserAngle(state.uuid))
        } else {
            recognitionController.dispatch(RecognitionEvent.CheckShapeIsInFrame(state.uuid))
        }
    }


    private fun showMessage(uuid: String, last: Boolean) {
        loading.value = true

        // The loading flag is shown for about one second while RecognizeShape is retried for the
        // same uuid.
        recognitionController.dispatch(RecognitionEvent.RecognizeShape(uuid, last))

        handler.postDelayed(
            {
                hideMessage()
            },
            1000
        )
    }


    private fun hideMessage() {
        loading.value = false
    }

    private fun scheduleCancel(state: RecognitionState.ShapeSwitched) {
        handler.postDelayed(
            {
                sendCancel(state)
            },
            1000
        )
    }


    private fun sendCancel(state: RecognitionState.ShapeSwitched) {
        recognitionController.dispatch(RecognitionEvent.CheckShapeIsInFrame(state.uuid))
    }

    private fun onOrientationSampled(state: RecognitionState.UserAngleDetected) {
        // The side is published at once, while the decision waits 500 ms in applyOrientation.
        val aligned = updateSideFromAngle(state.angle)

        handler.postDelayed(
            {
                applyOrientation(aligned, state)
            },
            500
        )
    }

    private fun applyOrientation(aligned: Boolean, state: RecognitionState.UserAngleDetected) {
        if (aligned) {
            // The last flag is true only when exactly one sample is still pending.
            recognitionController.dispatch(RecognitionEvent.RecognizeShape(state.uuid, pendingPanels.size == 1))
        } else {
            loading.value = true
            // When not aligned, the angle is sampled again for the same uuid, which repeats until
            // the angle lands in the aligned range.
            recognitionController.dispatch(RecognitionEvent.DetectUserAngle(state.uuid))
        }
    }

    // Publishes the side for the given angle; returns true only when the angle is in the aligned range.
    private fun updateSideFromAngle(angle: Double): Boolean {
        // Examples: 60 gives RIGHT and false, 90 gives NONE and true, and 120 gives LEFT and
        // false. Negative values, and values between 75 and 75.1 or 105 and 105.1, match no range
        // and fall to else, which gives NONE and false.
        val direction = when (angle) {
            in 0.0..75.0 -> Direction.RIGHT
            in 75.1..105.0 -> {
                side.value = Direction.NONE
                return true
            }
            in 105.1..Double.POSITIVE_INFINITY -> Direction.LEFT
            else -> Direction.NONE
        }
        side.value = direction
        return false
    }

    private fun resetPanels() {
        pendingPanels.clear()
        selectedPanels.clear()
        recognitionController.dispatch(RecognitionEvent.Cancelled())
    }

    private fun handleState(state: RecognitionState) {
        // Maps each reported state to its follow-up. Idle is the only branch that sets ERROR, and
        // unlisted states are only logged.
        when (state) {
            is RecognitionState.ShapeRecognized -> onDeviceSelected(state.uuid, ArrayList(state.panels.filterIsInstance<DeviceShapeWidgetPanel>()))
            is RecognitionState.ShapeNotRecognized -> showMessage(state.uuid, state.isLast)
            is RecognitionState.ShapeSwitched -> scheduleCancel(state)
            is RecognitionState.Stopped -> publishPanels()
            is RecognitionState.UserAngleDetected -> onOrientationSampled(state)
            is RecognitionState.ShapeInFrame -> scheduleResultHandling(state)
            is RecognitionState.PanelsLoaded -> onPanelsFound(state)
            is RecognitionState.Error -> scheduleCompletion()
            is RecognitionState.Recognizing -> scheduleRetry()
            is RecognitionState.Reset -> onFailure()
            is RecognitionState.Idle -> this.state.value = RecognitionStatus.ERROR
            else -> AppLogger.warn("RecognitionViewModel", "Unhandled state $state")
        }


    }

    fun setImage(image: Bitmap) {
        // Clears the loading flag before the bitmap is handed to the recognizer.
        loading.value = false
        triangleRecognizer.setImage(image)
    }

    fun getPanelsLiveData(): LiveData<Array<DeviceShapeWidgetPanel>> = panels
    fun getStateLiveData(): LiveData<RecognitionStatus> = state
    fun getSteadyLiveData(): LiveData<Boolean> = stable
    fun getLoadingLiveData(): LiveData<Boolean> = loading
    fun getSideLiveData(): LiveData<Direction> = side

    /**
     * Does nothing while PREPARING, which holds until panels are loaded, or while RECOGNIZING.
     * From ERROR the setup is reset instead of started.
     */
    fun startRecognition() {
        if (RecognitionStatus.PREPARING != state.value && RecognitionStatus.RECOGNIZING != state.value) {
            if (RecognitionStatus.ERROR == state.value) {
                resetRecognition()
            } else {
                state.value = RecognitionStatus.RECOGNIZING
                // The status is set before the dispatch, so a repeated call during the run is
                // ignored.
                recognitionController.dispatch(RecognitionEvent.Failed())
            }
        }

    }

    /**
     * Leaves the status PREPARING and both lists empty, so startRecognition stays a no-op until
     * panels load again.
     */
    fun resetRecognition() {
        recognitionController.dispatch(RecognitionEvent.Idle())
        state.value = RecognitionStatus.PREPARING
        resetPanels()
    }

    override fun onStateChanged(state: RecognitionState) {
        handleState(state)
    }

    override fun onCleared() {
        resetRecognition()
        recognitionController.clearListener()
        // Drops every pending delayed post, so no scheduled dispatch fires after the ViewModel is
        // cleared.
        handler.removeCallbacksAndMessages(null)
    }


    companion object {

    }
}
