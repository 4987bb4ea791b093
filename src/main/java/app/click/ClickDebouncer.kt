/*
 * Keeps the id and time of the last counted click in one shared object, to spot quick repeat
 * clicks.
 */
package app.click

import android.view.View
import kotlin.math.abs

object ClickDebouncer {
    private var lastClickTime = 0L
    private var lastViewId = 0

    /** Returns true when the same view is clicked again within [intervalMillis]. */
    fun isRepeatClick(v: View, intervalMillis: Long): Boolean {
        val viewId = v.id
        val time = System.currentTimeMillis()
        val timeInterval = abs(time - lastClickTime)
        // A different view id always counts as a new click, and it replaces the stored time and
        // id.
        if (timeInterval < intervalMillis && viewId == lastViewId) {
            return true
        }
        lastClickTime = time
        lastViewId = viewId
        return false
    }
}
