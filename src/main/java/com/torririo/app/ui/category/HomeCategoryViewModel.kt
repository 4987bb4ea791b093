/*
 * Drives a paged goods search and a category list. search() completes a query map and posts it to
 * homeParameter, which the map transformation turns into a fresh repository listing. The four
 * switchMap outputs follow whichever listing is current, so observers keep one subscription across
 * searches. Categories come separately, through launch and the inherited service.
 */
package com.torririo.app.ui.category

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import api.await
import app.home.paging.HomeGoodsRepository
import app.home.paging.HomeListType
import app.home.paging.ListingHeader
import app.home.paging.NetworkState
import com.torririo.app.bean.Ad
import com.torririo.app.bean.CategoryNewBean
import com.torririo.app.bean.HomeParameter
import com.torririo.app.bean.HotGood
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.viewmodel.BaseViewModel

class HomeCategoryViewModel(private val repository: HomeGoodsRepository) : BaseViewModel() {

    val homeParameter = MutableLiveData<HomeParameter>()
    /**
     * Every value posted to homeParameter builds a new listing from the repository, and the
     * previous listing is replaced rather than reused.
     */
    private val listing: LiveData<ListingHeader<HotGood>> = Transformations.map(homeParameter) {
        repository.loadHomeGoods(0, HomeListType.HOME_SEARCH, it.map)
    }

    /**
     * Each named Function object picks one LiveData out of a listing, for use by the matching
     * switchMap below.
     */
    private object PagedListMapper : Function<ListingHeader<HotGood>, LiveData<PagedList<HotGood>>> {
        override fun apply(it: ListingHeader<HotGood>): LiveData<PagedList<HotGood>> {
            return it.pagedList
        }
    }

    private object NetworkStateMapper : Function<ListingHeader<HotGood>, LiveData<NetworkState>> {
        override fun apply(it: ListingHeader<HotGood>): LiveData<NetworkState> {
            return it.networkState
        }
    }

    private object RefreshStateMapper : Function<ListingHeader<HotGood>, LiveData<NetworkState>> {
        override fun apply(it: ListingHeader<HotGood>): LiveData<NetworkState> {
            return it.refreshState
        }
    }

    private object HeaderDataMapper : Function<ListingHeader<HotGood>, LiveData<List<Ad>?>> {
        override fun apply(it: ListingHeader<HotGood>): LiveData<List<Ad>?> {
            return it.headerData
        }
    }

    /**
     * switchMap drops its source from the old listing when a new one arrives, so only the latest
     * search reaches observers.
     */
    val pagedList: LiveData<PagedList<HotGood>> = Transformations.switchMap(listing, PagedListMapper)
    val networkState: LiveData<NetworkState> = Transformations.switchMap(listing, NetworkStateMapper)
    val refreshState: LiveData<NetworkState> = Transformations.switchMap(listing, RefreshStateMapper)
    val headerData: LiveData<List<Ad>?> = Transformations.switchMap(listing, HeaderDataMapper)

    /**
     * The caller's map is changed in place. page_size is forced to 20, and city_id is added only
     * when the shared city LiveData already holds a value; otherwise the search runs without a
     * city entry.
     */
    fun search(map: HashMap<String, Any>) {
        map["page_size"] = 20
        CityIdLiveData.getInstance().value?.let { map["city_id"] = it.id }
        homeParameter.value = HomeParameter(map)
        refresh()
    }

    fun retry() {
        listing.value?.refresh?.invoke()
    }

    fun refresh() {
        listing.value?.retry?.invoke()
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val categoryPopup: MutableLiveData<Boolean> = MutableLiveData()
    val morePopup: MutableLiveData<Boolean> = MutableLiveData()
    val ads: MutableLiveData<List<Ad>> = MutableLiveData()
    val categories: MutableLiveData<List<CategoryNewBean>> = MutableLiveData()

    fun loadCategories() {
        launch({
            val dataAsync = service.categoryInfo()
            val result = dataAsync.await()

            // The result is set from inside the coroutine started by launch, after await returns.
            categories.value = result.unwrapResult()
        })
    }
}
