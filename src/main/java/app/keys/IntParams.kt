/*
 * Holds a private default page number, one, usable only inside this object.
 */
package app.keys

/**
 * 数值常量
 */
object IntParams {
    private const val DEFAULT_PAGE = 1
}
