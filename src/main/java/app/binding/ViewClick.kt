package app.binding

import android.view.View
import app.click.ClickHelper

/** A debounced click on this view (a second tap within half a second is dropped); a null view is left alone. */
fun View?.click(action: (View) -> Unit) = ClickHelper.setOnClickWithDebouncing(this, View.OnClickListener { action(it) }, false)
