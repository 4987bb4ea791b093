/*
 * Bundles the live paged list, its two load states and the refresh and retry actions for one
 * listing.
 */
package app.evaluation

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.paging.NetworkState

data class EvaluateListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
