/*
 * Exposes a receive channel as a flow, optionally consuming it. With consume true the flow may be
 * taken only once: markConsumed, called before direct collection, producing or broadcasting, sets
 * a shared flag atomically and rejects every later call. With capacity -3, collect and produceImpl
 * use the channel itself; otherwise the base class drives flowCollect, which forwards the
 * channel's elements into the producer scope.
 */
package app.flow

import app.channels.BroadcastChannel
import app.flow.ProducerScope
import app.channels.ReceiveChannel
import app.coroutine.CoroutineScope
import app.coroutine.CoroutineStart
import app.flow.internal.ChannelFlow
import app.flow.internal.ProducerCollector
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ConsumingChannelFlow<T>(
    private val channel: ReceiveChannel<T>,
    private val consume: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3
) : ChannelFlow<T>(context, capacity) {

    /**
     * Zero until marked, then one; changed only through consumedUpdater so concurrent callers
     * agree on a single winner.
     */
    @Volatile
    private var consumed = 0

    private fun markConsumed() {
        if (!consume) return
        // getAndSet returns the previous value, so exactly one caller sees zero and each later one
        // gets IllegalStateException.
        if (consumedUpdater.getAndSet(this, 1) != 0)
            error("ReceiveChannel.consumeAsFlow can be collected just once")
    }

    override fun fuse(context: CoroutineContext, capacity: Int): ChannelFlow<T> =
        ConsumingChannelFlow(channel, consume, context, capacity)

    override suspend fun flowCollect(scope: ProducerScope<T>) {
        ProducerCollector(scope).emitAll(channel, consume)
    }

    override fun broadcastImpl(scope: CoroutineScope, start: CoroutineStart): BroadcastChannel<T> {
        markConsumed()
        return super.broadcastImpl(scope, start)
    }

    // With capacity -3 the source channel itself is handed out.
    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        markConsumed()
        return if (capacity == -3) channel
        else super.produceImpl(scope)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // Emits straight from the channel in the caller's coroutine, with no producer coroutine in
        // between.
        if (capacity == -3) {
            markConsumed()
            collector.emitAll(channel, consume)
        } else {
            super.collect(collector)
        }
    }

    override fun additionalToStringProps(): String = "channel=$channel, "

    companion object {
        /**
         * Finds the field by its name when the class initializes, so renaming consumed makes class
         * loading fail.
         */
        private val consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ConsumingChannelFlow::class.java,
            "consumed"
        )
    }
}
