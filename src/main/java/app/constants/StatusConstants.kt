/*
 * Holds a private integer status code, usable only inside this object.
 */
package app.constants

/**
 * 状态码常量
 */
object StatusConstants {
    private const val CODE_STATUS = 8
}
