/*
 * Selects a listing's PagedList LiveData, so switchMap drops the old list and emits the new
 * listing's pages whenever the parameters change.
 */
package com.torririo.app.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.paging.ListingHome
import com.torririo.app.bean.HomeGoodsNewItem

object PagedListFunction : Function<ListingHome<HomeGoodsNewItem>, LiveData<PagedList<HomeGoodsNewItem>>> {
    override fun apply(listing: ListingHome<HomeGoodsNewItem>) = listing.pagedList
}
