package binding

import android.view.View
import app.binding.ViewBindingAdapter

/** The click adapters of app.binding.ViewBindingAdapter, under the name some bindings call. */
object ClickBindingAdapter {
    /**
     * Both methods make the same call; only the name differs.
     */
    @JvmStatic @JvmOverloads
    fun setOnClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = ViewBindingAdapter.setOnClick(view, listener, loginCheck)

    /**
     * Kept as a second name for setOnClick, so bindings that use bindClick still resolve.
     */
    @JvmStatic @JvmOverloads
    fun bindClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = ViewBindingAdapter.setOnClick(view, listener, loginCheck)
}
