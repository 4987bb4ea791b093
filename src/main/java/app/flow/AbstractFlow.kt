package app.flow

import app.coroutine.InternalApi
import app.coroutine.PreviewApi
import app.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

@PreviewApi
public abstract class AbstractFlow<T> : Flow<T> {
    @InternalApi
    public final override suspend fun collect(collector: FlowCollector<T>) {
        // The wrapper carries the caller's coroutine context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Released in finally so cleanup also runs when collection throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * This method is called from the [collect] method that wraps a given collector in [SafeCollector].
     */
    public abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
