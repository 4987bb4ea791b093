/*
 * Main screen tab numbers one to three, plus the default tab's tag string.
 */
package app.constants

/**
 * 主要导航常量
 */
object MainTabConstants {
    // 主界面Tab
    const val MAIN_TAB_ONE = 1
    const val MAIN_TAB_TWO = 2
    const val MAIN_TAB_THREE = 3

    // 默认主界面Tab Tag
    const val DEFAULT_TAB_TAG = "MainDefault"
}
