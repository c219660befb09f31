/*
 * Each time it is invoked, logs the streaming flag, including a null value, under the fragment's
 * tag.
 */
package app.device4

import app.util2.AppLogger

internal object StreamingStateLogger : Function1<Boolean?, Unit> {
    fun logStreamingState(boolean: Boolean?) {
        AppLogger.info(DeviceWidgetsFragment.TAG, "Streaming is on: $boolean")
    }

    override fun invoke(p1: Boolean?) {
        logStreamingState(p1)
    }
}
