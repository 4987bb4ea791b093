/*
 * Loads the signed-in user's comments, replies, likes and counts for the evaluation details screen
 * and publishes them through LiveData. Comments, replies and likes all come from one "mycomment"
 * endpoint, picked by a "type" parameter. Each such request reads the raw body, checks the
 * "status" field, and lets Gson decode the whole envelope only when it is 0. Items are tagged with
 * a local type before they are posted. For type 3 likes, each group's inner list is sorted newest
 * first and the newest entry's fields are copied onto the group. The two count loaders use the
 * base class's parseResponseSuspend instead of the manual parsing.
 */
package com.torririo.app.ui.evaluation_details

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.bean.EvaluationReplyListData
import com.torririo.app.bean.EvaluationZanListData
import com.torririo.app.bean.IntDataBean
import com.torririo.app.bean.MyCommentLikesBean
import com.torririo.app.bean.MyCommentLikesItemBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject

class MyCommentViewModel : BaseViewModel() {
    /**
     * Filled by loadComments from the type 0 request, with every item's type set to 0;
     * parseReplyList also writes here.
     */
    val commentList: MutableLiveData<ArrayList<EvaluationListBean>> = MutableLiveData()

    /**
     * Filled from the type 2 request, with each item's type set to 1.
     */
    val replyList: MutableLiveData<ArrayList<EvaluationListBean>> = MutableLiveData()
    /**
     * Filled by loadLikes(1) in the order the zanlist map yields its values, without sorting.
     */
    val likeBeanList: MutableLiveData<ArrayList<MyCommentLikesBean>> = MutableLiveData()
    /**
     * Filled by loadLikes(3); each bean carries summary fields copied from its newest inner item.
     */
    val sortedLikeBeanList: MutableLiveData<ArrayList<MyCommentLikesBean>> = MutableLiveData()

    /**
     * These subclasses capture generic types so Gson can decode parameterized classes, and each
     * one is used at a single call site.
     */
    private class ReplyResultTypeToken : TypeToken<ApiResult<EvaluationReplyListData>>()
    private class ReplyResultTypeToken2 : TypeToken<ApiResult<EvaluationReplyListData>>()
    private class LikesMapTypeToken : TypeToken<LinkedTreeMap<String, MyCommentLikesBean>>()
    /** Type for commentList (evaluation list) */
    private class CommentListTypeToken : TypeToken<ArrayList<EvaluationListBean>>()
    /** Type for comment count (IntDataBean) */
    private class CountTypeToken : TypeToken<IntDataBean>()
    /** Type for comment count (IntDataBean) */
    private class CountTypeToken2 : TypeToken<IntDataBean>()
    private class ZanResultTypeToken : TypeToken<ApiResult<EvaluationZanListData>>()
    private class ZanResultTypeToken2 : TypeToken<ApiResult<EvaluationZanListData>>()

    /**
     * Set by loadCommentCountTwo from commentCount("2"); it is null when parsing yields nothing
     * and goes back to 0 three seconds later.
     */
    val likeCount : MutableLiveData<Int?> = MutableLiveData()
    /**
     * Set by loadCommentCountOne from commentCount("1"); it is null when parsing yields nothing.
     */
    val commentCount : MutableLiveData<Int?> = MutableLiveData()


