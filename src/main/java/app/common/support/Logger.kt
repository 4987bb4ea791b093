/*
 * Each public method funnels into write with a log priority: debug for most names, info for info
 * and i, and error for e and error.
 */
package app.common.support

import android.util.Log

/**
 * The app's log: each call takes an optional tag first, then the message parts; a Throwable last
 * is logged with its stack trace.
 */
object Logger {
    private const val DEFAULT_TAG = "Torririo"

    @JvmStatic fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun print(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun printTag(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun printWithTag(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun logWithTag(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun logTagged(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun logValue(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun logMessage(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun clear(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun info(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun i(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun e(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun error(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) {
        // The first part becomes the tag only when there are at least two parts. log("Pay",
        // "code", 3) logs "code 3" under tag Pay, while log("only") logs "only" under DEFAULT_TAG.
        // A null first part becomes the tag "null".
        val tag = if (parts.size > 1) parts[0].toString() else DEFAULT_TAG
        val rest = if (parts.size > 1) parts.drop(1) else parts.toList()
        // Only a Throwable in the last place gets a stack trace, yet every Throwable is dropped
        // from the text. log("Pay", e) writes an empty message line followed by e's trace.
        val error = rest.lastOrNull() as? Throwable
        val message = rest.filter { it !is Throwable }.joinToString(" ")
        Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
