package binding

import android.view.View
import app.common.support.TouchAreaExpander

/** Lets the view take touches [extra] pixels beyond each of its edges, as the list holders call it. */
fun View.setTouchDelta(extra: Int) = TouchAreaExpander.expandTouchArea(this, extra)