   /**
    * Runs two requests one after the other inside a single progress coroutine, so the replies
    * request starts only after the comments result has been handled.
    */
   fun loadComments(){
           launchWithProgress {
               val response = apiService.post("index.php/Api/goods/mycomment/",mapOf("type" to 0)).await()
               val failureLiveData = exceptionLiveData
               var result: ApiResult<EvaluationReplyListData>? = null
               try {
                   val jsonString = response.string()
                   Logger.d("parseResponseBody", jsonString)
                   val jsonObject = JSONObject(jsonString)
                   // A missing or non-integer "status" throws JSONException, which the catch below
                   // passes to handleError.
                   val code = jsonObject.getInt("status")
                   // On a non-zero status this first request only logs the server message and
                   // posts nothing to the failure LiveData, so result stays null.
                   if (code == 0) {
                       result = Gson().fromJson(jsonString, ReplyResultTypeToken().type)
                   } else {
                       Logger.e("parseResponseBody", jsonObject.getString("message"))
                   }
               } catch (e: Exception) {
                   // A Gson syntax error is only printed and other exceptions go to handleError;
                   // in both cases result stays null.
                   if (e is JsonSyntaxException) e.printStackTrace() else handleError(e, failureLiveData)
               }
               // also returns the same list after tagging its items in place. A null list leaves
               // commentList untouched, so observers keep the previous value.
               val comments = result?.data?.replyList.also { res ->
                   res?.forEach {
                       it.type = 0
                   }
               }
               if (comments != null) commentList.value = comments

               // The same endpoint with type 2 returns replies in the same envelope shape.
               val response2 = apiService.post("index.php/Api/goods/mycomment/",mapOf("type" to 2)).await()
               val failureLiveData2 = exceptionLiveData
               var result2: ApiResult<EvaluationReplyListData>? = null
               try {
                   val jsonString = response2.string()
                   Logger.d("parseResponseBody", jsonString)
                   val jsonObject = JSONObject(jsonString)
                   val code = jsonObject.getInt("status")
                   if (code == 0) {
                       result2 = Gson().fromJson(jsonString, ReplyResultTypeToken2().type)
                   } else {
                       // A non-zero status reports a ServerException that carries the server's
                       // message, then logs it.
                       failureLiveData2.value = ServerException(8888,jsonObject.getString("message"))
                       Logger.e("parseResponseBody", jsonObject.getString("message"))
                   }
               } catch (e: Exception) {
                   if (e is JsonSyntaxException) e.printStackTrace() else handleError(e, failureLiveData2)
               }

               val replyList2 = result2?.data?.replyList.also { res ->
                   res?.forEach {
                       // Tagging with 1 sets these items apart from the type 0 comments, although
                       // both share EvaluationListBean.
                       it.type = 1
                   }
               }
               if (replyList2 != null) replyList.value = replyList2


           }
    }

