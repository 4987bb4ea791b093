/*
 * Holds the shop screen's state as LiveData that the UI observes. Paged goods flow from
 * homeParameter: each value asks the repository for a listing, and three switchMaps expose that
 * listing's paged list, network state and refresh state. The other calls (shop info, collections,
 * category goods, invitations, background upload) each start a coroutine through BaseViewModel
 * helpers and post their outcome to a matching LiveData or to the toast. The raw-body loaders
 * check the JSON "status" before mapping, so a non-zero status gives no data instead of a
 * half-filled bean.
 */
package com.torririo.app.ui.category

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.home.paging.NetworkState
import app.shops.listing.ShopsListing
import app.shops.listing.ShopsListingProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.CategoryGoodsBean
import com.torririo.app.bean.HomeParameter
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.IntDataBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShopsCollectListBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import http.InputStreamRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShopsViewModel(private val repository: ShopsListingProvider) : BaseViewModel() {
    val homeParameter = MutableLiveData<HomeParameter>()

    val saveSuccess = MutableLiveData<Boolean>()
    val collectSuccess = MutableLiveData<Boolean>()
    val deleteCollectSuccess = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()
    val inputDialogShowing = MutableLiveData<Boolean>()
    val shopInfo = MutableLiveData<ShopsInfoBean>()
    val categoryGoods = MutableLiveData<CategoryGoodsBean>()
    val shopCollectList = MutableLiveData<List<ShopsCollectListBean>>()
    val backgroundUri = MutableLiveData<Uri>()
    val serverError = MutableLiveData<ServerException>()

    val networkError = MutableLiveData<ServerException>()

    /**
     * Every new homeParameter builds a fresh listing with page 0 and the parameter's map. As with
     * any LiveData transformation, this runs only while one of the public streams below is
     * observed, so homeGoods.value stays null until then.
     */
    private val homeGoods: LiveData<ShopsListing<HotGood>> = Transformations.map(homeParameter) {
        repository.getShopGoods(0, it.map)
    }

    /**
     * switchMap drops the previous listing's sources, so observers only ever see the newest
     * listing's pages and states.
     */
    val pagedGoods: LiveData<PagedList<HotGood>> = Transformations.switchMap(homeGoods) {
        it.pagedList
    }

    val networkState: LiveData<NetworkState> = Transformations.switchMap(homeGoods) {
        it.networkState
    }

    val refreshState: LiveData<NetworkState> = Transformations.switchMap(homeGoods) {
        it.refreshState
    }

    /**
     * Writes page_size into the caller's own map before wrapping it. If the streams are observed,
     * setting the value synchronously rebuilds homeGoods, so the refresh() call below acts on the
     * new listing.
     */
    fun requestGoods(map: HashMap<String, Any>) {
        map["page_size"] = 200
        homeParameter.value = HomeParameter(map)
        refresh()
    }

    /**
     * refresh and retry come from the listing; both are skipped while no listing
     * exists yet.
     */
    fun refreshListing() {
        homeGoods.value?.refresh?.invoke()
    }

    /**
     * Calls the listing's retry callback, not its refresh callback.
     */
    fun refresh() {
        homeGoods.value?.retry?.invoke()
    }

    fun submitWater(goodId: String) {
        launch {
            val bean = service.water(goodId).await()
            // The server message is shown whatever the status. A null bean shows nothing.
            bean?.let {
                if (it.status == 0) {

                    toastLiveData.value = it.message

                } else {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun loadShopInfo(userId: String) {
        launch {

            val responseBody = service.shopInfo(userId).await()

            // Reads the body as text once and checks "status" with JSONObject before Gson maps it.
            // A non-zero status is only logged and yields null.
            val apiResult: ApiResult<ShopsInfoBean>? = try {
                val responseBodyStr = responseBody.string()

                Logger.debug("parseResponseBody", responseBodyStr)
                val jsonObject = JSONObject(responseBodyStr)

                val status = jsonObject.getInt("status")
                if (status == 0) {
                    Gson().fromJson<ApiResult<ShopsInfoBean>>(
                        responseBodyStr,
                        object : TypeToken<ApiResult<ShopsInfoBean>>() {}.type
                    )
                } else {
                    Logger.error("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (t: Exception) {
                // Gson mapping errors are only printed. Anything else, such as a missing "status"
                // key or a read failure, is reported through handleError into serverError.
                if (t is JsonSyntaxException) {
                    t.printStackTrace()
                } else {
                    handleError(t, serverError)
                }
                null
            }

            // Observers get null on any failure path, not the previous shop info.
            shopInfo.value = apiResult?.data
        }
    }

    fun loadShopCollectList() {
        launch {
            shopCollectList.value = unwrapResult(service.shopCollectList().await())
        }
    }

    /**
     * 收藏店铺
     */
    fun collectShop(userId: String?, msg: String? = null) {
        launchWithProgress {
            val result = service.shopCollect(userId).await()

            // A non-empty msg from the caller replaces the server message in the toast.
            if (EmptyChecker.isEmptyText(msg)) {
                toastLiveData.value = result.message
            } else {
                toastLiveData.value = msg
            }

            // Posted on every completed call, so observers also receive false when the status is
            // non-zero.
            collectSuccess.value = result.status == 0
        }
    }

    /**
     * 取消收藏店铺
     */
    fun cancelCollectShop(userId: String?) {
        launchWithProgress {
            val result = service.delShopCollect(userId).await()
            toastLiveData.value = result.message

            // Set to true only when status is 0. Any other status posts false after the toast.
            deleteCollectSuccess.value = result.status == 0
        }

    }

    /**
     * 确认邀请站长
     * @param invite 邀请码
     */
    fun acceptInvite(invite: String) {
        // Set on the calling thread before the coroutine starts, and cleared only after the
        // response has been parsed and its message toasted.
        loadingLiveData.value = true
        launch {
            val invitation = service.inviteUser(invite).await()
            val result = parseResponseSuspend<NoDataDefaultBean>(
                invitation,
                object : TypeToken<NoDataDefaultBean>() {}.type
            )
            toastLiveData.value = result?.message
            loadingLiveData.value = false
        }
    }

    fun loadCategoryGoods(map: HashMap<String, Any>) {

        launchWithFailure(
            block = {
                // 已登录与未登录分别请求不同的接口
                val responseBody = if (LoginInfoLiveData.isLoggedIn()) {
                    service.categoods(map).await()
                } else {
                    service.categoodsNoLogin(map).await()
                }

                val exception = exceptionLiveData
                val apiResult: ApiResult<CategoryGoodsBean>? = try {
                    val responseBodyStr = responseBody.string()

                    Logger.debug("parseResponseBody", responseBodyStr)
                    val jsonObject = JSONObject(responseBodyStr)

                    val status = jsonObject.getInt("status")
                    if (status == 0) {
                        Gson().fromJson<ApiResult<CategoryGoodsBean>>(
                            responseBodyStr,
                            object : TypeToken<ApiResult<CategoryGoodsBean>>() {}.type
                        )
                    } else {
                        // 状态码非 0 时上报服务端返回的错误信息
                        exception.value = ServerException(8888, jsonObject.getString("message"))

                        Logger.error("parseResponseBody", jsonObject.getString("message"))
                        null
                    }
                } catch (t: Exception) {
                    if (t is JsonSyntaxException) {
                        t.printStackTrace()
                    } else {
                        // Non-Gson failures, such as a missing "status" key or a read error, go to
                        // exceptionLiveData, not to networkError.
                        handleError(t, exception)
                    }
                    null
                }

                categoryGoods.value = apiResult?.data ?: CategoryGoodsBean()
            }, loadingNeeded = false, failure = networkError
        )
    }

    /**
     * 上传店铺背景图片
     */
    fun uploadShopBackground(userId: String?, uri: Uri) {
        launchWithProgress {
            // A null userId sends no user_id form field.
            val shopIdPart = userId?.let { MultipartBody.Part.createFormData("user_id", it) }

            // If the content resolver returns no stream, nothing is uploaded and no result is
            // posted.
            Utils.getApp().contentResolver.openInputStream(uri)?.run {
                val body = InputStreamRequestBody.create("application/octet-stream".toMediaType(), this)
                // The file name is the current local time in the yyyyMMdd-HHmmss pattern with
                // ".png" appended, whatever the real image type.
                val timeStamp = "${SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date())}.png"

                val part = MultipartBody.Part.createFormData("backimg", timeStamp, body)

                // This local service, created with a second argument of true, shadows the shared
                // one for this upload only.
                val service = ApiClient.createService(ApiService::class.java, true)
                val responseBody = service.shopBackground(listOf(shopIdPart, part)).await()

                val result: IntDataBean? = parseResponseSuspend(
                    responseBody = responseBody,
                    classOfT = IntDataBean::class.java
                )

                result?.also {
                    if (it.status == 0) {
                        // The picked local uri is published, not anything the server returns, and
                        // only when status is 0.
                        backgroundUri.value = uri
                    }
                }
            }
        }
    }
}
