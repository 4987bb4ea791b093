package helper

/** Whether [index] points at an element of this list (a null list has none). */
fun List<*>?.isValidIndex(index: Int): Boolean = this != null && index in indices

/**
 * The same test under another name; negative or too-large positions give false.
 */
fun isValidPosition(list: List<*>?, position: Int): Boolean = list.isValidIndex(position)
