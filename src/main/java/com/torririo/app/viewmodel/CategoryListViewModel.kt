/*
 * Loads either the full category tree or a name-filtered one, and publishes the result into the
 * single categoryTree LiveData. Both methods run under launchWithProgress, await the service call,
 * and accept the body only when its JSON status is 0, parsing it with Gson through their
 * TypeToken. Otherwise a ServerException with code 8888 and the server message goes to
 * exceptionLiveData. Because both methods write the same field, whichever request finishes last
 * decides what observers see.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.CategoryItem1
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

class CategoryListViewModel : BaseViewModel() {

    /**
     * This is null after any failed load or search, since each method assigns data?.data
     * unconditionally.
     */
    val categoryTree = MutableLiveData<ArrayList<CategoryItem1>?>()

    /**
     * 获取分类树
     */
    fun loadCategoryTree() {
        launchWithProgress {

            val responseBody = service.categoryTree.await()
            val failure = exceptionLiveData
            var data: ApiResult<ArrayList<CategoryItem1>>? = null
            try {
                val resultText = responseBody.string()
                Logger.debug("parseResponseBody", resultText)

                val jsonObject = JSONObject(resultText)
                val code = jsonObject.getInt("status")

                if (code == 0) {
                    data = Gson().fromJson(resultText, CategoryTreeTypeToken().type)
                } else {
                    failure.value = ServerException(
                        8888, jsonObject.getString("message")
                    )
                    Logger.e(
                        "parseResponseBody", jsonObject.getString("message")
                    )
                }
            } catch (e: Exception) {
                // A malformed body is only printed. Other errors, including a JSONException from a
                // missing status or message, go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failure)
                }
            }
            categoryTree.value = data?.data
        }
    }

    /**
     * 按名称查询分类
     */
    fun searchCategoryTree(searchName: String) {
        launchWithProgress {

            // searchName is passed straight to the service; an empty name is not filtered out
            // here.
            val responseBody = service.searchCategoryTree(searchName).await()
            val failure = exceptionLiveData
            var data: ApiResult<ArrayList<CategoryItem1>>? = null
            try {
                val resultText = responseBody.string()
                Logger.debug("parseResponseBody", resultText)

                val jsonObject = JSONObject(resultText)
                val code = jsonObject.getInt("status")

                if (code == 0) {
                    data = Gson().fromJson(resultText, SearchCategoryTypeToken().type)
                } else {
                    failure.value = ServerException(
                        8888, jsonObject.getString("message")
                    )
                    Logger.e(
                        "parseResponseBody", jsonObject.getString("message")
                    )
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failure)
                }
            }
            // This overwrites the tree set by loadCategoryTree, so restoring the full tree after a
            // search takes another loadCategoryTree call.
            categoryTree.value = data?.data
        }
    }
}
