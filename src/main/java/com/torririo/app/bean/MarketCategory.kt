/*
 * Category id and name that are fixed once built, plus a mutable check flag that starts
 * unselected.
 */
package com.torririo.app.bean

data class MarketCategory(val cate_id: String="", val cate_name: String="", var check: Boolean = false)
