package com.torririo.app.ui.shopping_cart

import androidx.paging.PagedList
import com.torririo.app.bean.ShoppingCartBean

class ShoppingCartsBoundaryCallback : PagedList.BoundaryCallback<ShoppingCartBean>() {

    /**
     * Called when zero items are returned from an initial load of the PagedList's data source.
     */
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
    }

    override fun onItemAtEndLoaded(itemAtEnd: ShoppingCartBean) {
        super.onItemAtEndLoaded(itemAtEnd)
    }
}
