/*
 * Loads market, shop, category, city-code and market-list data and submits new or edited market
 * applications, publishing each result into a LiveData the UI observes. Each loader starts a
 * coroutine through the base class, awaits one or two API calls and assigns the parsed data on
 * completion. Submissions build multipart parts on the IO dispatcher through buildRequestParts and
 * buildImagePart, then post the server message to toastLiveData and success to submitSuccess.
 * changeMarket chains a market switch with saveEditedMarket, so the edit is sent only after the
 * switch succeeds.
 */
package com.torririo.app.ui.business_checkin

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.MarketList
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.MarketShopInfoDataBean
import com.torririo.app.bean.MerchantCatagory
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShopTotalBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.utils.Utils
import http.InputStreamRequestBody as RequestBodies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.support.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import org.json.JSONObject
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class BusinessCheckInViewModel : BaseViewModel() {
    val merchantCategories = MutableLiveData<ArrayList<MerchantCatagory>>()
    val merchantList = MutableLiveData<List<MarketList>>()
    val selectedMarket = MutableLiveData<MarketList?>()
    val submitSuccess = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val cityCode = MutableLiveData<CityCodeBean?>()
    private val marketShopInfo = MutableLiveData<MarketShopInfoBean?>()
    val shopTotal = MutableLiveData<ShopTotalBean?>()

    /**
     * Parses status by hand: status 0 maps the whole JSON into MarketShopInfoDataBean and keeps
     * its data, and any other status clears the value and logs the server message.
     */
    fun loadMarketShopInfo(userId: String) {
        launch {
            val json = apiService.getMarketShopInfo(userId).await().string()
            val jsonObject = JSONObject(json)
            val status = jsonObject.getInt("status")
            if (status == 0) {
                val marketShopInfoBean =
                    Gson().fromJson(json, MarketShopInfoDataBean::class.java)
                marketShopInfo.value = marketShopInfoBean.data
            } else {
                marketShopInfo.value = null
                Logger.error("marketInfo", jsonObject.getString("message"))
            }
        }
    }

    /**
     * The two requests run one after the other, and shopTotal is always set, even when either
     * parse yields null, so ShopTotalBean may receive null halves.
     */
    fun loadMarketAndShops(userId: String?) {
        launchWithProgress {
            val bodyMarket = apiService.getMarketShopInfo(userId).await()
            val parseResponseBody = bodyMarket.parseResponseBody<ApiResult<MarketShopInfoBean>>()
            val marketShopInfoBean = parseResponseBody?.data
            val bodyShops = apiService.getUrl("index.php/api/shop/save/", mapOf()).await()
            val responseBody = bodyShops.parseResponseBody<ApiResult<ShopsInfoBean>>()
            val shopInfoBean = responseBody?.data
            val shopTotalBean = ShopTotalBean(shopInfoBean, marketShopInfoBean)
            shopTotal.value = shopTotalBean
        }
    }

    fun changeMarket(
        market_id: String,
        marketName: String,
        hashMap: HashMap<String, Any>,
        uri: Uri?,
        uri1: Uri?
    ) {
        launchWithProgress {
            val body = apiService.post(
                "index.php/api/market/changeMarket/",
                mapOf("market_id" to market_id)
            ).await()
            // a non-zero status is also reported to the failure LiveData here
            val result = body.parseResponseBody<NoDataDefaultBean>(reportFailure = true)
            // A null result means the switch failed, so saveEditedMarket is skipped and
            // submitSuccess is not touched.
            if (result != null) {
                saveEditedMarket(hashMap, uri, uri1)
            }
        }
    }

    fun loadCityCodes(hashMap: HashMap<String, Any>) {
        launch {
            val cityCodeBeans = unwrapResult(apiService.cityCode(hashMap).await())
            // Only the first returned entry is kept, and a null list leaves cityCode null.
            cityCode.value = cityCodeBeans?.get(0)
        }
    }

    fun loadMerchantCategories() {
        // The flag is raised synchronously before the coroutine starts and cleared only after the
        // categories are assigned.
        loadingLiveData.value = true
        launch {
            merchantCategories.value =
                unwrapResult(apiService.getMarketCategories().await())
            loadingLiveData.value = false
        }
    }

    fun loadMerchantList(cityId: String) {
        launchWithProgress {
            merchantList.value = unwrapResult(apiService.getMarketList(cityId).await())
        }
    }

    fun saveNewMarket(
        hashMap: HashMap<String, Any>,
        leftUri: Uri,
        rightUri: Uri
    ) {
        launchWithProgress {
            val service = ApiClient.createService(ApiService::class.java, true)
            // Reading content streams and Glide's blocking get() are kept off the main thread
            // here.
            val parts = withContext(Dispatchers.IO) {
                buildRequestParts(
                    hashMap,
                    leftUri,
                    rightUri
                )
            }
            val response = service.applyMarket(parts).await()
            toastLiveData.value = response.message
            // Status 0 is the success code, and any other status reports false while still showing
            // the server message.
            submitSuccess.value = response.status == 0
        }
    }

    fun saveEditedMarket(
        hashMap: HashMap<String, Any>,
        leftUri: Uri?,
        rightUri: Uri?
    ) {
        launchWithProgress {
            val service = ApiClient.createService(ApiService::class.java, true)
            val parts = withContext(Dispatchers.IO) {
                buildRequestParts(
                    hashMap,
                    leftUri,
                    rightUri
                )
            }
            val response = service.editMarket(parts).await()
            toastLiveData.value = response.message
            submitSuccess.value = response.status == 0
        }
    }

    /**
     * String parts come first, in the HashMap's unspecified key order, followed by salesroom_img
     * and then goods_img. Each value is sent through toString(), so {"name" to "A", "city_id" to
     * 12} yields two parts holding "A" and "12". An image is left out when its Uri is null or
     * buildImagePart returns null.
     */
    private fun buildRequestParts(
        params: HashMap<String, Any>,
        merchantIcon: Uri?,
        storePhoto: Uri?
    ): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        for (key in params.keys) {
            parts.add(createStringPart(key, params[key].toString()))
        }
        merchantIcon?.let {
            val salesroomImg = buildImagePart(it, "salesroom_img")
            salesroomImg?.let { part -> parts.add(part) }
        }
        storePhoto?.let {
            val goodsImg = buildImagePart(it, "goods_img")
            goodsImg?.let { part -> parts.add(part) }
        }
        return parts
    }

    /**
     * Returns a file part named by the name argument, with a filename built from the current time
     * in the yyyyMMdd-HHmmss pattern plus ".png" whatever the real image type. It returns null
     * when no stream can be opened or the file is not found.
     */
    private fun buildImagePart(merchantIcon: Uri, name: String): MultipartBody.Part? {
        try {
            val filePath = merchantIcon.toString()
            // A plain prefix test, so both http and https addresses take the download branch.
            if (filePath.startsWith("http")) {
                Logger.debug("BusinessCheckInViewModel", "网络图片需要先下载")
                // 这是网络地址
                val submit =
                    Glide.with(Utils.getApp()).download(merchantIcon.toString()).submit()
                // Blocks until Glide has the file in its cache. Only FileNotFoundException is
                // caught below, so other download failures propagate to the coroutine.
                val file = submit.get()
                val fileInputStream =
                    Utils.getApp().contentResolver.openInputStream(Uri.fromFile(file))
                if (fileInputStream != null) {
                    val requestFile = RequestBodies.fromInputStream(
                        "multipart/form-data".toMediaTypeOrNull(),
                        fileInputStream
                    )
                    val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA)
                    val time = format.format(Date()) + ".png"
                    return MultipartBody.Part.createFormData(
                        name,
                        time,
                        requestFile
                    )
                }
            } else {
                // Local and content Uris are opened directly, and a null stream falls through to
                // the final null return.
                val inputStream =
                    Utils.getApp().contentResolver.openInputStream(merchantIcon)
                if (inputStream != null) {
                    val requestFile = RequestBodies.fromInputStream(
                        "multipart/form-data".toMediaTypeOrNull(),
                        inputStream
                    )
                    val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                    val time = format.format(Date()) + ".png"
                    return MultipartBody.Part.createFormData(
                        name,
                        time,
                        requestFile
                    )
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file drops only this image, and the submission still goes ahead with the
            // remaining parts.
            e.printStackTrace()
        }
        return null
    }

}
