/*
 * Builds a coroutine dispatcher for the main looper on top of an asynchronous Handler, and picks
 * how to create that handler by platform level.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainDispatcherLoader {

    /**
     * This is null when any step throws, for example a failed reflective lookup, because
     * runCatching turns the failure into null.
     */
    val dispatcher: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, the static createAsync factory is called by reflection, so
            // invoke receives null as its receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Below API 28, this looks up the three-argument constructor whose Boolean flag makes the
        // handler async. If that constructor is absent, the code falls back to a plain synchronous
        // Handler.
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }
        @Suppress("DEPRECATION")
        return ctor.newInstance(looper, null, true) as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
