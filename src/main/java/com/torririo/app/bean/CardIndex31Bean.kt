/*
 * Holds one market and its shops keyed by string in an insertion-ordered Gson map; shoplist is
 * null when absent.
 */
package com.torririo.app.bean

import com.google.gson.internal.LinkedTreeMap

data class CardIndex31Bean(
    val market_id: String = "",
    val market_name: String = "",
    val shoplist: LinkedTreeMap<String, ShopsListItemBean>? = null
)
