/*
 * Selects the header LiveData of a listing, so that switchMap follows the header of whichever
 * listing is current.
 */
package com.torririo.app.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.home.paging.ListingHome
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HomeGoodsNewItem

object HeaderDataFunction : Function<ListingHome<HomeGoodsNewItem>, LiveData<HomeBean?>> {
    override fun apply(listing: ListingHome<HomeGoodsNewItem>) = listing.headerData
}
