/*
 * Feeds a paged list of HotGood items from either the home endpoint or the search endpoint, chosen
 * once by type. The first page is fetched synchronously with execute(). Later pages are fetched
 * asynchronously with enqueue(). Keys are page numbers as strings, and pageIndex holds the number
 * handed out as the most recent next key. Progress and errors reach observers through LiveData:
 * loadState for every load, footerState only for the first page, and adsLiveData only for the home
 * first page. A load that fails with an exception stores a closure in retryAction, and retry()
 * replays it on retryExecutor.
 */
package com.torririo.app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.home.paging.HomeListType
import app.home.paging.NetworkState
import com.torririo.app.bean.Ad
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.SearchNewBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executor

class HomeGoodsDataSource(
    private val serviceApi: ApiService,
    private val type: HomeListType,
    private val parameters: HashMap<String, Any>,
    private val retryExecutor: Executor
) : PageKeyedDataSource<String, HotGood>() {
    // Set when a load fails so that retry() can run it again
    private var retryAction: (() -> Any?)? = null
    /**
     * Reset to 0 by loadInitial and incremented each time a full page yields a next key. For
     * example, two full pages in a row move it from 0 to 2, so the third request is sent with key
     * "2".
     */
    private var pageIndex = 0
    private val adsLiveData = MutableLiveData<List<Ad>>()
    private var logTag: String = "paging"
    /**
     * Receives Running, Success, Empty or Failed for every load, first or later. Both post methods
     * work from any thread, so it can be set from the background execute() path and from Retrofit
     * callbacks alike.
     */
    private val loadState = MutableLiveData<NetworkState>()
    /**
     * Only the initial-load paths write this, so it reports the state of the first page and keeps
     * that value while later pages load.
     */
    private val footerState = MutableLiveData<NetworkState>()

    fun getAds(): MutableLiveData<List<Ad>> = adsLiveData

    fun getLoadState(): MutableLiveData<NetworkState> = loadState

    fun getFooterState(): MutableLiveData<NetworkState> = footerState

    /**
     * The pending action is read and cleared before it is scheduled. A second retry() call before
     * the first runs therefore finds null and does nothing, and a fresh failure during the replay
     * can set a new action.
     */
    fun retry() {
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, HotGood>
    ) {
        // This logs before the reset below, so the logged skip value is whatever pageIndex reached
        // in the previous generation.
        Logger.log(logTag, "loadInitial->mSkip:$pageIndex,count:" + params.requestedLoadSize)
        pageIndex = 0
        // The first page goes through the same endpoint family that later pages use in loadAfter.
        when (type) {
            HomeListType.HOME_SEARCH -> loadSearchInitial(callback, params)
            HomeListType.HOME_SHOW -> loadHomeInitial(callback, params)
        }
    }

    private fun loadHomeInitial(
        callback: LoadInitialCallback<String, HotGood>,
        params: LoadInitialParams<String>
    ) {
        // The request is built with pageIndex as its key, which is always "0" here because
        // loadInitial has just reset it.
        val call = serviceApi.getHome(pageIndex.toString(), parameters)
        loadState.postValue(NetworkState.getRunning())
        footerState.postValue(NetworkState.getRunning())
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val apiResult = response.body()
                val homeBean = apiResult?.data
                // Ads come only from the home first page; search loads and later pages never
                // update this LiveData.
                adsLiveData.postValue(homeBean?.ads)
                val list = homeBean?.hot_goods ?: listOf()
                // A successful response cancels any earlier pending retry.
                retryAction = null
                if (list.isEmpty()) {
                    footerState.postValue(NetworkState.getEmpty())
                    loadState.postValue(NetworkState.getEmpty())
                } else {
                    footerState.postValue(NetworkState.getSuccess())
                    loadState.postValue(NetworkState.getSuccess())
                }
                // A page shorter than page_size is the last one
                if (list.count() < parameters["page_size"] as Int) {
                    // The previous key is null in both branches, so the paging library never asks
                    // for pages before the first one, and loadBefore stays empty.
                    callback.onResult(list, null, null)
                } else {
                    callback.onResult(list, null, (++pageIndex).toString())
                }
            } else {
                // A failed HTTP response is treated as final: retryAction is cleared, so retry()
                // will not repeat it.
                if (response.errorBody() != null) {
                    retryAction = null
                    val result = response.errorBody()!!.string()
                    val resultJson = JSONObject(result)
                    val serverException = ServerException()
                    // The HTTP status code is the default. A "status" field in the error JSON
                    // replaces it, and "message" supplies the text shown to observers.
                    serverException.code = response.code()
                    if (resultJson.has("status")) {
                        serverException.code = resultJson.getInt("status")
                    }
                    if (resultJson.has("message")) {
                        serverException.msg = resultJson.getString("message")
                    }
                    loadState.postValue(NetworkState.failed(serverException.msg))
                    footerState.postValue(NetworkState.failed(serverException.msg))
                }
            }
        } catch (e: Exception) {
            retryAction = {
                loadInitial(params, callback)
            }
            val error = NetworkState.failed(e.message ?: "unknown error")
            loadState.postValue(error)
            footerState.postValue(error)
        }
    }

    private fun loadSearchInitial(
        callback: LoadInitialCallback<String, HotGood>,
        params: LoadInitialParams<String>
    ) {
        // The search first page follows the same sequence as the home one, but it reads goodslist
        // and sends no ads.
        val call = serviceApi.searchV31(pageIndex.toString(), parameters)
        loadState.postValue(NetworkState.getRunning())
        footerState.postValue(NetworkState.getRunning())
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val apiResult = response.body()
                // goodslist is copied into a new list, so a missing goodslist gives an empty list
                // instead of null.
                val list = ArrayList<HotGood>()
                val searchNewBean = apiResult?.data
                searchNewBean?.goodslist?.let {
                    list.addAll(it)
                }
                retryAction = null
                if (EmptyChecker.isEmptyCollection(list)) {
                    footerState.postValue(NetworkState.getEmpty())
                    loadState.postValue(NetworkState.getEmpty())
                } else {
                    footerState.postValue(NetworkState.getSuccess())
                    loadState.postValue(NetworkState.getSuccess())
                }
                // The end-of-list check counts goodslist itself. A null goodslist counts as 0,
                // which is less than page_size and ends paging.
                val count = searchNewBean?.goodslist?.count() ?: 0
                if (count < parameters["page_size"] as Int) {
                    callback.onResult(list, null, null)
                } else {
                    callback.onResult(list, null, (++pageIndex).toString())
                }
            } else {
                if (response.errorBody() != null) {
                    retryAction = null
                    val result = response.errorBody()!!.string()
                    val resultJson = JSONObject(result)
                    val serverException = ServerException()
                    serverException.code = response.code()
                    if (resultJson.has("status")) {
                        serverException.code = resultJson.getInt("status")
                    }
                    if (resultJson.has("message")) {
                        serverException.msg = resultJson.getString("message")
                    }
                    loadState.postValue(NetworkState.failed(serverException.msg))
                    footerState.postValue(NetworkState.failed(serverException.msg))
                }
            }
        } catch (e: Exception) {
            retryAction = {
                loadInitial(params, callback)
            }
            val error = NetworkState.failed(e.message ?: "unknown error")
            loadState.postValue(error)
            footerState.postValue(error)
        }
    }

    /**
     * Never called, because every initial load passes a null previous key.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, HotGood>) {
        Logger.log(logTag, "loadAfter->mSkip:$pageIndex,count:" + params.requestedLoadSize)
        // Only loadState shows Running for later pages, while footerState keeps its first-page
        // value.
        loadState.postValue(NetworkState.getRunning())
        when (type) {
            HomeListType.HOME_SHOW -> loadHomeAfter(params, callback)
            HomeListType.HOME_SEARCH -> loadSearchAfter(params, callback)
        }
    }

    private fun loadSearchAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
        // params.key is the next key returned by the previous load, such as "1" after a full first
        // page. The request runs asynchronously, and the paging library waits for
        // callback.onResult.
        serviceApi.searchV31(params.key, parameters)
            .enqueue(object : Callback<ApiResult<SearchNewBean>> {
                override fun onFailure(call: Call<ApiResult<SearchNewBean>>, t: Throwable) {
                    // Transport failures keep params and callback, so retry() requests the same
                    // key again through loadAfter.
                    retryAction = {
                        loadAfter(params, callback)
                    }
                    loadState.postValue(NetworkState.failed(t.message ?: "unknown err"))
                }

                override fun onResponse(
                    call: Call<ApiResult<SearchNewBean>>,
                    response: Response<ApiResult<SearchNewBean>>
                ) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        // A successful response with no body is reported as a failure that cannot
                        // be retried, and callback.onResult is not called for it.
                        if (data == null) {
                            // Retrofit tags each request it builds with an Invocation, and that is
                            // what lets the message name the interface method that returned null.
                            val invocation: Invocation = call.request().tag(
                                Invocation::class.java
                            )!!
                            val method = invocation.method()
                            retryAction = null
                            loadState.postValue(
                                NetworkState.failed(
                                    "Response from " + method.declaringClass.name + '.' + method.name
                                            + " was null but response body type was declared as non-null"
                                )
                            )
                        } else {
                            val apiSuccessRes = data.data
                            val list = ArrayList<HotGood>()
                            apiSuccessRes?.goodslist?.let {
                                list.addAll(it)
                            }
                            retryAction = null
                            val count = apiSuccessRes?.goodslist?.count() ?: 0
                            // Here a short page passes null as the next key and ends the list. A
                            // full page moves pageIndex on by one and offers it as the next key,
                            // so keys go "1", "2", "3" as long as pages stay full.
                            if (count < parameters["page_size"] as Int) {
                                callback.onResult(list, null)
                            } else {
                                pageIndex += 1
                                callback.onResult(list, pageIndex.toString())
                            }

                            loadState.postValue(NetworkState.getSuccess())
                        }
                    } else {
                        if (response.errorBody() != null) {
                            // The error-body parsing is guarded here, unlike in the initial loads,
                            // because an exception thrown inside a Retrofit callback has no outer
                            // catch to report it.
                            try {
                                retryAction = null
                                val result = response.errorBody()!!.string()
                                val resultJson = JSONObject(result)
                                val serverException = ServerException()
                                serverException.code = response.code()
                                if (resultJson.has("status")) {
                                    serverException.code = resultJson.getInt("status")
                                }
                                if (resultJson.has("message")) {
                                    serverException.msg = resultJson.getString("message")
                                }
                                loadState.postValue(NetworkState.failed(serverException.msg))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // If the error body is not valid JSON, the parser's exception
                                // message is shown instead of a server message.
                                loadState.postValue(NetworkState.failed(e.message))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Mirrors loadSearchAfter, but it calls getHome and reads hot_goods.
     */
    private fun loadHomeAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
        serviceApi.getHome(params.key, parameters).enqueue(object : Callback<ApiResult<HomeBean>> {
            override fun onFailure(call: Call<ApiResult<HomeBean>>, t: Throwable) {
                retryAction = {
                    loadAfter(params, callback)
                }
                loadState.postValue(NetworkState.failed(t.message ?: "unknown err"))
            }

            override fun onResponse(
                call: Call<ApiResult<HomeBean>>,
                response: Response<ApiResult<HomeBean>>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data == null) {
                        val invocation: Invocation = call.request().tag(
                            Invocation::class.java
                        )!!
                        val method = invocation.method()
                        retryAction = null
                        loadState.postValue(
                            NetworkState.failed(
                                "Response from " + method.declaringClass.name + '.' + method.name
                                        + " was null but response body type was declared as non-null"
                            )
                        )
                    } else {
                        val homeBean = data.data
                        // A missing home payload or a missing hot_goods field gives an empty list,
                        // which is shorter than page_size and ends paging.
                        val list = homeBean?.hot_goods ?: listOf()
                        retryAction = null
                        if (list.count() < parameters["page_size"] as Int) {
                            callback.onResult(list, null)
                        } else {
                            // pageIndex is shared with the initial load. After a full first page
                            // it is already 1, so this step makes it 2, which matches the key the
                            // next request will carry.
                            pageIndex += 1
                            callback.onResult(list, pageIndex.toString())
                        }

                        loadState.postValue(NetworkState.getSuccess())
                    }
                } else {
                    if (response.errorBody() != null) {
                        // Here retryAction is cleared before the try block, so an error body that
                        // cannot be parsed also leaves nothing for retry() to run.
                        retryAction = null
                        try {
                            val result = response.errorBody()!!.string()
                            val resultJson = JSONObject(result)
                            val serverException = ServerException()
                            serverException.code = response.code()
                            if (resultJson.has("status")) {
                                serverException.code = resultJson.getInt("status")
                            }
                            if (resultJson.has("message")) {
                                serverException.msg = resultJson.getString("message")
                            }
                            loadState.postValue(NetworkState.failed(serverException.msg))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loadState.postValue(NetworkState.failed(e.message))
                        }
                    }
                }
            }
        })
    }
}
