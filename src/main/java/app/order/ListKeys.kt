/*
 * Holds a private string key for list-related parameters, used only here.
 */
package app.order

/**
 * 列表相关常量
 */
object ListKeys {
    private const val PARAM_KEY = "param1"
}
