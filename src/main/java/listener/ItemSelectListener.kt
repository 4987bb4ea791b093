package listener

import android.view.View

/**
 * A tap on a list row, with its position and item. Lists report it as onItemSelect, onItemSelected
 * or onItemClick; screens handle it as onItemClick or onItemChildClick.
 */
interface ItemSelectListener<T> {
    /**
     * Both handlers run, onItemClick first.
     */
    fun onItemSelect(view: View?, position: Int, data: T?) {
        onItemClick(view, position, data)
        onItemChildClick(view, position, data)
    }

    /**
     * The same event under the other name.
     */
    fun onItemSelected(view: View?, position: Int, data: T?) = onItemSelect(view, position, data)

    fun onItemClick(view: View?, position: Int, data: T?) {}

    fun onItemChildClick(view: View?, position: Int, data: T?) {}
}
