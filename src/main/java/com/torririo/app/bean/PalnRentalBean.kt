/*
 * Holds Corplist entries and today_msg strings; both default to empty lists.
 */
package com.torririo.app.bean

data class PalnRentalBean(
    val corplist: List<Corplist> = listOf(),
    val today_msg: List<String> = listOf()
)
