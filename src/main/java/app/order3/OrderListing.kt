/*
 * Bundles what a screen needs for one paged order list: the pages, load state for the initial load
 * and for later pages, and refresh and retry actions.
 */
package app.order3

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.paging.NetworkState

data class OrderListing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
