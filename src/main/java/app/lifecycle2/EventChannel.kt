package app.lifecycle2

import android.os.Looper

/**
 * One-time events from a view model to its screen; send may be called from any thread.
 */
class EventChannel<T> : NavigationFlow<T>() {
    fun send(event: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = Event(event) else postValue(Event(event))
    }
}
