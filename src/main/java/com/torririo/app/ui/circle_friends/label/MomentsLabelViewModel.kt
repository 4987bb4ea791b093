/*
 * Holds the moments label list and the chosen label for observers, filling both from service calls
 * run in coroutines; selectOrAddLabel searches before it creates, so an existing name is reused
 * rather than added twice.
 */
package com.torririo.app.ui.circle_friends.label

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class MomentsLabelViewModel : BaseViewModel() {

    /**
     * Both loadLabels and searchLabels overwrite this list, so whichever finishes last decides its
     * contents; a null result or null data sets it to null.
     */
    val labelList = MutableLiveData<ArrayList<MomentsLabelBean>>()
    val selectedLabel = MutableLiveData<MomentsLabelBean>()

    fun loadLabels() {
        launchWithProgress({
            val response = service.momentsLabelList().await()

            val result = parseResponseBody<ApiResult<ArrayList<MomentsLabelBean>>>(response, exceptionLiveData)
            labelList.value = result?.data
        })
    }

    fun searchLabels(name: String) {
        // Uses launch, unlike the other two methods, which use launchWithProgress.
        launch({
            val response = service.momentsLabelSearch(name).await()
            val result = parseResponseBody<ApiResult<ArrayList<MomentsLabelBean>>>(response, exceptionLiveData)
            labelList.value = result?.data
        })
    }

    fun selectOrAddLabel(name: String) {
        launchWithProgress({
            // 1. 先搜索标签，避免重复
            val searchResponse = service.momentsLabelSearch(name).await()
            val searchResult = parseResponseBody<ApiResult<ArrayList<MomentsLabelBean>>>(
                searchResponse,
                exceptionLiveData
            )
            // Only an exact tag_name match counts; if searching "tag" returns only "tags", a new
            // label is created.
            val existingLabel = searchResult?.data?.firstOrNull { it.tag_name == name }

            if (existingLabel != null) {
                // 2. 已有：直接选用
                selectedLabel.value = existingLabel
                // Returning here keeps the add request from being sent for a label that already
                // exists.
                return@launchWithProgress
            }

            // 3. 没有：调用添加接口
            val response = service.momentsAddLabel(name).await()
            val result = parseResponseBody<ApiResult<MomentsLabelBean>>(response, exceptionLiveData)

            // If the result or its data is null, observers of selectedLabel receive null.
            selectedLabel.value = result?.data  // 把创建成功的标签返回去
        })
    }

}
