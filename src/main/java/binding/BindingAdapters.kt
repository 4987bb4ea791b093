package binding

import android.view.View
import app.binding.ViewBindingAdapter

/** The click adapter of app.binding.ViewBindingAdapter, under the name some bindings call. */
object BindingAdapters {
    @JvmStatic @JvmOverloads
    fun setOnClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = ViewBindingAdapter.setOnClick(view, listener, loginCheck)
}
