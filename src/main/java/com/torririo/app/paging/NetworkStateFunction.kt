/*
 * Selects a listing's network-state LiveData for switchMap, so the view model reports the status
 * of the current listing's requests.
 */
package com.torririo.app.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.home.paging.ListingHome
import app.home.paging.NetworkState
import com.torririo.app.bean.HomeGoodsNewItem

object NetworkStateFunction : Function<ListingHome<HomeGoodsNewItem>, LiveData<NetworkState>> {
    override fun apply(listing: ListingHome<HomeGoodsNewItem>) = listing.networkState
}
