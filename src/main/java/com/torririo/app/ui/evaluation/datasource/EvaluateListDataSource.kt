/*
 * Loads evaluation pages for the Paging library, keyed by a page index held as a string in skip.
 * loadInitial resets skip and fetches page 0 synchronously; loadAfter fetches the next page with
 * enqueue; both pick the endpoint by type. Progress and failures go to the initialState and
 * networkState LiveData. A network failure stores retryAction, so retry() can rerun that load on
 * retryExecutor. A page of at least 20 items can advance skip and yield a next key; a shorter page
 * ends loading.
 */
package com.torririo.app.ui.evaluation.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.EvaluationBean
import com.torririo.app.bean.EvaluationListBean
import com.torririo.lib_common.net.ServerException
import app.evaluation.EvaluationType
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import org.json.JSONObject
import org.json.JSONException
import app.home.paging.NetworkState
import app.common.support.Logger
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor

class EvaluateListDataSource(
    private val serviceApi:ApiService,
    private val parameters:HashMap<String, Any>,
    private val retryExecutor: Executor,
    private val type: EvaluationType
) : PageKeyedDataSource<String, EvaluationListBean>() {
    private val TAG = "paging"
    /**
     * Holds the last failed load, set only on network failures or an unreadable next page; server
     * errors clear it, so retry() then does nothing.
     */
    private var retryAction: (() -> Any?)? = null

    /**
     * loadFirstPage posts to both state LiveData, but loadNextPage posts only to initialState.
     */
    val initialState=MutableLiveData<NetworkState>()
    val networkState=MutableLiveData<NetworkState>()
    /**
     * Zero-based page index sent to the server; the next key handed to the paging library is
     * always this value after incrementing.
     */
    private var skip = 0

    fun retry() {
        // Taking and clearing the action before running it means a second retry() call before the
        // first finishes finds null and does not start a duplicate load.
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let { retry ->
            retryExecutor.execute {
                retry.invoke()
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, EvaluationListBean>
    ) {
        // Logs skip before the reset, so it shows the index reached by the previous source state.
        Logger.log(TAG, "loadInitial->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        // Every initial load restarts at page 0, including one rerun through retry().
        skip = 0

        loadFirstPage(callback, params)
    }

    private fun loadFirstPage(
        callback: LoadInitialCallback<String, EvaluationListBean>,
        params: LoadInitialParams<String>
    ){
        // Stays null on every early return; past the try block it is non-null, because a success
        // with no list is replaced by an empty one.
        var headerListBean: MutableList<EvaluationListBean>?=null
        var count:Int?=null
        // PRIMARY_TYPE uses evaluationList. Every other type uses getGoodsSecondComments.
        val request= if (type== EvaluationType.PRIMARY_TYPE){
            serviceApi.evaluationList(parameters, skip.toString())
        }else{
            serviceApi.getGoodsSecondComments(parameters, skip.toString())
        }
        // postValue is used because this runs off the main thread, on whatever thread the paging
        // library or retryExecutor calls loadInitial from.
        initialState.postValue(NetworkState.running)
        networkState.postValue(NetworkState.running)
        try {
            // execute() blocks until the response arrives, so the callback below is always called
            // before this method returns on the success path.
            val response = request.execute()
            if (response.isSuccessful) {
                // The body stream can be read only once, so the string is kept and parsed both as
                // JSONObject and with Gson.
                val resutJson=response.body()?.string()
                val detailBeanType = object : TypeToken<EvaluationBean>() {}.type
                var jsonObject= JSONObject(resutJson)
                val respStatus=jsonObject.getInt("status")
                // A status of 0 in the body marks success even when HTTP succeeded; any other
                // value is a server error.
                if(respStatus==0){
                    val data=Gson().fromJson<EvaluationBean>(resutJson,EvaluationBean::class.java)
                    headerListBean = data?.data?.list
                    count = data?.data?.count
                    if (null != headerListBean && null != count) {
                        for (bean in headerListBean) {
                            // Copies the server's total count onto each item, so any item can
                            // report the full list size.
                            bean.total_size = count// 设置一个总数量
                        }
                    }
                    if (null == headerListBean) {
                        headerListBean = ArrayList()
                    }
                }else{
                    // Server errors post the body's message and return without calling the
                    // callback, leaving the list unloaded.
                    val serverException= ServerException()
                    if (jsonObject.has("status")){
                        serverException.code=jsonObject.getInt("status")
                    }
                    if (jsonObject.has("message")){
                        serverException.msg=jsonObject.getString("message")
                    }
                    initialState.postValue(NetworkState.failed(serverException.msg))
                    networkState.postValue(NetworkState.failed(serverException.msg))
                    return
                }

            } else {
                if (response.errorBody()==null){
                    return
                }
                retryAction =null
                try {
                    val oOutErr = response.errorBody()!!
                    val resut = oOutErr.string()
                    var jsonObject=JSONObject(resut)
                    val serverException= ServerException()
                    // The HTTP code is the default; the body's status replaces it, so HTTP 500
                    // with {"status":3} gives code 3.
                    serverException.code=response.code()
                    if (jsonObject.has("status")){
                        serverException.code=jsonObject.getInt("status")
                    }
                    if (jsonObject.has("message")){
                        serverException.msg=jsonObject.getString("message")
                    }
                    initialState.postValue(NetworkState.failed(serverException.msg))
                    networkState.postValue(NetworkState.failed(serverException.msg))
                    return
                }catch (ex:Exception){
                    ex.printStackTrace()
                    initialState.postValue(NetworkState.failed(ex.message))
                    networkState.postValue(NetworkState.failed(ex.message))
                    return
                }
            }

        } catch (ioException: IOException) {
            // Only network I/O failures are retryable; rerunning loadInitial with the same
            // callback restarts from page 0.
            retryAction = { loadInitial(params, callback) }
            val error = NetworkState.failed(
                ioException.message ?: "unknown error"
            )
            initialState.postValue(error)
            networkState.postValue(error)
            return
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
            initialState.postValue(NetworkState.failed(jsonException.message))
            networkState.postValue(NetworkState.failed(jsonException.message))
            return
        }

        retryAction = null
        // An empty first page posts empty instead of success, so the UI can show an empty view.
        if (headerListBean.isNullOrEmpty())
        {
            networkState.postValue(NetworkState.empty)
            initialState.postValue(NetworkState.empty)
        }
        else
        {
            networkState.postValue(NetworkState.success)
            initialState.postValue(NetworkState.success)
        }

        // Pre-increment makes the next key 1 after page 0; when page_size is 5, or fewer than 20
        // items come back, the null next key stops further loadAfter calls.
        if (headerListBean!!.size >= 20&&parameters.get("page_size")!=5) {
            callback.onResult(headerListBean!!, null, (++skip).toString())
        } else {
            callback.onResult(headerListBean!!, null, null)
        }

    }
    /**
     * Returns the parsed object only when the body's status is 0; a non-zero status throws
     * ServerException, which is caught here along with parse errors, so every failure becomes
     * null.
     */
    private fun <T> parseJson(json:String?, type: Type):T?{
     try {
         var jsonObject=JSONObject(json)
         val jsonStatus=jsonObject.getInt("status")
         if(jsonStatus!=0){
             throw ServerException(code= jsonStatus,msg=jsonObject.getString("message"))
         }
         return Gson().fromJson<T>(json,type)
     }catch (exception: Exception) {
         exception.printStackTrace()
    }
        return null

    }
    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, EvaluationListBean>
    ) {
        Logger.log(TAG, "loadAfter->mSkip:" + skip + ",count:" + params.requestedLoadSize)
        // loadAfter progress uses initialState as well, so one observer sees both first and later
        // loads.
        initialState.postValue(NetworkState.running)
        loadNextPage(params, callback)
    }

    private fun loadNextPage(
        params: LoadParams<String>,
        callback: LoadCallback<String, EvaluationListBean>
    ) {
         // The request uses skip, not params.key; both hold the same number because skip is
         // advanced only when a next key is issued.
         val request= if (type== EvaluationType.PRIMARY_TYPE){
             serviceApi.evaluationList(parameters, skip.toString())
        }else{
             serviceApi.getGoodsSecondComments(parameters, skip.toString())
        }
        request.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Retrying reruns loadAfter with the original params and callback, which requests
                // the same skip page again.
                retryAction = { loadAfter(params, callback) }
                val error = NetworkState.failed(t.message?:"unknown err")
                initialState.postValue(error)
            }
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {

                    val responseBody = response.body()
                    if (responseBody != null) {
                        val resut = response.body()?.string()
                        val beanType = object : TypeToken<EvaluationBean>() {}.type
                        // Each parseJson call parses the body independently; a null list covers
                        // both a non-zero status and unparsable JSON.
                        val headerListBean:MutableList<EvaluationListBean>?=parseJson<EvaluationBean>(resut, beanType)?.data?.list
                        var count:Int?=parseJson<EvaluationBean>(resut, beanType)?.data?.count
                        if (headerListBean!=null){
                            if (null != count) {
                                for (bean in headerListBean) {
                                    bean.total_size = count// 设置一个总数量
                                }
                            }
                            retryAction =null
                            // Fewer than 20 items marks the last page, so no next key is given;
                            // otherwise skip moves on, e.g. from 1 to 2, and "2" becomes the next
                            // key.
                            if (headerListBean.size < 20) {
                                callback.onResult(headerListBean, null)
                            } else {
                                skip += 1
                                callback.onResult(headerListBean,skip.toString())
                            }
                            initialState.postValue(NetworkState.success)
                        } else {
                            retryAction = { loadAfter(params, callback) }
                            initialState.postValue(NetworkState.failed("unknown err"))
                        }
                    }
                    else {
                        // Retrofit tags each request with an Invocation, which gives the service
                        // method named in the failure message.
                        val invocation =call.request().tag(Invocation::class.java)
                        val method=invocation!!.method()
                        retryAction =null
                        initialState.postValue(NetworkState.failed(
                            "Response from ${method.declaringClass.name}.${method.name} was null" +
                                    " but response body type was declared as non-null"
                        ))
                    }
                } else {
                    if (response.errorBody()==null){
                        return
                    }

                    retryAction =null
                    try {
                        val oOutErr = response.errorBody()!!
                        val resut = oOutErr.string()
                        var jsonObject=JSONObject(resut)
                        val serverException= ServerException()
                        // Same code and message rules as the initial load's error body, but only
                        // initialState is updated.
                        serverException.code=response.code()
                        if (jsonObject.has("status")){
                            serverException.code=jsonObject.getInt("status")
                        }
                        if (jsonObject.has("message")){
                            serverException.msg=jsonObject.getString("message")
                        }
                        initialState.postValue(NetworkState.failed(serverException.msg))
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        initialState.postValue(NetworkState.failed(ex.message))
                    }
                }
            }
        })
    }


    /**
     * The initial result always passes null as the previous key, so the paging library never calls
     * this.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, EvaluationListBean>
    ) {
    }

}
