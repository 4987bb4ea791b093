/*
 * Drives the home goods screen: each HomeParameter put into parameterLiveData is turned by the
 * repository into a listing, and switchMap exposes that listing's paged list, network state,
 * refresh state and header data. loadHomeGoods sets the parameters and then refreshes, while retry
 * and refresh act on whichever listing is current. Separate coroutines fetch the top ads and
 * activity, the categories and the articles into their own LiveData; the first and last check the
 * raw body's status field and send failures to exceptionLiveData.
 */
package com.torririo.app.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import api.await
import app.common.support.Logger
import app.home.paging.HomeGoodsRepository
import app.home.paging.HomeListType
import app.home.paging.ListingHeader
import app.home.paging.NetworkState
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.Activity
import com.torririo.app.bean.Ad
import com.torririo.app.bean.ArticleBean
import com.torririo.app.bean.CategoryNewBean
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HomeParameter
import com.torririo.app.bean.HotGood
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

/**
 * 首页商品列表
 */
class HomeGoodsListViewModel(private val repository: HomeGoodsRepository) : BaseViewModel() {

    val parameterLiveData = MutableLiveData<HomeParameter>()

    val refreshingLiveData = MutableLiveData<Boolean>() //是否正在刷新

    val loadingMoreLiveData = MutableLiveData<Boolean>() //是否还在加载更多

    val hasMoreLiveData = MutableLiveData<Boolean>() //是否有更多数据可加载

    val activityLiveData = MutableLiveData<Activity>() //首页活动

    val adsLiveData = MutableLiveData<ArrayList<Ad>>() //首页广告

    val categoriesLiveData = MutableLiveData<ArrayList<CategoryNewBean>>()

    val articlesLiveData = MutableLiveData<List<ArticleBean>>()

    /**
     * Runs only while a switchMap result below is observed, so its value stays null, and retry and
     * refresh do nothing, until the UI observes; each new parameter value builds a new listing
     * with 0 as the first argument.
     */
    private val listingLiveData = Transformations.map(parameterLiveData) { repository.loadHomeGoods(0, it.type, it.map) }

    private object PagedListMapper : Function<ListingHeader<HotGood>, LiveData<PagedList<HotGood>>> {
        override fun apply(listing: ListingHeader<HotGood>) = listing.pagedList
    }

    /**
     * switchMap drops the previous listing's paged list when a new listing arrives.
     */
    val pagedListLiveData = Transformations.switchMap(listingLiveData, PagedListMapper)

    private object NetworkStateMapper : Function<ListingHeader<HotGood>, LiveData<NetworkState>> {
        override fun apply(listing: ListingHeader<HotGood>) = listing.networkState
    }

    val networkStateLiveData = Transformations.switchMap(listingLiveData, NetworkStateMapper)

    private object RefreshStateMapper : Function<ListingHeader<HotGood>, LiveData<NetworkState>> {
        override fun apply(listing: ListingHeader<HotGood>) = listing.refreshState
    }

    val refreshStateLiveData = Transformations.switchMap(listingLiveData, RefreshStateMapper)

    private object HeaderDataMapper : Function<ListingHeader<HotGood>, LiveData<List<Ad>?>> {
        override fun apply(listing: ListingHeader<HotGood>) = listing.headerData
    }

    val headerDataLiveData = Transformations.switchMap(listingLiveData, HeaderDataMapper)

    /**
     * Mutates the caller's map: page_size is forced to 10 and city_id is added only when a city is
     * set, e.g. {keyword=x} becomes {keyword=x, page_size=10, city_id=<id>}.
     */
    fun loadHomeGoods(map: HashMap<String, Any>, type: HomeListType = HomeListType.HOME_SHOW) {
        map["page_size"] = 10
        CityIdLiveData.instance.value?.let {
            map["city_id"] = it.id
        }
        // setValue must run on the main thread; it dispatches synchronously, so an observed
        // listingLiveData already holds the new listing when refresh() runs.
        parameterLiveData.value = HomeParameter(map, type)
        refresh()
    }

    fun retry() {
        // No-op when no listing exists yet or the listing has no retry callback.
        listingLiveData.value?.retry?.invoke()
    }

    fun refresh() {
        listingLiveData.value?.refresh?.invoke()
    }

    fun loadTopGoods(map: HashMap<String, Any>) {
        launch {
            var result: ApiResult<HomeBean>?
            val response = service.homeGoodsNewTop("0", map).await()
            val failureLiveData = exceptionLiveData
            try {
                // The body is read once as text so it can be checked with JSONObject and also
                // parsed by Gson.
                val json = response.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                if (jsonObject.getInt("status") == 0) {
                    // The type token keeps the generic ApiResult<HomeBean> that erasure would
                    // otherwise lose.
                    result = Gson().fromJson<ApiResult<HomeBean>>(json, HomeBeanTypeToken().type)
                } else {
                    // A non-zero status reaches observers of exceptionLiveData as a
                    // ServerException carrying the server's message.
                    failureLiveData.value = ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    result = null
                }
            } catch (e: Exception) {
                // Malformed JSON for Gson is only printed; other errors, such as a missing status
                // key, go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                result = null
            }
            // On any failure ads and activity keep their previous values.
            result?.data?.let { homeBean ->
                adsLiveData.value = homeBean.ads
                activityLiveData.value = homeBean.activity
            }
        }
    }


    fun loadCategories(){
        launch {
            val result = service.categoryInfo().await().unwrapResult()
            categoriesLiveData.value = result
        }
    }

    fun loadArticles(){
        launch {
            var result: ApiResult<ArrayList<ArticleBean>>?
            val response = service.newsList().await()
            val failureLiveData = exceptionLiveData
            try {
                val json = response.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                if (jsonObject.getInt("status") == 0) {
                    result = Gson().fromJson<ApiResult<ArrayList<ArticleBean>>>(json, ArticleListTypeToken().type)
                } else {
                    failureLiveData.value = ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    result = null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                result = null
            }
            // Unlike loadTopGoods, a failure here sets articles to null, clearing any earlier
            // list.
            articlesLiveData.value = result?.data
        }
    }

    private class HomeBeanTypeToken : TypeToken<ApiResult<HomeBean>>()

    private class ArticleListTypeToken : TypeToken<ApiResult<ArrayList<ArticleBean>>>()
}
