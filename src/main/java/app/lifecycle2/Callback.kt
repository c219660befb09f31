package app.lifecycle2

import retrofit2.Call
import retrofit2.Response

/** The outcome of a device request: success with its value, or failure (a null cause for a non-2xx reply). */
interface Callback<T> {
    fun onSuccess(value: T)
    fun onFailure(error: Throwable?)
}

/** Handlers for [enqueue]: the HTTP reply, or the transport error. */
class CallHandlers<T> {
    internal var response: (Response<T>) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}
    fun onResponse(handler: (Response<T>) -> Unit) { response = handler }
    fun onError(handler: (Throwable) -> Unit) { error = handler }
}

/** Enqueues the call with handlers set in [block]. */
fun <T> Call<T>.enqueue(block: CallHandlers<T>.() -> Unit) {
    val handlers = CallHandlers<T>().apply(block)
    enqueue(object : retrofit2.Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = handlers.response(response)
        override fun onFailure(call: Call<T>, t: Throwable) = handlers.error(t)
    })
}
