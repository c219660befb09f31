package app.triangle

import app.altevan.IntegrationInfo
import app.recognition.RecognitionEvent
import app.recognition.RecognitionState
import app.recognition.ShapeSample
import com.jalvazo.platform.sky.model.Status
import device.api.DeviceApi

/** The device side of the automatic recognition: its panels, and the camera pattern it shows. */
class ShapeApiHandler(private val api: DeviceApi) {

    suspend fun handle(state: RecognitionState, event: RecognitionEvent): RecognitionState = when (event) {
        // A fresh pass: the panels still to be found.
        is RecognitionEvent.Cancelled -> api.fetchPanels().let { panels ->
            if (panels.status == Status.SUCCESS) RecognitionState.PanelsLoaded(panels.data.orEmpty().map { ShapeSample(it.uuid) })
            else RecognitionState.Error()
        }
        // The user starts: the device shows the camera recognition pattern.
        is RecognitionEvent.Failed ->
            if (api.sendRequest(IntegrationInfo(CAMERA_PATTERN)).status == Status.SUCCESS) RecognitionState.Recognizing()
            else RecognitionState.Error()
        is RecognitionEvent.UuidEvent -> RecognitionState.ShapeSwitched(event.uuid)
        is RecognitionEvent.Reset -> RecognitionState.Stopped()
        is RecognitionEvent.Completed -> RecognitionState.Idle()
        is RecognitionEvent.Idle -> RecognitionState.Preparing()
        else -> state
    }

    private companion object {
        const val CAMERA_PATTERN = "camera_recognition_pattern"
    }
}
