/*
 * Null-and-empty checks for text, collections, arrays, maps, SparseArrays and Long values, each
 * returning true when the value should be treated as absent; the aliases let callers use other
 * names for the same checks.
 */
package app.common.support

import android.util.SparseArray

/**
 * 校验值的工具类
 */
object EmptyChecker {

    /**
     * 校验CharSequence类型值的合法性
     */
    fun isEmptyText(str: CharSequence?): Boolean {
        // The || short-circuits, so str!! only runs once str is known to be non-null.
        return isNull(str) || str!!.length == 0
    }

    // the names some callers use for the two checks above and below
    fun isEmpty(str: CharSequence?): Boolean = isEmptyText(str)

    fun isEmptyList(l: Collection<*>?): Boolean = isEmptyCollection(l)

    /**
     * 校验Long类型值的合法性
     */
    fun isNullOrNonPositive(l: Long): Boolean {
        // With a non-null Long the result rests on l <= 0: 0 gives true, 3 gives false.
        return isNull(l) || l <= 0
    }

    /**
     * 校验Array类型值的合法性
     */
    fun isEmptyArray(os: Array<Any>): Boolean {
        return isNull(os) || os.size == 0
    }

    /**
     * 校验Collection类型值的合法性
     */
    fun isEmptyCollection(l: Collection<*>?): Boolean {
        return isNull(l) || l!!.isEmpty()
    }

    /**
     * 校验Map类型值的合法性
     */
    fun isEmptyMap(m: Map<*, *>): Boolean {
        return isNull(m) || m.isEmpty()
    }

    /**
     * 校验Any等类型值的合法性
     */
    fun isNull(o: Any?): Boolean {
        return o == null
    }

    /**
     * 校验SparseArray类型值的合法性
     */
    fun isEmptySparseArray(failedPathsArray: SparseArray<*>): Boolean {
        return isNull(failedPathsArray) || failedPathsArray.size() == 0
    }
}
