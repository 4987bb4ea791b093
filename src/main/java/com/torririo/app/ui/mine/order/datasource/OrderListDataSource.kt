/*
 * Loads order lists page by page for the paging library, using a page-index string as the key and
 * calling the buyer or shop endpoint depending on type. loadInitial resets mSkip to 0 and makes a
 * blocking request. loadAfter queues an asynchronous request for the key the previous page handed
 * back. Both paths parse the body with parseOrderResponse and report their progress through the
 * initialState and networkState LiveData. Only a network failure (an IOException or onFailure)
 * stores a closure in retryAction, which retry() then runs once on retryExecutor.
 */
package com.torririo.app.ui.mine.order.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderListResultBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.Executor
import app.common.support.EmptyChecker
import app.common.support.Logger
import org.json.JSONObject
import app.home.paging.NetworkState
import app.api.ApiService
import app.order3.OrderType2

class OrderListDataSource constructor(
        /**
         * 业务接口
         */
        private val serviceApi: ApiService,
        /**
         * 接口参数
         */
        private val parameters: HashMap<String, Any>,
        /**
         * 用于重试分页
         */
        private val retryExecutor: Executor,
        /**
         * 加载的类型
         */
        private val type: OrderType2 = OrderType2.ORDER_BUY
) : PageKeyedDataSource<String, OrderListBean>() {

    private var tag = "paging"

    /**
     * mSkip索引 从0开始根据当前页递增
     */
    private var mSkip = 0
    /**
     * 下拉刷新和加载失败的时候需要重试，这里是重试的action
     */
    private var retryAction: (() -> Any?)? = null

    /**
     * 初始化的数据状态
     */
    val initialState = MutableLiveData<NetworkState>()

    /**
     * 加载状态数据 running success failed
     */
    val networkState = MutableLiveData<NetworkState>()

    /**
     * 首次加载数据回调
     */
    override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<String, OrderListBean>
    ) {
        // The log line shows the mSkip left over from the previous load, because it runs before
        // the reset on the next line.
        Logger.debug(tag,"loadInitial->mSkip:$mSkip,count:${params.requestedLoadSize}")

        // Resetting here makes every refresh start again from page 0, so a refresh never continues
        // from the old counter.
        mSkip = 0

        //开始请求网络数据
        requestInitialPage(callback, params)

    }

    private fun requestInitialPage(callback: LoadInitialCallback<String, OrderListBean>, params: LoadInitialParams<String>) {

        // Both endpoints take the same parameters map and the current page index as a string.
        val request = if (type == OrderType2.ORDER_BUY) {
            serviceApi.getOrderList(parameters, mSkip.toString())
        } else {
            serviceApi.getShopOrderList(parameters, mSkip.toString())
        }


        //更新数据状态
        initialState.postValue(NetworkState.RUNNING)
        // postValue is used because this code runs off the main thread.
        networkState.postValue(NetworkState.RUNNING)


        // execute() blocks, which is acceptable here because the paging library calls loadInitial
        // on a background thread.
        try {
            // 同步请求，这里在异步线程中执行
            val response = request.execute()
            if (response.isSuccessful) {
                val rsp = response.body()?.string()
                // Only buyer lists whose order_status is ALLORDER or WAITPAY turn on the item
                // filter in parseOrderResponse. A missing status gives null, so the filter stays
                // off.
                val orderType = parameters["order_status"] as String?
                //  处理数据
                val counter = parseOrderResponse(rsp, type == OrderType2.ORDER_BUY && (orderType == "ALLORDER" || orderType == "WAITPAY"))

                retryAction = null
                // EMPTY is decided from the number of keys before filtering. A page whose entries
                // were all filtered out still reports success.
                if (counter.count == 0) {
                    networkState.postValue(NetworkState.EMPTY)
                    initialState.postValue(NetworkState.EMPTY)
                } else {
                    networkState.postValue(NetworkState.success)
                    initialState.postValue(NetworkState.success)
                }
                // Compares the raw key count with the requested page size in parameters["count"].
                // For example, with count 10, a page of 7 keys passes a null next key and paging
                // stops. A page of 10 keys moves mSkip to 1 and passes the next key "1".
                if (counter.count < parameters["count"] as Int) {
                    callback.onResult(counter.list, null, null)
                } else {
                    mSkip += 1
                    callback.onResult(counter.list, null, mSkip.toString())
                }
            } else if (response.errorBody() != null) {
                retryAction = null
                try {
                    val resut = response.errorBody()!!.string()
                    val json = JSONObject(resut)
                    val ex = ServerException()
                    ex.code = response.code()
                    if (json.has("status")) ex.code = json.getInt("status")
                    if (json.has("message")) ex.msg = json.getString("message")
                    initialState.postValue(NetworkState.failed(ex.msg))
                    networkState.postValue(NetworkState.failed(ex.msg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    initialState.postValue(NetworkState.failed(e.message))
                    networkState.postValue(NetworkState.failed(e.message))
                }

            }
        } catch (ioException: IOException) {
            // Only an IOException keeps a retry. Re-running loadInitial also resets mSkip to 0.
            retryAction = { loadInitial(params, callback) }
            val error = NetworkState.failed(ioException.message ?: "unknown error")
            initialState.postValue(error)
            networkState.postValue(error)
        } catch (e: Exception) {
            // This catches a ServerException from parseOrderResponse or any other parse error, and
            // sets no retry.
            retryAction = null
            initialState.postValue(NetworkState.failed(e.message))
            networkState.postValue(NetworkState.failed(e.message))
        }


    }

    /**
     * Gson reads data as a LinkedHashMap keyed by id, so entries keep the server's order. An entry
     * is kept if it has master_data, has an empty master_id, or showItem is false. The returned
     * count is the key count before filtering. A non-zero result code throws a ServerException.
     */
    private fun parseOrderResponse(rsp: String?, showItem: Boolean): OrderListResultBean {
        if (rsp == null) throw   NullPointerException("商品数据为空")

        val data = ArrayList<OrderListBean>()
        val result: ApiResult<LinkedHashMap<String, OrderListBean>> =
                Gson().fromJson(rsp, OrderListTypeToken().type)
        if (result.code == 0) {

            val idMaps: Set<String?>? = result.data?.keys
            result.data?.values?.forEachIndexed { _, orderListBean ->
                if (orderListBean.master_data != null || EmptyChecker.isEmptyText(orderListBean.master_id) || !showItem){
                    data.add(orderListBean)
                }
            }

            //返回结果
            return OrderListResultBean(count = result.data?.keys?.size ?: 0, list = data)
        } else {
            throw  ServerException(result.code, result.message)
        }

    }

    /**
     * The subclass captures the full generic type so Gson can rebuild the nested map.
     */
    class OrderListTypeToken : TypeToken<ApiResult<LinkedHashMap<String, OrderListBean>>>() {

    }

    /**
     * loadInitial always passes null as the previous key, so there is never an earlier page to
     * request.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, OrderListBean>) {
        // Unimplemented
    }


    /**
     * 加载更多
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, OrderListBean>) {
        Logger.debug(tag,"loadAfter->mSkip:$mSkip,count:${params.requestedLoadSize}")
        // Paged loads report only through initialState. networkState keeps whatever value the
        // initial load left.
        initialState.postValue(NetworkState.RUNNING)
        requestNextPage(params, callback)
    }

    /**
     * params.key is the next-page string produced by the page before.
     */
    private fun requestNextPage(params: LoadParams<String>, callback: LoadCallback<String, OrderListBean>) {
        val request = if (type == OrderType2.ORDER_BUY) {
            serviceApi.getOrderList(parameters, params.key)
        } else {
            serviceApi.getShopOrderList(parameters, params.key)
        }
        // The request runs asynchronously, and its result arrives in LoadAfterCallback.
        request.enqueue(LoadAfterCallback(params, callback))
    }


    /**
     * 重试加载数据
     */
    fun retry() {
        // retryAction is cleared before the action is queued, so a second retry() call cannot run
        // it twice. A failing action sets itself again.
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let {
            retryExecutor.execute(RetryTask(it))
        }
    }

    /**
     * Wraps the stored closure so that the executor can run it.
     */
    class RetryTask(
            val action: () -> Any?
    ) : Runnable {
        override fun run() {
            action.invoke()
        }
    }

    /**
     * It is an inner class so it can update mSkip, retryAction and initialState on the enclosing
     * data source.
     */
    private inner class LoadAfterCallback(
            private val params: LoadParams<String>,
            private val callback: LoadCallback<String, OrderListBean>
    ) : Callback<ResponseBody> {


        /**
         * The retry closure re-runs loadAfter with the same key and callback.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // loadAfter重试加载数据的实现
            retryAction = { loadAfter(params, callback) }
            // 更新数据状态，Failed
            initialState.postValue(NetworkState.failed(t.message ?: "unknown err"))
        }

        override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
        ) {
            if (response.isSuccessful) {
                val data = response.body()
                if (data == null) {
                    // Retrofit attaches an Invocation tag to the requests it builds, and the tag
                    // is used here to name the interface method in the failure text.
                    val invocation = call.request().tag(Invocation::class.java)!!
                    val method = invocation.method()
                    retryAction = null
                    initialState.postValue(
                            NetworkState.failed(
                                    "Response from " + method.declaringClass.name + "." +
                                            method.name + " was null but response body type was declared as non-null"
                            )
                    )
                } else {
                    // The body stream is read once as a string.
                    val rsp = response.body()?.string()
                    val orderType = parameters["order_status"] as String?
                    val counter = try {
                        // On a parse failure, the catch posts failed and returns without calling
                        // the callback, so no next key is given.
                        parseOrderResponse(rsp, type == OrderType2.ORDER_BUY && (orderType == "ALLORDER" || orderType == "WAITPAY"))
                    } catch (e: Exception) {
                        retryAction = null
                        initialState.postValue(NetworkState.failed(e.message))
                        return
                    }
                    retryAction = null
                    if (counter.count < parameters["count"] as Int) {
                        callback.onResult(counter.list, null)
                    } else {

                        // The next key comes from the shared mSkip counter, not from params.key.
                        // For example, if the initial load leaves mSkip at 1, a full page for key
                        // "1" moves it to 2 and passes "2".
                        callback.onResult(counter.list, (++mSkip).toString())
                    }
                    initialState.postValue(NetworkState.success)
                }
            } else if (response.errorBody() != null) {
                // Handles the error body the same way as requestInitialPage, but reports only to
                // initialState.
                retryAction = null
                try {
                    val resut = response.errorBody()!!.string()
                    val json = JSONObject(resut)
                    val ex = ServerException()
                    ex.code = response.code()
                    if (json.has("status")) ex.code = json.getInt("status")
                    if (json.has("message")) ex.msg = json.getString("message")
                    initialState.postValue(NetworkState.failed(ex.msg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    initialState.postValue(NetworkState.failed(e.message))
                }

            }
        }
    }

}
