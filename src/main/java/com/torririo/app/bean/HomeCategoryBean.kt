/*
 * Pairs an Int resource id with a category name; both are mutable.
 */
package com.torririo.app.bean

data class HomeCategoryBean(var resId: Int = 0, var categoryName: String = "")
