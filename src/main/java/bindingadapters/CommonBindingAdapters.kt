/*
 * Forwards each binding call unchanged to MineBindings or ViewBindingAdapter. @JvmStatic lets
 * generated Java binding code call the functions as static methods.
 */
package bindingadapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewBindingAdapter
import app.mine.binding.MineBindings

/** Adapters of MineBindings and app.binding.ViewBindingAdapter, under the name some bindings call. */
object CommonBindingAdapters {
    /**
     * setVisible is an extension declared inside MineBindings, so it can only be reached with
     * MineBindings as the receiver.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = with(MineBindings) { view.setVisible(visible) }

    @JvmStatic
    fun loadMineImage(view: ImageView, url: String?) = MineBindings.loadMineImage(view, url)

    @JvmStatic
    fun setMineNickName(view: TextView, nickName: String?) = MineBindings.setMineNickName(view, nickName)

    @JvmStatic
    fun setUnderline(view: TextView, visible: Boolean) = ViewBindingAdapter.setUnderline(view, visible)

    /**
     * The value is passed on as the touch area size.
     */
    @JvmStatic
    fun bindIntValue(view: View, size: Int) = ViewBindingAdapter.setTouchAreaSize(view, size)

    @JvmStatic @JvmOverloads
    fun bindClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = ViewBindingAdapter.setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun setOnClickWithDebouncing(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) =
        ViewBindingAdapter.setOnClick(view, listener, loginCheck)
}
