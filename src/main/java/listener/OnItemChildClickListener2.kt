package listener

import android.view.View

/** A long press on a comment row: the list reports onItemChildClick, screens handle onItemChildLongClick. */
interface OnItemChildClickListener2<T> {
    /**
     * A screen that overrides onItemChildClick no longer reaches onItemChildLongClick.
     */
    fun onItemChildClick(view: View?, position: Int, data: T?) = onItemChildLongClick(view, position, data)

    fun onItemChildLongClick(view: View?, position: Int, data: T?) {}
}
