package keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {
    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Hides the keyboard from whatever view of [activity] holds the focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // currentFocus is null when nothing has focus; any view of the window gives the token
        // needed.
        val view = activity.currentFocus ?: activity.window.decorView
        manager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // A detached view has no window token, and then nothing is hidden.
        manager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    /** Focuses [view] and opens the keyboard for it. */
    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        // requestFocus fails on a view that cannot take focus, so it is made focusable first.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // SHOW_IMPLICIT is a request that the system may decline, for instance before the window
        // has focus.
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) = showSoftInput(context, view)

    /** The keyboard covers more than a quarter of the window. */
    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean {
        val root = activity.window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // For a root of 2400 px, a visible bottom of 1400 leaves 1000 hidden, above 600, so the
        // keyboard counts as shown.
        return root.height - visible.bottom > root.height / 4
    }
}
