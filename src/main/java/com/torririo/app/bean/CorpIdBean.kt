/*
 * Carries a status code, a message and a data string, each with a default when absent.
 */
package com.torririo.app.bean

data class CorpIdBean(
        val data: String = "",
        val message: String = "",
        val status: Int = 0
)
