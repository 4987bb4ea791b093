/*
 * Status and message plus an insertion-ordered string map, null when absent.
 */
package com.torririo.app.bean

data class DiscountBean(
        val status: Int=0,
        val message: String="",
        val data: LinkedHashMap<String,String>?=null
)
