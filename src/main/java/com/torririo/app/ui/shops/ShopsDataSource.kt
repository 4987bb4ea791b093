/*
 * Pages a list of goods from a network endpoint, using an integer counter as the page key, and
 * reports progress through two LiveData state holders. The first page is fetched synchronously
 * inside loadInitial, while later pages are enqueued and handled by PageCallback, which writes
 * back into this source's counter, retry slot and state. A next-page key is handed to the paging
 * library only when a page holds exactly the "page_size" count from the parameters; any other
 * count ends paging. I/O failures store a retry closure that retry() later runs on the given
 * executor, and server responses clear it.
 */
package com.torririo.app.ui.shops

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.Logger
import app.home.paging.NetworkState
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShopDataBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import java.io.IOException
import java.util.concurrent.Executor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response

class ShopsDataSource(
    private val serviceApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val retryExecutor: Executor
) : PageKeyedDataSource<String, HotGood>() {
    /**
     * Sent as the request offset string; it starts at 0 and advances by one only when a full page
     * arrives, so it always equals the last key handed out.
     */
    private var skip = 0 //下一页的起始位置
    private var tag = "paging"

    /**
     * Updated by both initial and later loads, while networkState is only posted from the initial
     * load.
     */
    val initialState = MutableLiveData<NetworkState>()
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Holds at most one pending retry; it is set on I/O failure and cleared whenever the server
     * answers.
     */
    private var retryAction: (() -> Any)? = null

    /**
     * The closure is taken and cleared before it runs, so a second call while the retry is in
     * flight does nothing.
     */
    fun retry() {
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let {
            retryExecutor.execute(RetryRunnable(it))
        }
    }

    private class RetryRunnable(private val action: () -> Any) : Runnable {
        override fun run() {
            action()
        }

    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, HotGood>
    ) {
        //首次加载，执行加载第一页数据的逻辑代码
        Logger.log(tag, "loadInitial->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        // Resetting here makes every initial load, including one started by a retry, request
        // offset "0" again.
        skip = 0
        fetchInitial(callback, params)
    }

    private fun fetchInitial(
        callback: LoadInitialCallback<String, HotGood>,
        params: LoadInitialParams<String>
    ) {
        // The parameters map must hold "page_size" as an Int, or the casts below throw, and that
        // exception escapes because only JSON-syntax and I/O exceptions are caught.
        val request = serviceApi.getMyShopPublish(skip.toString(), parameters)

        initialState.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        try {
            // execute() blocks, so the callback receives the first page before loadInitial
            // returns.
            val response = request.execute()
            if (response.isSuccessful) {
                //请求成功
                val apiResult = response.body()
                val list =
                    apiResult?.data?.goodslist ?: emptyList()
                retryAction = null
                // 判断列表是否为空，来设置 layout 页面的显示
                if (list.isEmpty()) {
                    networkState.postValue(NetworkState.EMPTY)
                    initialState.postValue(NetworkState.EMPTY)
                } else {
                    networkState.postValue(NetworkState.LOADED)
                    initialState.postValue(NetworkState.LOADED)

                    for (home in list) {
                        if (list.isEmpty()) {
                            networkState.postValue(NetworkState.EMPTY)
                            initialState.postValue(NetworkState.EMPTY)
                        }
                    }
                }
                //返回数据
                if (list.size < parameters["page_size"] as Int) {
                    callback.onResult(list, null, null)
                } else if (list.size > parameters["page_size"] as Int) {
                    callback.onResult(list, null, null)
                } else {
                    callback.onResult(list, null, (++skip).toString())
                }
            } else {
                // The error body's "status" overrides the HTTP code and "message" fills the text;
                // a body that is not JSON makes JSONObject throw, and that message is posted
                // instead. The callback is not called on this path, and without an error body
                // nothing is posted at all.
                try {
                    if (response.errorBody() != null) {
                        retryAction = null
                        val string = response.errorBody()!!.string()
                        val jsonObject = JSONObject(string)
                        val error = ServerException()
                        error.code = response.code()
                        if (jsonObject.has("status")) {
                            error.code = jsonObject.getInt("status")
                        }
                        if (jsonObject.has("message")) {
                            error.msg = jsonObject.getString("message")
                        }
                        initialState.postValue(NetworkState.error(error.msg))
                        networkState.postValue(NetworkState.error(error.msg))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    initialState.postValue(NetworkState.error(e.message))
                    networkState.postValue(NetworkState.error(e.message))
                }
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            val data = ArrayList<HotGood>()
            retryAction = null
            if (data.isEmpty()) {
                networkState.postValue(NetworkState.EMPTY)
                initialState.postValue(NetworkState.EMPTY)
            } else {
                networkState.postValue(NetworkState.LOADED)
                initialState.postValue(NetworkState.LOADED)
            }
            //返回数据
            callback.onResult(data, null, null)
        } catch (e: IOException) {
            // Only this branch is retryable; the callback is left uncalled until the retry reruns
            // loadInitial with the same params and callback.
            retryAction = {
                loadInitial(params, callback)
            }
            val error = NetworkState.error(e.message ?: "unknown error")
            initialState.postValue(error)
            networkState.postValue(error)
        }
    }

    /**
     * 加载下一页
     */
    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
        Logger.log(tag, "loadAfter->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        // Only initialState shows loading here; networkState keeps whatever the initial load last
        // set.
        initialState.postValue(NetworkState.LOADING)

        fetchAfter(params, callback)
    }

    private fun fetchAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
        // Enqueued asynchronously with the current skip as offset, and the result is handled by
        // PageCallback.
        serviceApi.getMyShopPublish(skip.toString(), parameters).enqueue(
            PageCallback(this, params, callback)
        )
    }

    /**
     * 加载上一页
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, HotGood>
    ) {
        //只向后分页，不加载上一页
    }

    /**
     * Mutates the data source's skip, retryAction and initialState directly, so it only works with
     * the source that created it.
     */
    class PageCallback(
        private val dataSource: ShopsDataSource,
        private val params: LoadParams<String>,
        private val callback: LoadCallback<String, HotGood>
    ) :
        Callback<ApiResult<ShopDataBean>> {
        override fun onFailure(call: Call<ApiResult<ShopDataBean>>, t: Throwable) {
            // Rerunning loadAfter requests the same offset again, because skip only advances after
            // a full page.
            dataSource.retryAction = {
                dataSource.loadAfter(params, callback)
            }
            dataSource.initialState.postValue(NetworkState.error(t.message ?: "unknown err"))
        }

        override fun onResponse(
            call: Call<ApiResult<ShopDataBean>>,
            response: Response<ApiResult<ShopDataBean>>
        ) {
            if (response.isSuccessful) {
                val apiResult = response.body()
                if (apiResult == null) {
                    // Reached when a 2xx response has no body; the !! relies on the Invocation tag
                    // that Retrofit attaches to requests it builds, which names the service method
                    // in the message.
                    val invocation =
                        (call.request().tag(Invocation::class.java))!!
                    val method = invocation.method()
                    dataSource.retryAction = null
                    dataSource.initialState
                        .postValue(
                            NetworkState.error(
                                "Response from " + method.declaringClass.name + "." + method.name
                                        + " was null but response body type was declared as non-null"
                            )
                        )
                } else {
                    val list =
                        response.body()?.data?.goodslist ?: emptyList()
                    dataSource.retryAction = null

                    // Example: page_size 20 and skip 1; 20 items move skip to 2 and pass key "2",
                    // while any other count passes null and ends appending.
                    if (list.size < dataSource.parameters["page_size"] as Int) {
                        callback.onResult(list, null)
                    } else if (list.size > dataSource.parameters["page_size"] as Int) {
                        callback.onResult(list, null)

                    } else {
                        dataSource.skip = dataSource.skip + 1
                        callback.onResult(list, dataSource.skip.toString())
                    }
                    dataSource.initialState.postValue(NetworkState.LOADED)
                }
            } else if (response.errorBody() != null) {
                try {
                    dataSource.retryAction = null
                    val string = response.errorBody()!!.string()
                    val jsonObject = JSONObject(string)
                    val error = ServerException()
                    error.code = response.code()
                    if (jsonObject.has("status")) {
                        error.code = jsonObject.getInt("status")
                    }
                    if (jsonObject.has("message")) {
                        error.msg = jsonObject.getString("message")
                    }
                    dataSource.initialState.postValue(NetworkState.error(error.msg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    dataSource.initialState.postValue(NetworkState.error(e.message))
                }
            }
        }
    }
}
