package clickbinding

import android.view.View
import app.binding.ViewBindingAdapter

/** The click adapter of app.binding.ViewBindingAdapter, under the name some bindings call. */
object ClickBindingAdapters {
    @JvmStatic @JvmOverloads
    fun setClickListener(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = ViewBindingAdapter.setOnClick(view, listener, loginCheck)
}
