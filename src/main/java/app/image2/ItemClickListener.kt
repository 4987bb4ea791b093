package app.image2

import android.view.View

/** A click on a list row: the view, the row's item (none for the retry row) and its position. */
interface ItemClickListener<T> {
    /**
     * Implementations must check for a null item before reading it.
     */
    fun onItemClick(view: View, item: T?, position: Int)
}
