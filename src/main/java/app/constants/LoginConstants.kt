/*
 * Login mode constants: a private integer flag and a public account-login key.
 */
package app.constants

/**
 * 登录模式常量
 */
object LoginConstants {
    private const val LOGIN_FLAG = 3
    const val LOGIN_BY_ACCOUNT = "loginByAccount"
}
