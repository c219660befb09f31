package app.lifecycle2

import androidx.lifecycle.LiveData

/**
 * The read side of an EventChannel: observe it with an EventObserver.
 */
abstract class NavigationFlow<T> : LiveData<Event<T>>()
