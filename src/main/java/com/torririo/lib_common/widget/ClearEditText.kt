/*
 * Shows the mark as the end compound drawable whenever the text is non-empty. While the mark is
 * shown, a finger lift over the end padding is consumed.
 */
package com.torririo.lib_common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** An input field with a clear mark at its end while it holds text; a tap on the mark empties it. */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private val clearMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showMark(!s.isNullOrEmpty())
        })
    }

    private fun showMark(show: Boolean) {
        // The bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws with the bounds already on the drawable.
        val size = (20 * resources.displayMetrics.density).toInt()
        clearMark?.setBounds(0, 0, size, size)
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (show) clearMark else null, compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mark = compoundDrawables[2]
        if (mark != null && event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingRight) {
            // Clearing the text fires the watcher, which hides the mark again.
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