    /** Orders items by add_time, newest first. */
    class AddTimeComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped on purpose, so larger times sort first. For times "200" and
         * "500", comparing the 200 item with the 500 item gives compareValues(500, 200) > 0, which
         * places 500 ahead. Non-numeric times count as 0 and sort last. T must be
         * MyCommentLikesItemBean, or the cast throws.
         */
        override fun compare(o1: T, o2: T): Int {
            val add_time1 = (o2 as MyCommentLikesItemBean).add_time.toLongOrNull() ?: 0L
            val add_time2 = (o1 as MyCommentLikesItemBean).add_time.toLongOrNull() ?: 0L

            return compareValues(add_time1, add_time2)
        }
    }

    /**
     * Decodes the "replyList" array into a new list that replaces commentList. Only JSONException
     * is caught, and it leaves commentList unchanged.
     */
    private fun parseReplyList(jsonObject: JSONObject){
        try {
            val replyJsonArray = jsonObject.getJSONArray("replyList")
            val gson = Gson()
            // Parse the JSON array into a list of EvaluationListBean
            val replyList: ArrayList<EvaluationListBean> = gson.fromJson(replyJsonArray.toString(), CommentListTypeToken().type)

            commentList.value = replyList

        } catch (e: JSONException) {
            // Handle JSON parsing errors
            e.printStackTrace()
        }
    }

    /**
     * Reads the "zanlist" object as a string-keyed map and posts its values as a fresh list; a
     * missing key throws JSONException, which is printed.
     */
    private fun parseLikesFromJson(jsonObject: JSONObject) {
        try {
            val zanListJsonObject = jsonObject.getJSONObject("zanlist")

            val gson = Gson()

            // Use Gson to parse the inner zanlist JsonObject into the Map
            val zanLikeBeanList: LinkedTreeMap<String,MyCommentLikesBean> =
                gson.fromJson(zanListJsonObject.toString(), LikesMapTypeToken().type)

            val list : ArrayList<MyCommentLikesBean> = ArrayList()
            zanLikeBeanList.values.forEach { it ->
                Logger.d("likes",it)
                list.add(it)
            }
            likeBeanList.value = list

        } catch (e: JSONException) {
            // Handle JSON parsing errors
            e.printStackTrace()
        }
    }



    /**
     * Only types 1 and 3 issue a request; any other value launches the progress coroutine and does
     * nothing.
     */
    fun loadLikes(type : Int){
        launchWithProgress {
            if (type == 1){
                val mlist = ArrayList<MyCommentLikesBean>()

                val response = apiService.post("index.php/Api/goods/mycomment/",mapOf("type" to type)).await()
                val failureLiveData = exceptionLiveData
                var datas: ApiResult<EvaluationZanListData>? = null
                try {
                    val jsonString = response.string()
                    Logger.d("parseResponseBody", jsonString)
                    val jsonObject = JSONObject(jsonString)
                    val code = jsonObject.getInt("status")
                    if (code == 0) {
                        datas = Gson().fromJson(jsonString, ZanResultTypeToken().type)
                    } else {
                        failureLiveData.value = ServerException(8888,jsonObject.getString("message"))
                        Logger.e("parseResponseBody", jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    if (e is JsonSyntaxException) e.printStackTrace() else handleError(e, failureLiveData)
                }
                // zanlist is keyed by string, so only its values are kept, and each bean's type is
                // overwritten in place.
                val likesList = datas?.data?.zanlist
                likesList?.values?.forEach {
                    val item = it.apply {
                        this.type = type
                    }
                    mlist.add(item)
                }

                // Posted even when the request failed, so a failure replaces earlier data with an
                // empty list.
                likeBeanList.value = mlist
            }else if(type == 3){
                val mlist = ArrayList<MyCommentLikesBean>()

                val response = apiService.post("index.php/Api/goods/mycomment/",mapOf("type" to type)).await()
                val failureLiveData = exceptionLiveData
                var datas: ApiResult<EvaluationZanListData>? = null
                try {
                    val jsonString = response.string()
                    Logger.d("parseResponseBody", jsonString)
                    val jsonObject = JSONObject(jsonString)
                    val code = jsonObject.getInt("status")
                    if (code == 0) {
                        datas = Gson().fromJson(jsonString, ZanResultTypeToken2().type)
                    } else {
                        failureLiveData.value = ServerException(8888,jsonObject.getString("message"))
                        Logger.e("parseResponseBody", jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    if (e is JsonSyntaxException) e.printStackTrace() else handleError(e, failureLiveData)
                }
                val likesList = datas?.data?.zanlist
                likesList?.values?.forEach {
                    val item = it.apply {
                        this.type = type
                    }
                    // Sorting each group's items newest first puts the latest liker at the head.
                    // For items timed "300" and "500", the "500" item's fields are copied.
                    val sortedList = item.list?.sortedWith(AddTimeComparator<MyCommentLikesItemBean>())
                    // A null or empty list skips this block.
                    sortedList?.firstOrNull()?.let {
                        // A null head_pic becomes an empty string; the other fields are copied as
                        // they are, so they can overwrite values the server sent on the bean.
                        item.first_header_pic = it.head_pic ?: ""
                        item.first_username = it.nickname
                        item.user_id = it.user_id
                        item.moments_id = it.moments_id
                        item.comment_id = it.comment_id
                        item.add_time = it.add_time
                        // The first image URL is used only when img is non-empty, and a null URL
                        // becomes an empty string.
                        if ((item.img?.size ?: 0) > 0){
                            item.dynamicImg = item.img?.get(0)?.image_url ?: ""
                        }
                    }


                    mlist.add(item)
                }

                // As with type 1, a failed request posts an empty list here.
                sortedLikeBeanList.value = mlist
            }
        }


    }

    /**
     * 获取评论条数，3 秒后重置为 0。
     */
    fun loadCommentCountTwo() {
        // Uses plain launch, so no progress indicator is shown and parse failures raise no toast.
        launch  {
            val response = apiService.commentCount("2").await()
            val bean: IntDataBean? = parseResponseSuspend(
                responseBody = response,
                classOfT = CountTypeToken().type,
                showToast = false
            )
            likeCount.value = bean?.data
            // The 3000 ms wait runs in the coroutine, so the reset to 0 happens even if the
            // fetched value was null; each call schedules its own reset.
            delay(3000)
            likeCount.value = 0
        }
    }

    /**
     * 获取评论条数。
     */
    fun loadCommentCountOne() {
        // Like loadCommentCountTwo but with "1", publishing to commentCount and never resetting
        // it.
        launch {
            val response = apiService.commentCount("1").await()
            val bean: IntDataBean? = parseResponseSuspend(
                responseBody = response,
                classOfT = CountTypeToken2().type,
                showToast = false
            )
            commentCount.value = bean?.data
        }
    }


}
