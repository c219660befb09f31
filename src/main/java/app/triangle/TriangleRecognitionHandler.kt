/*
 * Routes recognition events to recognizer calls and turns each outcome into a new
 * RecognitionState. handle picks a RecognitionRunner method by event type, and events it does not
 * match return the incoming state unchanged. Each runner method runs its recognizer call inside
 * the runner's own coroutine context, then wraps the result with the event's uuid. Any exception
 * thrown there yields an Idle state instead. The handler builds one runner, so every event it
 * handles goes to the same recognizer.
 */
package app.triangle

import app.recognition.RecognitionEvent
import app.recognition.RecognitionState
import com.jalvazo.platform.sky.ui.setup.recognition.auto.TriangleRecognizer
import kotlin.coroutines.CoroutineContext
import kotlin.math.PI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TriangleRecognitionHandler(recognizer: TriangleRecognizer) {

    private val runner = RecognitionRunner(recognizer = recognizer)

    suspend fun handle(
        state: RecognitionState,
        event: RecognitionEvent
    ): RecognitionState {
        return when (event) {
            is RecognitionEvent.CheckShapeIsInFrame -> runner.checkCalibrated(uuid = event.uuid)

            is RecognitionEvent.DetectUserAngle -> runner.measureAngle(uuid = event.uuid)

            is RecognitionEvent.Initialize -> runner.resetRecognizer()

            is RecognitionEvent.RecognizeShape -> runner.scanTriangles(uuid = event.uuid, isLast = event.isLast)

            else -> state
        }
    }

    /**
     * The runner is its own CoroutineScope. By default its context comes from a new scope on
     * Dispatchers.Default, so recognizer work runs on that dispatcher while the caller suspends
     * until it finishes.
     */
    class RecognitionRunner(
        private val recognizer: TriangleRecognizer,
        override val coroutineContext: CoroutineContext = CoroutineScope(Dispatchers.Default).coroutineContext,
    ) : CoroutineScope {

        suspend fun checkCalibrated(uuid: String): RecognitionState {
            return try {
                val isCalibrated = withContext(this@RecognitionRunner.coroutineContext) { recognizer.isShapeVisible() }
                RecognitionState.ShapeInFrame(
                    uuid,
                    isCalibrated,
                )
            } catch (e: Exception) {
                RecognitionState.Idle()
            }
        }

        suspend fun measureAngle(uuid: String): RecognitionState {
            return try {
                val radian = withContext(this@RecognitionRunner.coroutineContext) { recognizer.computeUserPositionAngle(uuid) }
                // A value of -1.0 is passed through without conversion
                if (radian == -1.0) {
                    RecognitionState.UserAngleDetected(uuid, radian)
                } else {
                    // Converts radians to degrees; for example, PI/2 becomes 90.0. Only a result
                    // of exactly -1.0 skips this step.
                    val degree = radian * 180 / PI
                    RecognitionState.UserAngleDetected(uuid, degree)
                }
            } catch (e: Exception) {
                RecognitionState.Idle()
            }
        }

        suspend fun resetRecognizer(): RecognitionState {
            return try {
                // Any value calibrateFrame returns is discarded. Reset is produced only once that
                // call completes without throwing.
                withContext(this@RecognitionRunner.coroutineContext){ recognizer.calibrateFrame() }
                RecognitionState.Reset()
            }catch (e: Exception){
                RecognitionState.Idle()
            }
        }

        suspend fun scanTriangles(uuid: String, isLast: Boolean): RecognitionState {
            return try {
                val shape = withContext(this@RecognitionRunner.coroutineContext) { recognizer.recognizeShape(uuid, isLast) }
                // A null from recognizeShape counts as no match, and isLast is copied unchanged
                // into ShapeNotRecognized.
                if (shape != null) {
                    RecognitionState.ShapeRecognized(uuid, shape)
                } else {
                    RecognitionState.ShapeNotRecognized(uuid, isLast)
                }
            } catch (e: Exception) {
                RecognitionState.Idle()
            }
        }
    }
}
