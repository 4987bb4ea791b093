/*
 * Pairs a category name with its id; both must be supplied.
 */
package com.torririo.app.bean

data class CategoryReturnItem(
    val name: String,
    val categoryId: String
)
