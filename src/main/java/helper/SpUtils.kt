/*
 * Passes every read and write for the preferences file [name] to the PrefsStore instance fetched
 * once, at construction.
 */
package helper

import android.content.Context
import app.common.support.PrefsStore

/** The preferences file [name], read and written through the app's PrefsStore. */
class SpUtils(context: Context?, name: String) {
    private val store = PrefsStore.instance(name)

    fun getString(key: String): String? = store.getString(key)

    fun putString(key: String, value: String?) = store.putString(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = store.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = store.putInt(key, value)

    /** Stores [value] under its own type. */
    fun put(key: String, value: Any?) {
        // Booleans, Ints, Longs and Floats keep their own type. Anything else is stored as its
        // toString text (a Double 1.5 becomes "1.5"), and null is stored as a null string.
        when (value) {
            is Boolean -> store.putBoolean(key, value)
            is Int -> store.putInt(key, value)
            is Long -> store.putLong(key, value)
            is Float -> store.putFloat(key, value)
            else -> store.putString(key, value?.toString())
        }
    }
}
