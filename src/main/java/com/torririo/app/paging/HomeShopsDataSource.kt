/*
 * Loads pages of HomeGoodsNewItem for either the home feed or a shop search, depending on type,
 * and hands them to the Paging library as a page-keyed source. loadInitial runs its request on the
 * calling thread with call.execute(); loadAfter enqueues its request and delivers the page from
 * Retrofit's callback. Page keys are page numbers as strings taken from the shared pageIndex, and
 * a next key is only produced when a page comes back at least page_size long. Results and load
 * states reach observers through postValue on three LiveData fields. Failures that can be repeated
 * store a closure in retryAction for retry() to run on retryExecutor.
 */
package com.torririo.app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.Logger
import app.home.paging.HomeListType
import app.home.paging.NetworkState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HomeSearchBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * The same parameters map is sent with every request and must map "page_size" to an Int, because
 * every load casts it with as Int to decide whether another page follows. The String key type
 * carries page numbers such as "0", "1", "2".
 */
class HomeShopsDataSource(private val serviceApi: ApiService,
                          private val type: HomeListType,
                          private val parameters: HashMap<String, Any>,
                          private val retryExecutor: Executor) :
        PageKeyedDataSource<String, HomeGoodsNewItem>() {

    /**
     * Holds the number of the last page requested. loadInitial resets it to 0, and each full page
     * raises it by one. With page_size 20: the first page returns 20 items, so it becomes 1 and
     * the next key is "1"; that page returns 20, so it becomes 2; a page of 7 items gives a null
     * key and paging stops.
     */
    private var pageIndex: Int = 0
    private val logTag = "paging"

    /**
     * Only the initial home load posts here, passing the whole HomeBean, which may be null. Search
     * loads and later pages never update it.
     */
    val homeBeanLiveData = MutableLiveData<HomeBean>()

    /**
     * Every load posts running first, then success, empty or failed.
     */
    val loadStateLiveData = MutableLiveData<NetworkState>()

    /**
     * Initial loads post here, and so do later pages that get a non-zero server status. Later-page
     * successes, error bodies and onFailure leave it unchanged.
     */
    val refreshStateLiveData = MutableLiveData<NetworkState>()

    /**
     * This is set only when a request throws, fails before a response arrives or gets a reply that
     * can't be read. Every branch that handles a server's error clears it, so retry() does nothing
     * after a server error.
     */
    private var retryAction: (() -> Any?)? = null

    // 重试
    fun retry() {
        // The action is taken and cleared before it runs, so a second retry() before the first
        // finishes finds nothing to repeat. The repeated load may store a new action if it fails
        // again.
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let {
            // A retried initial load blocks in call.execute(), so it runs on retryExecutor and not
            // on the caller's thread.
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    // 加载初始数据
    override fun loadInitial(params: LoadInitialParams<String>,
                             callback: LoadInitialCallback<String, HomeGoodsNewItem>) {
        // The page_size cast here runs outside any try, so a missing or non-Int page_size throws
        // straight out of loadInitial. The logged pageIndex is the value from before the reset.
        Logger.log(logTag, "loadInitial->mSkip:$pageIndex,count:" +
                "${params.requestedLoadSize} pagesize ${parameters["page_size"] as Int}")
        // Every initial load, including one started by retry(), asks for page "0" again.
        pageIndex = 0
        if (type == HomeListType.HOME_SEARCH) {
            // 搜索
            loadSearchInitial(callback, params)
        } else {
            // 首页
            loadHomeInitial(callback, params)
        }
    }

    // 加载首页
    private fun loadHomeInitial(callback: LoadInitialCallback<String, HomeGoodsNewItem>,
                                params: LoadInitialParams<String>) {
        // pageIndex was just set to 0, so this request is for the first page.
        val call = serviceApi.getIndexV32(pageIndex.toString(), parameters)

        // update network states.
        loadStateLiveData.postValue(NetworkState.running)
        // Both states show running because an initial load is both a load and a refresh.
        refreshStateLiveData.postValue(NetworkState.running)

        // execute synchronously
        try {
            // The request blocks until it completes. The Paging library calls loadInitial off the
            // main thread, which is why every state change uses postValue and not setValue.
            val response = call.execute()
            if (response.isSuccessful) {
                // string() reads and consumes the body, so the text is kept once and parsed twice:
                // by JSONObject for the status and by Gson for the typed result.
                val responseBody = response.body()?.string()
                Logger.log("parseResponseBody", responseBody)
                val jsonObject = JSONObject(responseBody)
                // If "status" is missing or is not an int, getInt throws and control goes to the
                // catch below, which stores a retry.
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    val apiResult = Gson().fromJson<ApiResult<HomeBean>>(
                            responseBody,
                            object : TypeToken<ApiResult<HomeBean>>() {}.type)
                    // A null data field leaves homeBean null, which is still posted and then
                    // treated as an empty list.
                    val homeBean = apiResult?.data
                    homeBeanLiveData.postValue(homeBean)
                    val goodsList = homeBean?.shoplist ?: listOf()
                    retryAction = null
                    // An empty first page posts empty, not success, so observers can tell a search
                    // or feed with no results from a failure.
                    if (goodsList.isEmpty()) {
                        refreshStateLiveData.postValue(NetworkState.empty)
                        loadStateLiveData.postValue(NetworkState.empty)
                    } else {
                        refreshStateLiveData.postValue(NetworkState.success)
                        loadStateLiveData.postValue(NetworkState.success)
                    }
                    // A page shorter than page_size is taken as the last one: 12 items with
                    // page_size 20 gives no next key, and loadAfter is never called. A page of
                    // exactly 20 gives next key "1", even if it was the last page, and the
                    // following request then returns a short or empty list.
                    if (goodsList.size < parameters["page_size"] as Int) {
                        callback.onResult(goodsList, null, null)
                    } else {
                        pageIndex += 1
                        callback.onResult(goodsList, null, pageIndex.toString())
                    }
                } else {
                    retryAction = null
                    // The code starts as the HTTP code and is replaced by the body's status when
                    // one is present. For example, HTTP 200 with status 3 ends up with code 3; msg
                    // comes from "message".
                    val exception = ServerException()
                    exception.code = response.code()
                    if (jsonObject.has("status")) {
                        exception.code = jsonObject.getInt("status")
                    }
                    if (jsonObject.has("message")) {
                        exception.msg = jsonObject.getString("message")
                    }
                    loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                    refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
                }
            } else if (response.errorBody() != null) {
                retryAction = null
                // If the error body is not JSON, this throws, and the catch below stores a retry
                // even though retryAction was just cleared.
                val resut = response.errorBody()!!.string()
                val jsonObject = JSONObject(resut)
                val exception = ServerException()
                exception.code = response.code()
                if (jsonObject.has("status")) {
                    exception.code = jsonObject.getInt("status")
                }
                if (jsonObject.has("message")) {
                    exception.msg = jsonObject.getString("message")
                }
                loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
            }
        } catch (ioException: Exception) {
            // This catch is reached for any exception in the try, including JSON parse errors, a
            // missing "status" and the page_size cast, not only network failures. Only this path,
            // onFailure and a later page's unreadable reply leave something for retry() to run.
            retryAction = { loadInitial(params, callback) }
            // Exceptions without a message are reported as "unknown error".
            val error = NetworkState.failed(ioException.message ?: "unknown error")
            loadStateLiveData.postValue(error)
            refreshStateLiveData.postValue(error)
        }
    }

    // 加载搜索结果
    private fun loadSearchInitial(callback: LoadInitialCallback<String, HomeGoodsNewItem>,
                                  params: LoadInitialParams<String>) {
        // Same flow as the home load but against searchShops, with a HomeSearchBean result.
        // homeBeanLiveData is not touched here.
        val call = serviceApi.searchShops(pageIndex.toString(), parameters)

        // update network states.
        loadStateLiveData.postValue(NetworkState.running)
        refreshStateLiveData.postValue(NetworkState.running)

        // execute synchronously
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val responseBody = response.body()?.string()
                Logger.log("parseResponseBody", responseBody)
                val jsonObject = JSONObject(responseBody)
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    val apiResult = Gson().fromJson<ApiResult<HomeSearchBean>>(
                            responseBody,
                            object : TypeToken<ApiResult<HomeSearchBean>>() {}.type)
                    val homeSearchBean = apiResult?.data
                    // A missing data field or shop list is treated as an empty result.
                    val goodsList = homeSearchBean?.shoplist ?: arrayListOf()
                    retryAction = null
                    if (goodsList.isEmpty()) {
                        refreshStateLiveData.postValue(NetworkState.empty)
                        loadStateLiveData.postValue(NetworkState.empty)
                    } else {
                        refreshStateLiveData.postValue(NetworkState.success)
                        loadStateLiveData.postValue(NetworkState.success)
                    }
                    // Same last-page rule as the home load: fewer than page_size items ends
                    // paging, otherwise the next key is pageIndex after the increment.
                    if (goodsList.size < parameters["page_size"] as Int) {
                        callback.onResult(goodsList, null, null)
                    } else {
                        pageIndex += 1
                        callback.onResult(goodsList, null, pageIndex.toString())
                    }
                } else {
                    retryAction = null
                    // The server-status error is built as in the home load: HTTP code, then the
                    // body's status and message when present.
                    val exception = ServerException()
                    exception.code = response.code()
                    if (jsonObject.has("status")) {
                        exception.code = jsonObject.getInt("status")
                    }
                    if (jsonObject.has("message")) {
                        exception.msg = jsonObject.getString("message")
                    }
                    loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                    refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
                }
            } else if (response.errorBody() != null) {
                retryAction = null
                // Unreadable JSON here falls into the catch below and stores a retry of the whole
                // initial load.
                val resut = response.errorBody()!!.string()
                val jsonObject = JSONObject(resut)
                val exception = ServerException()
                exception.code = response.code()
                if (jsonObject.has("status")) {
                    exception.code = jsonObject.getInt("status")
                }
                if (jsonObject.has("message")) {
                    exception.msg = jsonObject.getString("message")
                }
                loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
            }
        } catch (ioException: Exception) {
            // The retry goes back through loadInitial, so it resets pageIndex and picks the
            // endpoint by type again.
            retryAction = { loadInitial(params, callback) }
            val error = NetworkState.failed(ioException.message ?: "unknown error")
            loadStateLiveData.postValue(error)
            refreshStateLiveData.postValue(error)
        }
    }

    /**
     * loadInitial always passes null as the previous key, so the Paging library has no earlier
     * page to ask for.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, HomeGoodsNewItem>) {
        // 不需要加载前一页
    }

    // 加载后续数据
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, HomeGoodsNewItem>) {
        // pageIndex in this log is the shared counter, which may differ from params.key, the key
        // actually requested.
        Logger.log(logTag, "loadAfter->mSkip:$pageIndex,count:${params.requestedLoadSize}")
        // set network value to loading.
        loadStateLiveData.postValue(NetworkState.running)
        if (type == HomeListType.HOME_SEARCH) {
            loadSearchAfter(params, callback)
        } else {
            loadHomeAfter(params, callback)
        }
    }

    // 首页加载后续数据
    private fun loadHomeAfter(params: LoadParams<String>, callback: LoadCallback<String, HomeGoodsNewItem>) {
        // The request is enqueued, so the code below runs later in Retrofit's callback. pageIndex
        // and retryAction are therefore also written from there. params.key is the next key
        // returned by the previous page.
        serviceApi.getIndexV32(params.key, parameters).enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body == null) {
                                // Retrofit tags each request it builds with an Invocation, and
                                // this reads it to name the interface method in the failure
                                // message. No retry is stored for an empty body.
                                val invocation = call.request().tag(Invocation::class.java) as Invocation
                                val method = invocation.method()
                                retryAction = null
                                loadStateLiveData.postValue(
                                        NetworkState.failed("Response from " + method.declaringClass.name +
                                                "." + method.name + " was null but response body type was declared as non-null")
                                )
                            } else {
                                // Parsing errors, a missing status and the page_size cast all land
                                // in the catch below, which stores a retry of this same page with
                                // the same params and callback.
                                try {
                                val responseBody = body.string()
                                Logger.log("parseResponseBody", responseBody)
                                val jsonObject = JSONObject(responseBody)
                                val status = jsonObject.getInt("status")
                                if (status == 0) {
                                    retryAction = null
                                    val apiResult = Gson().fromJson<ApiResult<HomeBean>>(
                                            responseBody,
                                            object : TypeToken<ApiResult<HomeBean>>() {}.type)
                                    val homeBean = apiResult?.data
                                    val goodsList = homeBean?.shoplist ?: listOf()
                                    retryAction = null
                                    // Later pages post success even when the list is empty; only
                                    // the initial load posts empty.
                                    loadStateLiveData.postValue(NetworkState.success)
                                    // Same rule as the initial load, with no previous key. For
                                    // example, key "1" returning 20 of 20 moves pageIndex to 2 and
                                    // passes "2"; returning 5 passes null and paging stops.
                                    if (goodsList.size < parameters["page_size"] as Int) {
                                        callback.onResult(goodsList, null)
                                    } else {
                                        pageIndex += 1
                                        callback.onResult(goodsList, pageIndex.toString())
                                    }
                                } else {
                                    // A server status error on a later page also posts failed to
                                    // refreshStateLiveData, unlike the other later-page failures.
                                    retryAction = null
                                    val exception = ServerException()
                                    exception.code = response.code()
                                    if (jsonObject.has("status")) {
                                        exception.code = jsonObject.getInt("status")
                                    }
                                    if (jsonObject.has("message")) {
                                        exception.msg = jsonObject.getString("message")
                                    }
                                    loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                                    refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
                                }
                                } catch (ex: Exception) {
                                    retryAction = { loadAfter(params, callback) }
                                    loadStateLiveData.postValue(NetworkState.failed(ex.message ?: "unknown err"))
                                }
                            }
                        } else if (response.errorBody() != null) {
                            // The retry is cleared before the error body is read. If reading or
                            // parsing fails, the catch below does not store one, so retry() does
                            // nothing after an unreadable error body on a later page.
                            retryAction = null
                            try {
                                val resut = response.errorBody()!!.string()
                                val jsonObject = JSONObject(resut)
                                val exception = ServerException()
                                // The code starts as the HTTP code and is replaced by the body's
                                // status when one is present; msg comes from "message".
                                exception.code = response.code()
                                if (jsonObject.has("status")) {
                                    exception.code = jsonObject.getInt("status")
                                }
                                if (jsonObject.has("message")) {
                                    exception.msg = jsonObject.getString("message")
                                }
                                loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                loadStateLiveData.postValue(NetworkState.failed(ex.message))
                            }
                        }
                    }

                    // Reached when no response arrives or the call cannot be completed. The retry
                    // reissues the same key, so the page that failed is the one requested again.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        retryAction = { loadAfter(params, callback) }
                        loadStateLiveData.postValue(NetworkState.failed(t.message ?: "unknown err"))
                    }
                }
        )
    }

    // 搜索加载后续数据
    private fun loadSearchAfter(params: LoadParams<String>, callback: LoadCallback<String, HomeGoodsNewItem>) {
        // Same asynchronous flow as loadHomeAfter, against searchShops with a HomeSearchBean
        // result.
        serviceApi.searchShops(params.key, parameters).enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body == null) {
                                val invocation = call.request().tag(Invocation::class.java) as Invocation
                                val method = invocation.method()
                                retryAction = null
                                loadStateLiveData.postValue(
                                        NetworkState.failed("Response from " + method.declaringClass.name +
                                                "." + method.name + " was null but response body type was declared as non-null")
                                )
                            } else {
                                // Any failure while parsing this page falls to the catch below,
                                // which stores a retry for the same key.
                                try {
                                val responseBody = body.string()
                                Logger.log("parseResponseBody", responseBody)
                                val jsonObject = JSONObject(responseBody)
                                val status = jsonObject.getInt("status")
                                if (status == 0) {
                                    retryAction = null
                                    val apiResult = Gson().fromJson<ApiResult<HomeSearchBean>>(
                                            responseBody,
                                            object : TypeToken<ApiResult<HomeSearchBean>>() {}.type)
                                    val homeSearchBean = apiResult?.data
                                    // A missing data field or shop list counts as an empty page;
                                    // it still posts success and ends paging because it is shorter
                                    // than page_size.
                                    val goodsList = homeSearchBean?.shoplist ?: arrayListOf()
                                    retryAction = null
                                    loadStateLiveData.postValue(NetworkState.success)
                                    // A full page raises pageIndex and passes it as the next key;
                                    // a short page passes null and ends the search paging.
                                    if (goodsList.size < parameters["page_size"] as Int) {
                                        callback.onResult(goodsList, null)
                                    } else {
                                        pageIndex += 1
                                        callback.onResult(goodsList, pageIndex.toString())
                                    }
                                } else {
                                    retryAction = null
                                    val exception = ServerException()
                                    exception.code = response.code()
                                    if (jsonObject.has("status")) {
                                        exception.code = jsonObject.getInt("status")
                                    }
                                    if (jsonObject.has("message")) {
                                        exception.msg = jsonObject.getString("message")
                                    }
                                    loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                                    refreshStateLiveData.postValue(NetworkState.failed(exception.msg))
                                }
                                } catch (ex: Exception) {
                                    retryAction = { loadAfter(params, callback) }
                                    loadStateLiveData.postValue(NetworkState.failed(ex.message ?: "unknown err"))
                                }
                            }
                        } else if (response.errorBody() != null) {
                            // As on the home path, an error body that cannot be parsed leaves no
                            // retry stored.
                            retryAction = null
                            try {
                                val resut = response.errorBody()!!.string()
                                val jsonObject = JSONObject(resut)
                                val exception = ServerException()
                                exception.code = response.code()
                                if (jsonObject.has("status")) {
                                    exception.code = jsonObject.getInt("status")
                                }
                                if (jsonObject.has("message")) {
                                    exception.msg = jsonObject.getString("message")
                                }
                                loadStateLiveData.postValue(NetworkState.failed(exception.msg))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                loadStateLiveData.postValue(NetworkState.failed(ex.message))
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // The network failure is kept as a retry of this page with the same params
                        // and callback, and only loadStateLiveData reports it.
                        retryAction = { loadAfter(params, callback) }
                        loadStateLiveData.postValue(NetworkState.failed(t.message ?: "unknown err"))
                    }
                }
        )
    }
}
