/*
 * Helpers that create or complete kotlinx CompletableDeferred values.
 */
package app.coroutine

import kotlin.Result
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * A success completes the deferred with the value and a failure completes it exceptionally; the
 * result tells whether this call changed its state.
 */
@InternalCoroutinesApi
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean =
    result.fold(::complete, ::completeExceptionally)

public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = kotlinx.coroutines.CompletableDeferred(parent)

/**
 * Returns a deferred with no parent that is already completed with value.
 */
public fun <T> completedDeferred(value: T): CompletableDeferred<T> = kotlinx.coroutines.CompletableDeferred<T>(parent = null).apply {
    complete(value)
}
