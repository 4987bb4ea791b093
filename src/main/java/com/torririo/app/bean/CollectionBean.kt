/*
 * Wraps a status code, message and untyped data list, all defaulted.
 */
package com.torririo.app.bean

data class CollectionBean(
    var `data`: List<Any> = emptyList(),
    var message: String = "",
    var status: Int = 0
)
