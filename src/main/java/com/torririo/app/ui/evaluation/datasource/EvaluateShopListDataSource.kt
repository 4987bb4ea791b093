/*
 * Pages shop or second-level evaluations from the server for the Paging library, using as page key
 * a page counter held in skip and sent as a string. loadInitial resets skip and fetches page zero
 * synchronously, while loadAfter fetches later pages asynchronously. Both pick the endpoint from
 * type, parse the body into EvaluationBean, stamp the reported count on every item and post
 * progress to the LiveData fields. A network failure stores a closure that retry() later runs on
 * retryExecutor, and every other outcome clears it.
 */
package com.torririo.app.ui.evaluation.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.Logger
import app.evaluation.EvaluationType
import app.home.paging.NetworkState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.EvaluationBean
import com.torririo.app.bean.EvaluationListBean
import com.torririo.lib_common.net.ServerException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * 店铺评价
 * 列表->二级列表
 */
class EvaluateShopListDataSource(
        private val serviceApi: ApiService,
        private val parameters: HashMap<String, Any>,
        private val retryExecutor: Executor,
        private val type: EvaluationType
) : PageKeyedDataSource<String, EvaluationListBean>() {

    /**
     * Index of the next page to request; it goes up by one after each full page and is shared by
     * both load paths, which read it rather than the key the Paging library passes in.
     */
    private var skip: Int = 0
    /**
     * Re-runs the last load that failed with an I/O error; it is null after any other outcome, so
     * retry() then does nothing.
     */
    private var retryAction: (() -> Any?)? = null
    /**
     * networkState tracks every load, while initialState is posted only by the first-page load, so
     * a screen can tell the first-page state apart from the state of later pages.
     */
    val networkState = MutableLiveData<NetworkState>()
    val initialState = MutableLiveData<NetworkState>()

    private var logTag = "paging"

    /**
     * Takes the pending action and clears the field before running it, so each failure is retried
     * at most once even if retry() is called repeatedly; the action runs on retryExecutor, which
     * matters because the initial load executes its call synchronously.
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

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, EvaluationListBean>) {

        Logger.debug(logTag, "loadInitial->mSkip:${skip},count:${params.requestedLoadSize}")
        skip = 0
        requestInitial(callback, params)
    }

    /**
     * 请求初始化数据
     */
    private fun requestInitial(callback: LoadInitialCallback<String, EvaluationListBean>, params: LoadInitialParams<String>) {
        // PRIMARY_TYPE reads shop comments; any other type reads second-level comments, both with
        // the same parameters and the current page.
        var call = if (type == EvaluationType.PRIMARY_TYPE) serviceApi.getShopComments(parameters, skip.toString()) else serviceApi.getGoodsSecondComments(parameters, skip.toString())
        networkState.postValue(NetworkState.running)
        initialState.postValue(NetworkState.running)
        try {
            // execute() blocks the current thread; an IOException goes to the catch below and sets
            // up a retry.
            val response = call.execute()
            if (response.isSuccessful) {
                var resultBody = response.body()
                // A response body can be read as a string only once, so the text is kept here and
                // parsed from this value.
                val toString = resultBody?.string()
                val type = object : TypeToken<EvaluationBean>() {}.type
                val bildBody = parseBody<EvaluationBean>(toString, type)
                val listData = bildBody?.data?.list
                val total = bildBody?.data?.count
                // A null list means parseBody rejected the body through a parse error or a
                // non-zero status; that case falls to the run block and is reported as an invalid
                // response.
                listData?.let { list ->
                    total?.let { number ->
                        list.forEach {
                            // Every item carries the server's overall count in total_size; when
                            // count is absent the items keep their existing value.
                            it.total_size = number
                        }
                    }
                    retryAction = null
                    if (list.isEmpty()) {
                        networkState.postValue(NetworkState.empty)
                        initialState.postValue(NetworkState.empty)
                    } else {
                        networkState.postValue(NetworkState.success)
                        initialState.postValue(NetworkState.success)
                    }
                    // Fewer than 20 items marks the last page, as does a page_size entry equal to
                    // the Int 5, and then no next key is given. Example: 20 items with skip 0
                    // raise skip to 1 and pass "1" as the next key, so loadAfter asks for page 1.
                    if (listData.size < 20 || parameters["page_size"] == 5) {
                        callback.onResult(list, null, null)
                    } else {
                        skip += 1
                        callback.onResult(list, null, skip.toString())
                    }
                } ?: run {
                    retryAction = null
                    initialState.postValue(NetworkState.failed("invalid response"))
                    networkState.postValue(NetworkState.failed("invalid response"))
                }


            } else {
                // For HTTP errors the code starts as the HTTP status and is replaced by the JSON
                // status field if present, and message becomes the failure text; a non-JSON error
                // body throws inside the try and that exception's message is posted instead.
                val result = response.errorBody()
                result?.let {
                    retryAction = null
                    try {
                        val resut = it.string()
                        val jsonObject = JSONObject(resut)
                        val serverException = ServerException()
                        serverException.code = response.code()

                        if (jsonObject.has("status")) {
                            serverException.code = jsonObject.getInt("status")
                        }
                        if (jsonObject.has("message")) {
                            serverException.msg = jsonObject.getString("message")
                        }
                        initialState.postValue(NetworkState.failed(serverException.msg))
                        networkState.postValue(NetworkState.failed(serverException.msg))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        initialState.postValue(NetworkState.failed(e.message))
                        networkState.postValue(NetworkState.failed(e.message))
                    }
                }

            }
        } catch (ioException: IOException) {
            // Only I/O failures are retryable; the retry re-enters loadInitial, which resets skip
            // to 0 again.
            retryAction = { loadInitial(params, callback) }
            var state = NetworkState.failed(ioException.message ?: "unknown error")
            initialState.postValue(state)
            networkState.postValue(state)
        }

    }

    /**
     * 包含业务错误
     */
    private fun <T> parseBody(body: String?, type: Type): T? {
        // Returns the parsed bean only when the JSON status field is 0; a non-zero status logs the
        // server message and yields null, and any parse failure, including a null body or a
        // missing status, is caught and also yields null.
        try {
            val jsonObject = JSONObject(body)
            if (jsonObject.getInt("status") == 0) {
                return Gson().fromJson<T>(body, type)
            } else {
                Logger.error("parseResponseBody", jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Not reached, because the first page always passes null as the previous key.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, EvaluationListBean>) {
        //ignored
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, EvaluationListBean>) {
        Logger.debug(logTag, "loadAfter->mSkip:${skip},count:${params.requestedLoadSize}")
        // Only networkState is set to running here; initialState keeps the first page's result.
        networkState.postValue(NetworkState.running)
        requestAfter(params, callback)
    }

    /**
     * 请求加载更多数据
     */
    private fun requestAfter(params: LoadParams<String>, callback: LoadCallback<String, EvaluationListBean>) {
        // Reads the shared skip field, not params.key; the two match because skip is raised just
        // before each next key is handed out.
        var request = if (type == EvaluationType.PRIMARY_TYPE) serviceApi.getShopComments(parameters, skip.toString()) else serviceApi.getGoodsSecondComments(parameters, skip.toString())
        request.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Keeps the same params and callback, so retry() asks for the same page again.
                retryAction = { loadAfter(params, callback) }
                networkState.postValue(NetworkState.failed(t.message ?: "unknown err"))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // Retrofit tags each request with an Invocation, used here to name the
                        // service method in the error text.
                        val invocation = call.request().tag(Invocation::class.java)
                        val method = invocation!!.method()
                        retryAction = null
                        networkState.postValue(
                                NetworkState.failed(
                                        "Response from " +
                                                method.declaringClass.name +
                                                "." +
                                                method.name +
                                                " was null but response body type was declared as non-null"
                                )
                        )
                    } else {
                        val toString = response.body()?.string()
                        val type = object : TypeToken<EvaluationBean>() {}.type
                        val bildBody = parseBody<EvaluationBean>(toString, type)
                        val listData = bildBody?.data?.list
                        //获取总数
                        val total = parseBody<EvaluationBean>(toString, type)?.data?.count
                        listData?.let { list ->
                            total?.let {all->
                                listData.forEach {
                                    it.total_size = all
                                }
                            }
                            retryAction = null
                            // Same rule as the first page but without the page_size check: fewer
                            // than 20 items ends paging with a null next key.
                            if (list.size < 20) {
                                callback.onResult(list, null)
                            } else {
                                skip += 1
                                callback.onResult(list, skip.toString())
                            }
                            networkState.postValue(NetworkState.success)
                        } ?: run {
                            retryAction = null
                            networkState.postValue(NetworkState.failed("invalid response"))
                        }
                    }

                } else {
                    // Error bodies are handled as in requestInitial, except that only networkState
                    // is updated.
                    val result = response.errorBody()
                    result?.let {
                        retryAction = null
                        try {
                            val resut = it.string()
                            val jsonObject = JSONObject(resut)
                            val serverException = ServerException()
                            serverException.code = response.code()

                            if (jsonObject.has("status")) {
                                serverException.code = jsonObject.getInt("status")
                            }
                            if (jsonObject.has("message")) {
                                serverException.msg = jsonObject.getString("message")
                            }
                            networkState.postValue(NetworkState.failed(serverException.msg))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            networkState.postValue(NetworkState.failed(e.message))
                        }
                    }
                }
            }
        })
    }
}
