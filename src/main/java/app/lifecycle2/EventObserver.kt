package app.lifecycle2

import androidx.lifecycle.Observer

/**
 * Observer of LiveData<Event<T>> that calls onEvent with each event's value once.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.content?.let(onEvent)
    }
}
