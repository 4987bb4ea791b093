package app.coroutine

import kotlin.Result

/**
 * A success value goes to complete and a failure to completeExceptionally; the returned Boolean
 * comes from that call.
 */
@InternalApi
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean =
    result.fold(::complete, ::completeExceptionally)

public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

public fun <T> completedDeferred(value: T): CompletableDeferred<T> = CompletableDeferredImpl<T>(parent = null).apply {
    complete(value)
}
