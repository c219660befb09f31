/*
 * Launches a coroutine that sets an optional loading LiveData to true while its block runs, and
 * back to false when the block finishes, throws or is cancelled.
 */
package app.lifecycle2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.launchWithLifecycle(
    loading: MutableLiveData<Boolean>? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    try {
        // Setting value must happen on the main thread, so the context must run there whenever
        // loading is given.
        loading?.value = true
        block()
    } finally {
        loading?.value = false
    }
}

/** The same launch with the scope given first, as the settings view models call it. */
fun launchWithLifecycle(
    scope: CoroutineScope,
    loading: MutableLiveData<Boolean>?,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchWithLifecycle(loading, block = block)
