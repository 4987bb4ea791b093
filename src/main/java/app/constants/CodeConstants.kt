/*
 * Holds two private integer page codes, usable only inside this object.
 */
package app.constants

/**
 * 页面码常量
 */
object CodeConstants {
    private const val SELL = 4
    private const val GET = 5
}
