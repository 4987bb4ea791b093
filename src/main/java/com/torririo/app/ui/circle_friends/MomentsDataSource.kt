/*
 * Supplies a paged feed of moments to the Paging library, choosing the logged-in or index endpoint
 * on each request and flattening every moment into display rows. loadInitial fetches the first
 * page synchronously and loadAfter fetches later pages with enqueue. Both use the shared skip
 * counter as the page index: it is reset to 0 for the first page and incremented after each full
 * page. Progress and errors are posted to initialState and networkState, and a failed request can
 * store a retry closure that retryLast runs on retryExecutor.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiService
import app.common.support.Logger
import app.home.paging.NetworkState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.MomentsBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject

/**
 * parameters is sent with every request alongside skip, and it must map "page_size" to an Int
 * because both success paths cast it.
 */
class MomentsDataSource(private val serviceApi: ApiService, private val parameters: HashMap<String, Any>, private val retryExecutor: Executor) :
    PageKeyedDataSource<String, MomentsBean>() {
    private var tag = "MomentsDataSource"
    private  var skip: Int = 0
    /**
     * Holds the load that last failed with an exception, or null when there is nothing to replay.
     */
    private var retry: (() -> Any)? = null
    /**
     * initialState receives states from both loads, while networkState receives only first-page
     * states and later-page server status errors.
     */
    val initialState  = MutableLiveData<NetworkState>()
    val networkState = MutableLiveData<NetworkState>()
    fun retryLast() {
        val prevRetry = retry
        // Cleared before running, so a second retryLast call cannot replay the same load twice; if
        // the replay fails, it stores a new retry.
        retry = null
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, MomentsBean>) {
        Logger.log(tag,"loadInitial->mSkip:$skip,count:${params.requestedLoadSize}")
        // The first page is always requested at index 0, including when retry replays loadInitial.
        skip = 0
        requestInitial(callback,params)
    }

    private fun requestInitial(callback: LoadInitialCallback<String, MomentsBean>, params: LoadInitialParams<String>) {
        val call = if (LoginInfoLiveData.isLoggedIn()) serviceApi.getMomentList(skip.toString(),parameters) else serviceApi.getIndexMomentList(skip.toString(),parameters)
        initialState.postValue(NetworkState.RUNNING)
        networkState.postValue(NetworkState.RUNNING)
        try {
            // The blocking call means callback.onResult runs before loadInitial returns.
            val response = call.execute()
            if (response.isSuccessful) {
                val body = response.body() ?.string()
                val momentList = parseMoments(body)
                retry = null
                // An empty page is still handed to the callback, with no next key, after EMPTY is
                // posted.
                if (momentList.isEmpty()) {
                    networkState.postValue(NetworkState.EMPTY)
                    initialState.postValue(NetworkState.EMPTY)
                }else {
                    networkState.postValue(NetworkState.LOADED)
                    initialState.postValue(NetworkState.LOADED)
                }
                // The flattened row count is compared here, not the moment count: with page_size
                // 10, 4 rows end paging, while 12 rows make skip 1 and the next key "1".
                if (momentList.size < (parameters["page_size"] as Int)) {
                    callback.onResult(momentList, null, null)
                }else {
                    callback.onResult(momentList, null, (++skip).toString())
                }
            }else {
                // HTTP errors are not retried; a thrown exception stores a retry.
                if (response.errorBody() != null) {
                    retry = null
                    try {
                        // A JSON "status" overrides the HTTP code and "message" becomes the
                        // failure text; an error body that is not JSON posts the parser's message
                        // instead.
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
                        initialState.postValue(NetworkState.failed(exception.msg))
                        networkState.postValue(NetworkState.failed(exception.msg))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        initialState.postValue(NetworkState.failed(e.message))
                        networkState.postValue(NetworkState.failed(e.message))
                    }
                }

            }
        }catch (e:IOException){
            // Replaying loadInitial resets skip, so the retry requests page 0 again.
            retry = {
                loadInitial(params, callback)
            }
            val error = NetworkState.failed(e.message ?: "unknown error")
            initialState.postValue(error)
            networkState.postValue(error)
        }catch (e: Exception){
            // Exceptions thrown by parseMoments land here, such as a null body, a non-zero status
            // or malformed JSON, so those failures are also retryable.
            retry = {
                loadInitial(params, callback)
            }
            val error = NetworkState.failed(e.message ?: "unknown error")
            initialState.postValue(error)
            networkState.postValue(error)
        }
    }


    /**
     * Gson needs a TypeToken subclass to keep the ArrayList<MomentsBean> type argument at runtime.
     */
    private class InitialResultListType : TypeToken<ApiResult<ArrayList<MomentsBean>>>()
    private class ResultListType : TypeToken<ApiResult<ArrayList<MomentsBean>>>()

    /**
     * Turns the response into display rows. A null body, a non-zero status or a malformed body
     * throws out of this method.
     */
    private fun parseMoments(body: String?): List<MomentsBean> {
        if (body == null) {
            throw NullPointerException("MomentsList为空")
        }
        val arrayList = ArrayList<MomentsBean>()
        try {
            val json = JSONObject(body)
            val msg = json.getString("message")
            val status = json.getInt("status")
            // The status is checked before Gson mapping, so a server error surfaces as
            // ServerException(status, msg).
            if (status != 0) {
                throw ServerException(status, msg)
            }
            val momentList = Gson().fromJson<ApiResult<ArrayList<MomentsBean>>>(body, InitialResultListType().type)
            // Each moment is followed by one row per comment (type 1) and a closing row (type 2)
            momentList?.data?.forEach { bean ->
                bean.type = 0
                arrayList.add(bean)
                bean.comment?.forEach { comment ->
                    val mb = MomentsBean(type = 1)
                    // For example, a moment with 2 comments yields 4 rows: the moment (type 0),
                    // two comment rows (type 1) each carrying its moments_id, and one closing row.
                    mb.moments_id = bean.moments_id
                    mb.comment = arrayListOf(comment)
                    arrayList.add(mb)
                }
                // The closing row sets only type and carries no data from the moment.
                val mb = MomentsBean(type = 2)
                arrayList.add(mb)
            }

        }catch (e: JSONException){
            e.printStackTrace()
            throw e
        }catch (e:Exception){
            e.printStackTrace()
            throw e
        }

        return arrayList

    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, MomentsBean>) {
        Logger.log(tag,"loadAfter->mSkip:$skip,count:${params.requestedLoadSize}")
        // Only initialState is marked running for later pages.
        initialState.postValue(NetworkState.RUNNING)
        requestAfter(params, callback)


    }

    private fun requestAfter(params: LoadParams<String>, callback: LoadCallback<String, MomentsBean>) {
        // params.key is not read; skip already equals the key handed out with the previous full
        // page.
        val call = if (LoginInfoLiveData.isLoggedIn()) serviceApi.getMomentList(skip.toString(),parameters) else serviceApi.getIndexMomentList(skip.toString(),parameters)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    Logger.log("parseResponseBody",body)
                    // The status is read here first, and parseMoments then checks it again on the
                    // same body.
                    val json = JSONObject(body)
                    val status = json.getInt("status")
                    if (status == 0){
                        retry = null
                        // Later pages are flattened into the same comment and closing rows as
                        // the first page.
                        val response = Gson().fromJson<ApiResult<ArrayList<MomentsBean>>>(body, ResultListType().type)
                        val resultList = parseMoments(body)
                        retry = null
                        initialState.postValue(NetworkState.LOADED)
                        if (resultList.size < (parameters["page_size"] as Int)) {
                            callback.onResult(resultList, null)
                        }else {
                            // skip is incremented before the key string is built, so the next key
                            // and skip stay equal.
                            skip++
                            callback.onResult(resultList, skip.toString())
                        }
                    }else {
                        // A non-zero status with HTTP success is treated as final and stores no
                        // retry.
                        retry = null
                        val exception = ServerException()
                        exception.code = response.code()
                        if (json.has("status")) {
                            exception.code = json.getInt("status")
                        }
                        if (json.has("message")) {
                            exception.msg = json.getString("message")
                        }
                        val msg = exception.msg
                        initialState.postValue(NetworkState.failed(msg))
                        networkState.postValue(NetworkState.failed(msg))
                    }
                }else {
                    // Only initialState receives HTTP errors for later pages, and a missing error
                    // body posts no state.
                    if (response.errorBody() != null) {
                        retry = null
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
                            initialState.postValue(NetworkState.failed(exception.msg))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            initialState.postValue(NetworkState.failed(e.message))
                        }
                    }

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network failures store a retry that reruns loadAfter with the same params and
                // callback; skip is unchanged, so the same page is requested.
                retry = {
                    loadAfter(params, callback)
                }
                initialState.postValue(NetworkState.failed(t.message ?: "unknown err"))
            }
        })
    }

    /**
     * The initial result always passes a null previous key, so there are no earlier pages to load.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, MomentsBean>) {

    }

}
