/*
 * Drives a paged search: each map put into paramsLiveData becomes a repository listing, and that
 * listing's paged list, load states and header ads are exposed as separate LiveData through
 * switchMap. Because switchMap follows the latest listing, observers move to a new search's
 * streams on their own. retry and refresh act on whichever listing searchResult holds at the time.
 */
package com.torririo.app.paging.search

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.torririo.app.bean.Ad
import com.torririo.app.bean.SearchNewItemBean
import app.home.paging.ListingHeader
import app.home.paging.NetworkState
import com.torririo.app.live_data.CityIdLiveData
import app.search.paging.SearchRepository
import com.torririo.app.viewmodel.BaseViewModel

class SearchViewModel(private val repository: SearchRepository) : BaseViewModel() {


   val paramsLiveData: MutableLiveData<HashMap<String, Any>> = MutableLiveData()

    /**
     * Each params emission starts a new repository search from page 0; like any
     * Transformations.map, it is only recomputed while something observes it, directly or through
     * the switchMap outputs below.
     */
    private val searchResult: LiveData<ListingHeader<SearchNewItemBean>> = Transformations.map(paramsLiveData) {
        repository.search(0, it)
    }

    val pagedList: LiveData<PagedList<SearchNewItemBean>> = Transformations.switchMap(searchResult,
            PagedListMapper)

    val networkState: LiveData<NetworkState> = Transformations.switchMap(searchResult,
            NetworkStateMapper)

    val refreshState: LiveData<NetworkState> = Transformations.switchMap(searchResult,
            RefreshStateMapper)

    val headerData = Transformations.switchMap(searchResult, HeaderDataMapper)



    object PagedListMapper : Function<ListingHeader<SearchNewItemBean>, LiveData<PagedList<SearchNewItemBean>>> {
        override fun apply(input: ListingHeader<SearchNewItemBean>): LiveData<PagedList<SearchNewItemBean>> {
            return input.pagedList
        }
    }

    object NetworkStateMapper : Function<ListingHeader<SearchNewItemBean>, LiveData<NetworkState>> {
        override fun apply(input: ListingHeader<SearchNewItemBean>): LiveData<NetworkState> {
            return input.networkState
        }
    }

    object RefreshStateMapper : Function<ListingHeader<SearchNewItemBean>, LiveData<NetworkState>> {
        override fun apply(input: ListingHeader<SearchNewItemBean>): LiveData<NetworkState> {
            return input.refreshState
        }
    }

    object HeaderDataMapper : Function<ListingHeader<SearchNewItemBean>, LiveData<List<Ad>?>> {
        override fun apply(input: ListingHeader<SearchNewItemBean>): LiveData<List<Ad>?> {
            return input.headerData
        }
    }

    /**
     * Changes the caller's map in place: page_size is forced to 20, and city_id is written only
     * when the city LiveData holds a value, so a city_id the caller already put in stays if it
     * does not.
     */
    fun search(map: HashMap<String,Any>){

        map["page_size"] = 20

        val cityBean = CityIdLiveData.getInstance().value
        if (cityBean != null){
            map["city_id"] = cityBean.id
        }
        paramsLiveData.value = map

        // Runs after the params are set, so when searchResult is being observed it targets the
        // listing just built for this map.
        refresh()

    }

    fun retry() {
        val listing = searchResult.value
        listing?.retry?.invoke()
    }

    fun refresh() {
        searchResult.value?.refresh?.invoke()
    }
}
