/*
 * Defines a producer builder that returns its channel-backed coroutine as a ReceiveChannel, and a
 * suspend helper that holds a producer open until its channel closes and then runs cleanup. The
 * file-level suppression lets both reach kotlinx.coroutines internals such as ProducerCoroutine
 * and newCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.producer

import kotlin.coroutines.*
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*

@PublishedApi
internal suspend fun ProducerScope<*>.awaitChannelClose(block: () -> Unit) {
    // Fails fast unless the caller's Job is this producer itself, so the wait is bound to the
    // producer's own channel and not to some child coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    @OptIn(ExperimentalCoroutinesApi::class)
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs in finally, so cleanup happens whether the channel closed normally or the suspended
        // wait was cancelled.
        block()
    }
}

fun <E> CoroutineScope.launchProducer(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
    Channel<E>(capacity, onBufferOverflow).let { channel ->
        newCoroutineContext(
            context
        ).let {
            ProducerCoroutine(it, channel)
        }.also {
            // When given, the handler gets null on normal completion, or otherwise the failure or
            // cancellation cause.
            onCompletion?.let { block ->
                it.invokeOnCompletion(
                    handler = block
                )
            }
            // The coroutine is passed as its own receiver, so block runs in a ProducerScope whose
            // channel is the one created above. The same object is then returned as the
            // ReceiveChannel.
            it.start(
                start = start,
                receiver = it,
                block = block
            )
        }
    }
