package ext

import android.view.View
import app.click.ClickHelper

/** A click listener that drops a second tap within half a second. */
fun View.setOnClick(listener: View.OnClickListener) = ClickHelper.setOnClickWithDebouncing(this, listener, false)

/** Clips the view to rounded corners of [radius] dp. */
fun View.setRadius(radius: Int) = app.binding.ViewBindingAdapter.setRadius(this, radius)
