/*
 * Defines integer state values; only STATE_ACTIVE is public, sharing value 1 with STATE_BUSY.
 */
package app.constants2

object StateConstants {
    private const val STATE_NONE: Int = 0
    private const val STATE_BUSY: Int = 1
    private const val STATE_DONE: Int = 2

    const val STATE_ACTIVE: Int = 1
}
