/*
 * Drives the home shop list and the home page's other sections. Calling load stores new parameters
 * in parameterLiveData. A map transformation then builds a fresh listing from the repository, and
 * four switchMaps expose that listing's paged list, network state, refresh state and header.
 * refresh and retry act on whichever listing is current, so they do nothing until load has run and
 * one of the derived LiveData is observed. loadHome, loadCategories and loadArticles each run one
 * request in launch, write their own LiveData, and report failures through exceptionLiveData.
 */
package com.torririo.app.paging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import api.await
import app.common.support.Logger
import app.home.paging.HomeGoodsRepository
import app.home.paging.HomeListType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.Activity
import com.torririo.app.bean.Ad
import com.torririo.app.bean.ArticleBean
import com.torririo.app.bean.CategoryNewBean
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HomeParameter
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

class HomeShopsListViewModel constructor(private val repository: HomeGoodsRepository) : BaseViewModel() {

    /**
     * Every value set here, even one equal to the last, builds a new listing through
     * listingLiveData.
     */
    val parameterLiveData = MutableLiveData<HomeParameter>()
    val loadingFlagLiveData = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val emptyFlagLiveData = MutableLiveData<Boolean>()
    val distanceDialogShowing = MutableLiveData<Boolean>() // the distance sort dialog is open
    val attributeDialogShowing = MutableLiveData<Boolean>() // the attribute filter dialog is open

    /** A new screen starts with nothing loading, refreshing or empty. */
    fun initialize() {
        loadingFlagLiveData.value = false
        refreshing.value = false
        emptyFlagLiveData.value = false
    }
    val activityLiveData = MutableLiveData<Activity>()
    val adsLiveData = MutableLiveData<ArrayList<Ad>>()
    val categoriesLiveData = MutableLiveData<ArrayList<CategoryNewBean>>()
    val articlesLiveData = MutableLiveData<List<ArticleBean>>()

    /**
     * Listing for the current parameters, created from [parameterLiveData].
     */
    private val listingLiveData = Transformations.map(parameterLiveData) {
        repository.loadHomeShops(0, it.type, it.map)
    }

    /**
     * LiveData of the PagedList for the current parameters.
     * 数据源
     * 当apiName或者Map发生变化时，重新请求数据，返回新的PagedList
     */
    val pagedList = Transformations.switchMap(listingLiveData, PagedListFunction)

    /**
     * LiveData of network errors.
     * 网络状态
     * 当apiName或者Map发生变化时，取出新的PagedList请求数据时的网络状态
     */
    val networkState = Transformations.switchMap(listingLiveData, NetworkStateFunction)

    /**
     * LiveData of refresh state.
     * 根据响应上拉加载状态
     * 当apiName或者Map发生变化时，取出新的网络状态
     */
    val refreshState = Transformations.switchMap(listingLiveData, RefreshStateFunction)

    /**
     * Follows the nullable HomeBean header of the current listing, in the same way as the three
     * switchMaps above.
     */
    val headerLiveData = Transformations.switchMap(listingLiveData, HeaderDataFunction)

    /**
     * Sets new query parameters (with page size and the current city), which dispatches a new
     * [pagedList], then retries failed requests.
     *
     * Use [networkState] and [refreshState] to get the state of the load.
     */
    fun load(map: HashMap<String, Any>, type: HomeListType = HomeListType.HOME_SHOW) {
        // The caller's map is changed in place, and any page_size or city_id it already holds is
        // overwritten. For example, {"sort": 1} becomes {"sort": 1, "page_size": 10, "city_id":
        // <id>}.
        map["page_size"] = 10
        val city = CityIdLiveData.instance.value
        // With no city set, city_id is not added, but one already in the map is kept.
        city?.let {
            map["city_id"] = it.id
        }
        // When the listing is observed, setValue runs the map at once. The retry below then
        // reaches the new listing rather than the old one.
        parameterLiveData.value = HomeParameter(map, type)
        retry()
    }

    /**
     * Refreshes the current listing.
     */
    fun refresh() {
        // Does nothing until load has run and the listing is observed.
        listingLiveData.value?.refresh?.invoke()
    }

    /**
     * Retries any failed requests.
     */
    fun retry() {
        listingLiveData.value?.retry?.invoke()
    }

    fun loadHome(map: HashMap<String, Any>) {
        launch {
            // A failure of the call itself is raised here, outside the try below.
            val resultString = service.homeGoodsNewTop("0", map).await()
            val resultJson: ApiResult<HomeBean>? = try {
                val body = resultString.string()
                Logger.debug("parseResponseBody", body)
                val json = JSONObject(body)
                // Status is read before Gson runs, so error bodies are never parsed as ApiResult.
                // A missing status raises a JSONException, which is handled in the catch.
                val status = json.getInt("status")
                if (status == 0) {
                    val gson = Gson()
                    // The token keeps ApiResult<HomeBean> at runtime despite type erasure.
                    val type = HomeBeanTypeToken().type
                    gson.fromJson<ApiResult<HomeBean>>(body, type)
                } else {
                    // A non-zero status publishes the server's message and yields null, so ads and
                    // activity keep their earlier values.
                    val serviceErrorException =
                        ServerException(8888, json.getString("message"))
                    exceptionLiveData.value = serviceErrorException
                    Logger.error("parseResponseBody", json.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Gson syntax errors are only printed and never reach exceptionLiveData. Every
                // other exception, such as a malformed JSON body, goes through handleError.
                when (e) {
                    is JsonSyntaxException -> {
                        e.printStackTrace()
                    }
                    else -> {
                        handleError(e, exceptionLiveData)
                    }
                }
                null
            }
            // Ads and activity are updated only when the response carries data.
            resultJson?.data?.let { homeBean ->
                adsLiveData.value = homeBean.ads
                activityLiveData.value = homeBean.activity
            }
        }
    }

    fun loadCategories() {
        launch {
            // Unlike loadHome and loadArticles, this path makes no status check of its own. The
            // result goes straight through unwrapResult.
            val resultJson = service.categoryInfo().await()
            val ads = unwrapResult(resultJson)
            categoriesLiveData.value = ads
        }
    }

    fun loadArticles() {
        launch {
            val resultString = service.newsList().await()
            // Every failure path below evaluates to null, so an error clears the articles.
            // loadHome, by contrast, leaves its LiveData untouched on error.
            articlesLiveData.value = try {
                val re = resultString.string()
                Logger.debug("parseResponseBody", re)
                val json = JSONObject(re)
                val status = json.getInt("status")
                // The same status check as loadHome: zero parses with Gson, anything else
                // publishes the message.
                val resultJson: ApiResult<ArrayList<ArticleBean>>? = if (status == 0) {
                    val gson = Gson()
                    val type = ArticleListTypeToken().type
                    gson.fromJson<ApiResult<ArrayList<ArticleBean>>>(re, type)
                } else {
                    val serviceErrorException =
                        ServerException(8888, json.getString("message"))
                    exceptionLiveData.value = serviceErrorException
                    Logger.error("parseResponseBody", json.getString("message"))
                    null
                }
                // A response that parses but has no data also sets the articles to null.
                resultJson?.data
            } catch (e: Exception) {
                when (e) {
                    is JsonSyntaxException -> {
                        e.printStackTrace()
                    }
                    else -> {
                        handleError(e, exceptionLiveData)
                    }
                }
                null
            }

        }
    }
}
