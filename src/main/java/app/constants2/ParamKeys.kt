/*
 * Holds two private string constants naming parameter keys, usable only within this object.
 */
package app.constants2

/**
 * 参数键常量。
 */
object ParamKeys {
    private const val PARAM1_KEY: String = "param1"
    private const val PARAM2_KEY: String = "param2"
}
