/*
 * Interface for dispatchers that can resume a continuation after a delay; delay suspends until
 * scheduleResumeAfterDelay resumes the continuation.
 */
package app.coroutine

@InternalCoroutineApi
public interface Delay {

    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    public fun invokeOnTimeout(timeMillis: Long, block: Runnable): DisposableHandle =
        defaultDelay.invokeOnTimeout(timeMillis, block)

    suspend fun delay(time: Long) {
        // A zero or negative time returns at once without suspending.
        if (time <= 0) return
        return suspendCancellableCoroutine { scheduleResumeAfterDelay(time, it) }
    }

}
