package app.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

/**
 * A [Flow] that holds a current [value].
 */
@ExperimentalCoroutinesApi
public interface ValueFlow<T> : Flow<T> {
    /**
     * Current value, readable without collecting.
     */
    public val value: T
}
