/*
 * Keeps one SharedPreferences-backed store per file name and wraps typed reads and writes on it.
 * The private constructors leave the companion factory as the way to get a store, and it caches
 * stores in a map under a lock so repeated calls for a name share one object. Every put, remove
 * and clear opens its own editor, so each write is a separate transaction, and the isCommit flag
 * picks a synchronous commit over the default asynchronous apply.
 */
package app.common.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torririo.lib_common.utils.Utils

/**
 * Suppresses lint's warning for the commit() calls made when isCommit is true.
 */
@SuppressLint("ApplySharedPref")
class PrefsStore {
    private val sp: SharedPreferences

    private constructor(spName: String) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    private constructor(spName: String, mode: Int) {
        sp = Utils.getApp().getSharedPreferences(spName, mode)
    }

    /**
     * Returns a fresh editor for batching several changes; nothing is saved until the caller calls
     * apply or commit on it.
     */
    fun edit(): SharedPreferences.Editor {
        return sp.edit()
    }

    @JvmOverloads
    fun putString(key: String, value: String?, isCommit: Boolean = false) {
        // commit writes to disk before returning and its Boolean result is dropped; apply updates
        // memory at once and writes in the background.
        if (isCommit)
            sp.edit().putString(key, value).commit()
        else
            sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return getString(key, "")
    }

    fun getString(key: String, defaultValue: String?): String? {
        return sp.getString(key, defaultValue)
    }

    @JvmOverloads
    fun putInt(key: String, value: Int, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().putInt(key, value).commit()
        else
            sp.edit().putInt(key, value).apply()
    }

    /**
     * A missing key reads as -1, the same as a stored -1, so use contains to tell them apart;
     * getLong and getFloat follow the same rule.
     */
    fun getInt(key: String): Int {
        return getInt(key, -1)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sp.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun putLong(key: String, value: Long, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().putLong(key, value).commit()
        else
            sp.edit().putLong(key, value).apply()
    }

    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sp.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun putFloat(key: String, value: Float, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().putFloat(key, value).commit()
        else
            sp.edit().putFloat(key, value).apply()
    }

    fun getFloat(key: String): Float {
        return getFloat(key, -1f)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return sp.getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().putBoolean(key, value).commit()
        else
            sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }


    @JvmOverloads
    fun putStringSet(key: String, value: Set<String>?, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().putStringSet(key, value).commit()
        else
            sp.edit().putStringSet(key, value).apply()
    }

    /**
     * Missing keys give an empty set; under the SharedPreferences contract the returned set must
     * not be modified.
     */
    fun getStringSet(key: String): Set<String>? {
        return getStringSet(key, emptySet())
    }

    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return sp.getStringSet(key, defaultValue)
    }

    fun getAll(): Map<String, *> {
        return sp.all
    }

    fun contains(key: String): Boolean {
        return sp.contains(key)
    }

    @JvmOverloads
    fun remove(key: String, isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().remove(key).commit()
        else
            sp.edit().remove(key).apply()
    }

    @JvmOverloads
    fun clear(isCommit: Boolean = false) {
        if (isCommit)
            sp.edit().clear().commit()
        else
            sp.edit().clear().apply()
    }


    companion object Factory {
        private val TAG = "NetworkLiveData"

        /**
         * One store per file name.
         */
        private val spMap: MutableMap<String, PrefsStore> = HashMap()


        fun getInstance(mode: Int): PrefsStore {
            return getOrCreateInstance("", mode)
        }

        /**
         * Mode 0 equals Context.MODE_PRIVATE; a later getOrCreateInstance with the same name and
         * another mode still returns this store.
         */
        fun instance(spName: String): PrefsStore {
            return getOrCreateInstance(spName, 0)
        }

        /**
         * Each file name gets one store; the mode of the call that creates it takes effect.
         */
        fun getOrCreateInstance(spName: String, mode: Int): PrefsStore {
            // Locking the companion makes the lookup and insert in getOrPut one step, so two
            // threads asking for a new name cannot build two stores.
            synchronized(this) {
                return spMap.getOrPut(spName) { PrefsStore(spName, mode) }
            }
        }

        private fun isBlank(s: String?): Boolean {
            return s == null || s.all { Character.isWhitespace(it) }
        }

    }
}
