/*
 * Loads the data shown on a user-profile screen from `apiService` and publishes each result to its
 * own `MutableLiveData` field for observers. Each `load*` method starts an independent coroutine
 * through `launch` or `launchCoroutine`, awaits its request, parses the body and assigns the
 * field, so the methods can be called in any order. The suspend `fetch*` helpers wrap single count
 * requests, return null when parsing yields nothing, and are combined by `loadCounts`. The nested
 * `TypeToken` subclasses supply the full generic types that `parseResponseSuspend` needs.
 */
package com.torririo.app.ui.mine

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ApplyCorpInfoBean
import com.torririo.app.bean.IntDataBean
import com.torririo.app.bean.InviteNubBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.MarketShopInfoDataBean
import com.torririo.app.bean.NavigationBean
import com.torririo.app.bean.NavigationItemBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.bean.Topbg
import com.torririo.app.bean.UserBean
import com.torririo.app.bean.VersionBean
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import kotlinx.coroutines.delay
import org.json.JSONObject

class MineViewModel : BaseViewModel() {
    val userData = MutableLiveData<UserBean>()
    val marketShopInfo = MutableLiveData<MarketShopInfoBean>()
    val flag = MutableLiveData<Boolean>()
    val appVersion = MutableLiveData<VersionBean>()
    val sellOrderCount = MutableLiveData<Int>()
    val inviteCount = MutableLiveData<Int?>()
    val commentCount = MutableLiveData<Int?>()
    val totalCount = MutableLiveData<Int?>()
    val bottomNavItems = MutableLiveData<List<NavigationItemBean>>()
    val topBackgrounds = MutableLiveData<List<Topbg>>()
    val corpInfo = MutableLiveData<ApplyCorpInfoBean?>()
    val shopInfo = MutableLiveData<ShopsInfoBean?>()

    /**
     * With the default `true`, waits 2000 ms before requesting the "android" version; pass false
     * to query at once.
     */
    fun loadAppVersion(delay: Boolean = true) {
        launch {
            if (delay) {
                // 延迟 2 秒
                delay(2000)
            }
            val bean = unwrapResult(apiService.version("android").await())
            appVersion.value = bean
        }
    }

    fun loadMarketShopInfo(userId: String) {
        launch {
            val responseBody = apiService.getMarketShopInfo(userId).await()
            // The body text is read once and kept, because a response body can be consumed only
            // once, and it is needed both for the status check and for Gson.
            val responseBodyString = responseBody.string()
            val jsonObject = JSONObject(responseBodyString)
            val status = jsonObject.getInt("status")
            // Only a status of 0 is parsed into the bean; any other status still publishes an empty
            // bean, so observers always get a value.
            if (status == 0) {
                val bean = Gson().fromJson(responseBodyString, MarketShopInfoDataBean::class.java).data
                marketShopInfo.value = bean
            } else {
                marketShopInfo.value = MarketShopInfoBean()
                Logger.e("marketInfo", jsonObject.getString("message"))
            }
        }
    }

    fun loadShopInfo() {
        launch {
            val responseBody = apiService.getUrl("index.php/api/shop/save/", mapOf()).await()
            val result = parseResponseSuspend<ApiResult<ShopsInfoBean>>(responseBody, ShopsInfoTypeToken().type, false)
            // A missing result or a null `data` falls back to an empty bean, so `shopInfo`
            // receives a non-null value after every completed load.
            shopInfo.value = result?.data ?: ShopsInfoBean()
        }
    }

    fun loadUserData() {
        launch {
            val bean = unwrapResult(apiService.userData().await())
            userData.value = bean
            // Copies the same bean into the app-wide `UserBeanLiveData` singleton so observers
            // outside this view model see the refreshed user.
            UserBeanLiveData.getInstance().value = userData.value
        }
    }

    fun loadCounts() {
        launch {
            // The two requests run one after the other, not in parallel, so the invite request
            // starts only after the sell-order count has returned.
            val sellOrder = fetchSellOrderCount()
            val inviteNum = fetchInviteNub()

            // 一次性赋值给 UI
            sellOrderCount.value = sellOrder?.data
            inviteCount.value = inviteNum?.count

            // 处理总数
            totalCount.value = if (sellOrder != null) {
                sellOrder.data + (inviteNum?.count ?: 0)
            } else {
                null
            }
        }
    }

    fun loadCommentCount() {
        launch {
            val commentCountBean = fetchCommentCount()
            commentCount.value = commentCountBean?.data
        }
    }

    /**
     * Parses the body straight into `IntDataBean`, with no `ApiResult` wrapper, unlike
     * `fetchInviteNub`.
     */
    suspend fun fetchSellOrderCount(): IntDataBean? {
        val responseBody = apiService.sellOrderSize().await()
        return parseResponseSuspend<IntDataBean>(responseBody, SellOrderCountTypeToken().type, false)
    }

    suspend fun fetchInviteNub(): InviteNubBean? {
        val responseBody = apiService.inviteList().await()
        val result = parseResponseSuspend<ApiResult<InviteNubBean>>(responseBody, InviteNubTypeToken().type, false)
        return result?.data
    }

    suspend fun fetchCommentCount(): IntDataBean? {
        val responseBody = apiService.commentCount("0").await()
        return parseResponseSuspend<IntDataBean>(responseBody, CommentCountTypeToken().type, false)
    }

    fun loadCorpInfo(userId: String) {
        launchCoroutine({
            val responseBody = apiService.getCorpinfo(userId).await()
            val result = parseResponseSuspend<ApiResult<ApplyCorpInfoBean>>(responseBody, ApplyCorpInfoTypeToken().type, false)
            // Unlike the shop-info load, there is no fallback here: a missing result sets
            // `corpInfo` to null.
            corpInfo.value = result?.data
        }, true)
    }

    fun loadNavigation() {
        launch {
            val responseBody = apiService.navBottom().await()
            val result = parseResponseSuspend<ApiResult<NavigationBean>>(responseBody, NavigationTypeToken().type, true)
            val navigationBean = result?.data
            // Both fields come from the same response, so a failed parse sets both to null
            // together.
            bottomNavItems.value = navigationBean?.bottom
            topBackgrounds.value = navigationBean?.topbg
        }
    }

    /**
     * Subclassing `TypeToken` keeps the generic arguments, such as the type inside `ApiResult`, at
     * runtime, so Gson can build the nested types.
     */
    class CommentCountTypeToken : TypeToken<IntDataBean?>()

    class ApplyCorpInfoTypeToken : TypeToken<ApiResult<ApplyCorpInfoBean?>?>()

    class NavigationTypeToken : TypeToken<ApiResult<NavigationBean?>?>()

    class ShopsInfoTypeToken : TypeToken<ApiResult<ShopsInfoBean?>?>()

    class InviteNubTypeToken : TypeToken<ApiResult<InviteNubBean?>?>()

    class SellOrderCountTypeToken : TypeToken<IntDataBean?>()
}
