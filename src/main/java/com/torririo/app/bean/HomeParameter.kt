/*
 * Bundles a mutable key-value map with a list type, which defaults to HOME_SHOW.
 */
package com.torririo.app.bean

import app.home.paging.HomeListType

class HomeParameter(val map: HashMap<String, Any>, val type: HomeListType = HomeListType.HOME_SHOW)
