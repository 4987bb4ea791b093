/*
 * Private string keys for a page title and a data parameter.
 */
package app.keys

/**
 * 字符串参数常量
 */
object StringParams {
    private const val PAGE_TITLE_KEY = "param1"
    private const val DATA_PARAM_KEY = "param2"
}
