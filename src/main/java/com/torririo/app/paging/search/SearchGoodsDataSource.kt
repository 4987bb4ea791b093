/*
 * Pages search results from serviceApi.searchV31 and merges each response into one list of
 * SearchNewItemBean rows, with shop rows before goods rows. loadInitial sends a blocking request
 * on the paging thread. loadAfter enqueues an asynchronous request whose ResultCallback writes
 * back into this source's skip, retryAction and afterState. Both paths post running, success,
 * empty or failed states to LiveData observers, and initialState tracks only the first page. The
 * page key is skip as a string, a page with fewer than 20 goods ends paging, and retry() re-runs
 * the last load that failed at transport level on retryExecutor.
 */
package com.torririo.app.paging.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.home.paging.NetworkState
import com.torririo.app.bean.Ad
import com.torririo.app.bean.SearchNewBean
import com.torririo.app.bean.SearchNewItemBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executor

/**
 * 搜索结果（店铺 + 商品）的分页数据源，以页码字符串作为 key
 */
class SearchGoodsDataSource  constructor(
    private val serviceApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val retryExecutor: Executor):
    PageKeyedDataSource<String, SearchNewItemBean>() {

    val ads = MutableLiveData<List<Ad>?>()
    /**
     * Page counter: loadInitial resets it to 0 and each full page (20 or more goods) increments
     * it, and its string form becomes the next key. For example, a first page with 20 goods sets
     * it to 1, so the next key is "1".
     */
    private var skip = 0
    private var TAG:String = "paging"
    /**
     * Holds the load to repeat. It is set only when no response arrives (an IOException or
     * onFailure) and cleared whenever a response comes back.
     */
    private var retryAction: (() -> Any)? = null
    val afterState = MutableLiveData<NetworkState>()
    val initialState = MutableLiveData<NetworkState>()
    /**
     * Wraps the stored lambda so it can be handed to the Executor.
     */
    class RetryRunnable(private val function: () -> Any) : Runnable {
        override fun run() {
            function()
        }
    }
    /**
     * Clears the action before scheduling it, so a second call cannot run the same load twice. If
     * the repeated load fails again, it stores a fresh action. When nothing is stored, this does
     * nothing.
     */
    fun retry() {
        val prevRetry = retryAction
        retryAction = null
        if (prevRetry != null) {
            retryExecutor.execute(RetryRunnable(prevRetry))
        }
    }
    override fun loadInitial(params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, SearchNewItemBean>) {
        Logger.d(TAG,
            "loadInitial->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        // Resetting here makes a reloaded source start from key "0". The log line above shows the
        // value left from the previous run.
        skip = 0;
        requestInitial(callback,params)
    }

    private fun requestInitial(callback: LoadInitialCallback<String, SearchNewItemBean>,
                               params: LoadInitialParams<String>){
        val request = serviceApi.searchV31(skip.toString(),parameters)
        // afterState is also set to running, so an observer of the footer state sees the first
        // load too.
        afterState.postValue(NetworkState.running)
        initialState.postValue(NetworkState.running)
        try {
            // This is a blocking call on the paging fetch thread. Only IOException, and below an
            // error body that isn't JSON, is caught here; other exceptions propagate out of loadInitial.
            val response = request.execute()
            if (response.isSuccessful){
                val result = response.body()
                // Shops are added before goods. A shop row holds only shopBean, a goods row only goodsBean.
                val list = ArrayList<SearchNewItemBean>()
                result?.data?.let {
                    it.shoplist?.forEach {
                        list.add(SearchNewItemBean(null,it))
                    }
                }
                result?.data?.let {
                    it.goodslist?.forEach {
                        list.add(SearchNewItemBean(it,null))
                    }
                }
                // A received response is not retryable; only transport failures leave an action
                // behind.
                retryAction = null
                // Emptiness is judged on the merged list, so a result that has only shops still
                // counts as success.
                if (EmptyChecker.isEmptyCollection(list)){
                    initialState.postValue(NetworkState.empty)
                    afterState.postValue(NetworkState.empty)
                }else{
                    initialState.postValue(NetworkState.success)
                    afterState.postValue(NetworkState.success)
                }
                // 商品不足 20 条时视为没有下一页
                var goodslistSize = 0
                result?.data?.let {
                    goodslistSize = it.goodslist?.size ?: 0
                }
                // Only goods count toward the threshold. For example, 5 shops and 20 goods give 25
                // rows, skip becomes 1 and the next key is "1". With 19 goods the next key is null
                // and loadAfter is never called.
                if (goodslistSize < 20){
                    // The previous key is always null, matching the empty loadBefore.
                    callback.onResult(list,null,null)
                }else{
                    skip ++
                    callback.onResult(list,null,skip.toString())
                }

            }else{
                // The HTTP code is the default and is replaced by a "status" field when one
                // exists. A "message" field supplies the text. If errorBody is null, no state is
                // posted and the callback is not called.
                response.errorBody()?.let {
                    retryAction = null
                    val resut = it.string()
                    try {
                        val jsonObject = JSONObject(resut)
                        val exception  = ServerException()

                        exception.code = response.code()
                        if (jsonObject.has("status")) {
                            exception.code = jsonObject.getInt("status")
                        }
                        if (jsonObject.has("message")) {
                            exception.msg = jsonObject.getString("message")
                        }
                        // Only msg reaches observers; the code is not passed on.
                        afterState.postValue(NetworkState.failed(exception.msg))
                        initialState.postValue(NetworkState.failed(exception.msg))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        afterState.postValue(NetworkState.failed(e.message))
                        initialState.postValue(NetworkState.failed(e.message))
                    }
                }
            }

        }catch ( ioException:IOException){
            // A retry re-enters loadInitial, which resets skip to 0 and reuses the same callback.
            retryAction = {loadInitial(params,callback)}
            val error = NetworkState.failed(ioException.message ?: "unknown error")
            afterState.postValue(error)
            initialState.postValue(error)
        }
    }

    /**
     * Posts running and returns at once, and the result arrives later in ResultCallback.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, SearchNewItemBean>) {
        Logger.d(TAG, "loadAfter->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        afterState.postValue(NetworkState.running)
        requestAfter(params,callback)
    }

    private fun requestAfter(params:LoadParams<String>, callback:LoadCallback<String, SearchNewItemBean>){
         // params.key is the string passed as the next key by the previous onResult.
         serviceApi.searchV31(params.key,parameters).enqueue(ResultCallback(this,params, callback))
    }

    /**
     * Never fills anything, because every onResult passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, SearchNewItemBean>) {
    }
    /**
     * Retrofit callback bound to one loadAfter call, holding its params and callback. It changes
     * the outer source's state through outer.
     */
    class ResultCallback(private val outer:SearchGoodsDataSource,
                         private val params:LoadParams<String>,private val callback:LoadCallback<String, SearchNewItemBean>):Callback<ApiResult<SearchNewBean>>{

        override fun onFailure(call: Call<ApiResult<SearchNewBean>>,
                               t: Throwable) {
            // A retry calls loadAfter again with the same key, which posts running and enqueues a
            // new request.
            outer.retryAction = {outer.loadAfter(params,callback)}
            outer.afterState.postValue(NetworkState.failed(t.message ?: "unknown err"))
        }

        override fun onResponse(call: Call<ApiResult<SearchNewBean>>,
                                response: Response<ApiResult<SearchNewBean>>) {
            if (response.isSuccessful){
                val apiResult = response.body()
                if (apiResult !=null){
                    val result = response.body()
                    val list = ArrayList<SearchNewItemBean>()
                    result?.data?.let {
                       it.shoplist?.forEach {
                           list.add(SearchNewItemBean(null,it))
                       }
                    }
                    result?.data?.let {
                        it.goodslist?.forEach {
                            list.add(SearchNewItemBean(it,null))
                        }
                    }
                    outer.retryAction = null
                    var goodslistSize = 0
                    result?.data?.let {
                        goodslistSize = it.goodslist?.size ?: 0
                    }
                    if (goodslistSize < 20){
                        callback.onResult(list,null)
                    }else{
                        // The next key comes from the shared counter, not from params.key. For
                        // example, after key "1" returns 20 goods, skip becomes 2 and the next key
                        // is "2".
                        outer.skip ++
                        callback.onResult(list,outer.skip.toString())
                    }
                    outer.afterState.postValue(NetworkState.success)
                }else{
                    // For a successful response with no body, this reads the Invocation tag
                    // Retrofit attaches to the request to name the interface class and method in
                    // the message.
                    val service = call.request().tag(Invocation::class.java)
                    val method = service!!.method()
                    outer.retryAction = null
                    outer.afterState.postValue(NetworkState.failed("Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null"))
                }
            }else{
                response.errorBody()?.let {
                    try {
                        outer.retryAction = null
                        val resut = it.string()
                        val jsonObject = JSONObject(resut)
                        val exception  = ServerException()

                        exception.code = response.code()
                        if (jsonObject.has("status")) {
                            exception.code = jsonObject.getInt("status")
                        }
                        if (jsonObject.has("message")) {
                            exception.msg = jsonObject.getString("message")
                        }
                        outer.afterState.postValue(NetworkState.failed(exception.msg))
                    }catch (e:Exception){
                        e.printStackTrace()
                        outer.afterState.postValue(NetworkState.failed(e.message))
                    }

                }
            }
        }
    }
}
