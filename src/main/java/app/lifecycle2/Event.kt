package app.lifecycle2

/**
 * A value handed once to an observer of LiveData: content gives it the first time, then null.
 */
open class Event<out T>(private val value: T) {
    var hasBeenHandled = false
        private set

    /** The value on the first read, null after that. */
    val content: T?
        get() = if (hasBeenHandled) null else { hasBeenHandled = true; value }

    /** The value whether handled or not. */
    fun peekContent(): T = value
}
