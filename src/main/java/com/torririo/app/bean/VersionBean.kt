/*
 * Holds app_version, app_log and app_path strings, all empty by default.
 */
package com.torririo.app.bean

data class VersionBean(
    val app_version: String = "",
    val app_log: String = "",
    val app_path: String = ""
)
