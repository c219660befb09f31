/*
 * A suspending use case: callers use invoke, which passes its input unchanged to the subclass's
 * invokeImpl and returns its result.
 */
package util.suspend

abstract class SuspendInvoker<in P, out R> {
    suspend fun invoke(input: P): R = invokeImpl(input)

    protected abstract suspend fun invokeImpl(input: P): R
}
