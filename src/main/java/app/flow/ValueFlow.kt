package app.flow

import app.coroutine.ExperimentalApi

/**
 * A [Flow] that holds a current [value].
 */
@ExperimentalApi
public interface ValueFlow<T> : Flow<T> {
    /**
     * Current value, readable without collecting.
     */
    public val value: T
}
