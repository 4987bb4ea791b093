package manager

import android.app.Activity
import java.util.Stack

/** The open activities, newest on top; screens push themselves when created and pop when destroyed. */
class ActivityStack private constructor() {
    /**
     * Each activity is held until pop is called for it.
     */
    private val activities = Stack<Activity>()

    fun push(activity: Activity) {
        activities.push(activity)
    }

    fun pop(activity: Activity) {
        // remove rather than pop, so an activity destroyed out of order is taken out wherever it
        // is; an absent one changes nothing.
        activities.remove(activity)
    }

    /**
     * null when no activity is on the stack.
     */
    fun top(): Activity? = if (activities.isEmpty()) null else activities.peek()

    companion object {
        @JvmStatic
        val instance: ActivityStack? by lazy { ActivityStack() }
    }
}
