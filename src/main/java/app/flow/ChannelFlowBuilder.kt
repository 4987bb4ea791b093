/*
 * Builds a channel-backed flow from a producer block and, once the block returns, demands that the
 * producer channel is already closed for sending. Fusing with a new context or capacity rebuilds
 * the flow around the same block.
 */
package app.flow

import app.flow.ProducerScope
import app.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2
) : BlockChannelFlow<T>(block, context, capacity) {
    override fun fuse(context: CoroutineContext, capacity: Int): ChannelFlow<T> {
        return ChannelFlowBuilder(block, context, capacity)
    }

    override suspend fun flowCollect(scope: ProducerScope<T>) {
        super.flowCollect(scope)
        // Throws IllegalStateException with this message when the block returned while the channel
        // was still open, such as a registered callback never followed by awaitClose.
        check(scope.isClosedForSend) {
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of " +
                "callbackFlow block.\nOtherwise, a callback/listener may leak in case of " +
                "external cancellation.\nSee callbackFlow API documentation for the details."
        }
    }
}
