package app.common.support

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Lets a small view take touches [extra] pixels beyond each of its edges, through its parent. */
object TouchAreaExpander {
    @JvmStatic
    fun expandTouchArea(view: View, extra: Int) {
        // A view with no parent View, not yet attached for instance, gets no larger area.
        val parent = view.parent as? View ?: return
        // Posted so the hit rect is read after layout; before it, the rect would be empty.
        parent.post {
            val area = Rect()
            view.getHitRect(area)
            // A negative inset grows the rect: extra 10 adds 10 px on each side.
            area.inset(-extra, -extra)
            // A parent holds one delegate, so expanding a second child of the same parent replaces
            // the first child's.
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }

    @JvmStatic
    fun expand(view: View, extra: Int) = expandTouchArea(view, extra)
}
