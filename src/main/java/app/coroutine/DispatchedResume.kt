/*
 * DispatchedTask that turns its stored state back into a Result and resumes the delegate
 * continuation with it, inside the continuation's own thread context.
 */
package app.coroutine

import app.coroutine.internal.DispatchedTask
import app.coroutine.internal.restoreThreadContext
import app.coroutine.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class DispatchedResume<T>(context: CoroutineContext, uCont: Continuation<T>):
    DispatchedTask<T>(context, uCont) {

    override fun resumeWithState(state: Any?) {
        val uResult = recoverResult(state, delegate)
        val cont = delegate
        val context = cont.context
        // The thread context is switched to the continuation's context before resuming and
        // restored in finally, so it is reset even when resumeWith throws.
        val oldValue = updateThreadContext(context, null)
        try {
            cont.resumeWith(uResult)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}
