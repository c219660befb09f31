/*
 * Routes each dispatched recognition event, on a coroutine, to either the shape API handler or the
 * triangle recognition handler, and keeps the state that handler returns. Both handlers receive
 * the current state with the event, so each transition builds on the last stored state. After
 * every dispatch, the stored state is passed to whichever listener is registered at that moment.
 */
package app.altevan

import app.recognition.RecognitionEvent
import app.recognition.RecognitionState
import app.recognition.RecognitionEventListener
import app.triangle.ShapeApiHandler
import app.triangle.TriangleRecognitionHandler
import app.util2.AppLogger
import com.jalvazo.platform.sky.ui.setup.recognition.auto.TriangleRecognizer
import device.api.DeviceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AlteVan(
    recognizer: TriangleRecognizer,
    api: DeviceApi,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    /**
     * Only one listener is held at a time, and setListener replaces any earlier one.
     */
    private var listener: RecognitionEventListener? = null
    /**
     * The starting value for the first dispatch, which each later dispatch replaces with its
     * handler's result.
     */
    private var state: RecognitionState = RecognitionState.Preparing()

    private val recognizerHandler = TriangleRecognitionHandler(recognizer = recognizer)
    private val apiHandler = ShapeApiHandler(api = api)

    companion object

    /**
     * Returns at once. The handling runs in a coroutine launched on coroutineContext, so callers
     * see the outcome only through the listener.
     */
    fun dispatch(action: RecognitionEvent) {
        launch {
            AppLogger.info("AlteVan", "Dispatched $action action!")
            // RecognitionEvent is an open Java class, so an event with no branch here keeps the
            // state; a new event needs a branch routing it to the API or recognition handler.
            val newState = when (action) {
                /* Api */
                is RecognitionEvent.Idle -> apiHandler.handle(state, action)
                is RecognitionEvent.Reset -> apiHandler.handle(state, action)
                is RecognitionEvent.UuidEvent -> apiHandler.handle(state, action)

                is RecognitionEvent.Completed -> apiHandler.handle(state, action)
                is RecognitionEvent.Failed -> apiHandler.handle(state, action)
                is RecognitionEvent.Cancelled -> apiHandler.handle(state, action)

                /* Image Recognition */
                is RecognitionEvent.Initialize -> recognizerHandler.handle(state, action)
                is RecognitionEvent.DetectUserAngle -> recognizerHandler.handle(state, action)
                is RecognitionEvent.CheckShapeIsInFrame -> recognizerHandler.handle(state, action)
                is RecognitionEvent.RecognizeShape -> recognizerHandler.handle(state, action)
                else -> state
            }
            // State is stored before the listener is called, so the listener and the next dispatch
            // see the same value.
            state = newState
            AppLogger.info("AlteVan", "New state $state")
            // With no listener set, the state still advances but no one is told.
            listener?.onStateChanged(state)
        }
    }

    fun setListener(listener: RecognitionEventListener) {
        this.listener = listener
    }

    /**
     * Later dispatches keep updating state but notify no one.
     */
    fun clearListener() {
        this.listener = null
    }
}
