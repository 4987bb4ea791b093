/*
 * Holds a single private argument key constant, ARG_PARAM1.
 */
package app.mine.binding

object ArgKeys {
    private const val ARG_PARAM1_KEY = "ARG_PARAM1"
}
