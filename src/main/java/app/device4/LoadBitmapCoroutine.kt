/*
 * Shows a device image through the fragment presenter's device bridge from inside a coroutine.
 * When the pair's Int is 0, it shows the edit placeholder and calls clearImage. Otherwise it
 * decodes the file at the pair's path on the IO dispatcher. It then shows the bitmap, or the
 * no-camera placeholder when decoding returns null or throws.
 */
package app.device4

import com.jalvazo.platform.R
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBitmapCoroutine(
    private val pair: Pair<String?, Int?>,
    private val fragment: DeviceWidgetsFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(scope)
    }

    suspend fun invokeSuspend(
        scope: CoroutineScope
    ): Any {
        val result: Any
        val bitmap: Bitmap?
        if (pair.second == 0) {
            // Only an exact 0 reaches this branch; a null Int is not equal to 0, so it takes the
            // decode path.
            val presenter = fragment.presenter
            presenter.deviceBridge
                .showPlaceholder(R.drawable.overview_menuitem_device_selector_edit)
            presenter.deviceBridge.clearImage(null)
            result = Unit
        } else {
            // Decoding runs on the IO dispatcher; any failure falls back to the placeholder.
            bitmap = try {
                withContext(
                    Dispatchers.IO,
                    {
                        BitmapDecodeCoroutine(pair).invokeSuspend()
                    }
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when its scope is
                // cancelled; only other failures turn into the placeholder.
                throw e
            } catch (e: Throwable) {
                null
            }
            val presenterTwo = fragment.presenter
            if (bitmap != null) {
                presenterTwo.deviceBridge.showBitmap(bitmap)
            } else {
                presenterTwo.deviceBridge.showPlaceholder(R.drawable.ic_device_no_camera)
            }
            result = Unit
        }
        return result
    }
}
