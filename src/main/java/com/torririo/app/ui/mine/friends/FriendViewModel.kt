/*
 * Holds the friends and fans lists as LiveData, and each loader fills its own list from a separate
 * service call. Both loaders set loadingLiveData to true, await the response in a coroutine, parse
 * it with the matching type token without a toast, and publish only the data field.
 */
package com.torririo.app.ui.mine.friends

import androidx.lifecycle.MutableLiveData
import com.torririo.app.bean.FriendListBean
import com.torririo.app.viewmodel.BaseViewModel
import api.await
import com.torririo.lib_common.bean.ApiResult

class FriendViewModel : BaseViewModel() {


    val friendsData = MutableLiveData<ArrayList<FriendListBean>>()
    // 粉丝列表
    val fansData = MutableLiveData<ArrayList<FriendListBean>>()

    /**
     * 加载我的好友
     */
    fun loadFriends() {
        loadingLiveData.value = true
        launch {
             val responseBody = service.friendList().await()
            // If parsing returns null, the safe call turns that into null, and observers receive
            // null as the list.
            friendsData.value = parseResponseSuspend<ApiResult<ArrayList<FriendListBean>>>(
                responseBody,
                FriendListTypeToken().getType(),
                showToast = false
            )?.data
            loadingLiveData.value = false
        }
    }

    /**
     * 加载我的粉丝
     */
    fun loadFans() {
        loadingLiveData.value = true
        launch {

            val responseBody = service.fansList().await()
            // Fans use FansListTypeToken, which declares the same response shape as the friends
            // list.
            fansData.value = parseResponseSuspend<ApiResult<ArrayList<FriendListBean>>>(
                responseBody,
                FansListTypeToken().getType(),
                showToast = false
            )?.data
            loadingLiveData.value = false
        }
    }
}
