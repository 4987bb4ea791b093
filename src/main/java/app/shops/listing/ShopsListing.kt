/*
 * Groups what a paged screen observes and calls: the items, load and refresh states, and refresh
 * and retry actions.
 */
package app.shops.listing

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.paging.NetworkState

data class ShopsListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
