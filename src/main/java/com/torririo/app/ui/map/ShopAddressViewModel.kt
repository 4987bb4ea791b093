/*
 * Saves and edits a shop through a multipart POST, looks up a city code, and merges market-shop
 * and shop details into one object, posting each result to a LiveData that the UI observes. Every
 * public method runs its work inside launchWithProgress and awaits its network calls one after
 * another. Save and update read the raw JSON themselves: a non-zero status is posted to
 * exceptionLiveData as a ServerException. The other loads rely on the shared unwrapResult and
 * parseResponseBody helpers.
 */
package com.torririo.app.ui.map

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShopTotalBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject

class ShopAddressViewModel : BaseViewModel() {
    val addressListLiveData = MutableLiveData<AddressListBean>()

    val shopsInfoLiveData = MutableLiveData<ShopsInfoBean>()


    val cityCodeLiveData = MutableLiveData<CityCodeBean>() // 获取城市code ，将结果存在这里


    /**
     * Set after every saveShop run: true only when the reply had status 0 and parsed, false on any
     * handled failure.
     */
    val successLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the pair built by loadShopInfo; either half may be null when its request failed to
     * parse.
     */
    val shopTotalLiveData = MutableLiveData<ShopTotalBean>()

    //保存店铺信息 shop/save/
    fun saveShop(hashMap: HashMap<String, Any>, path: String?) {
        launchWithProgress {
            val api = ApiClient.createService(ApiService::class.java, tokenSer = true)

            // Builds the text parts and the logo parts on the IO dispatcher, so this work stays
            // off the main thread.
            val shopImgBody = withContext(Dispatchers.IO) {
                buildParts(hashMap, fileUri = listOf(Uri.parse(path)), modifyImg = true)
            }
            // The request and its await sit outside the try below, so a failed call is not handled
            // here and is left to launchWithProgress.
            val responseBody = api.postMultipartByPath("index.php/api/shop/save/",shopImgBody).await()

            val data = exceptionLiveData

            val bean = try {
                val jsonData = responseBody.string()
                Logger.debug("parseResponseBody", jsonData)
                val json = JSONObject(jsonData)
                // A missing or non-integer status throws a JSONException, which is not a
                // JsonSyntaxException, so it is passed to handleError.
                val status = json.getInt("status")
                if (status == 0) {
                    var resp = Gson().fromJson<NoDataDefaultBean>(jsonData, object : TypeToken<NoDataDefaultBean>() {}.type)
                    resp
                } else {
                    val errorMessage = json.getString("message")
                    // For example, status 1 with message "x" posts ServerException(8888, "x") and
                    // makes bean null.
                    data.value = ServerException(code = 8888, msg = errorMessage)
                    Logger.error("parseResponseBody", errorMessage)
                    null
                }
            } catch (e: java.lang.Exception) {
                // Gson syntax errors are only printed and never reach exceptionLiveData; every
                // other exception goes through handleError.
                when (e) {
                    is JsonSyntaxException -> {
                        e.printStackTrace()
                        null
                    }

                    else -> {
                        handleError(e, data)
                        null
                    }
                }

            }
            // A reply {"status":0,...} that parses gives true; an error status or any caught
            // exception gives false.
            successLiveData.value = bean != null

        }

    }


    //修改店铺信息 shop/save/
    fun updateShop(hashMap: HashMap<String, Any>, shopInfoBean: ShopsInfoBean?, path: String?) {
        // Uses the same endpoint and parsing as saveShop, but success is reported differently.
        launchWithProgress {
            val api = ApiClient.createService(ApiService::class.java, tokenSer = true)

            val shopImgBody = withContext(Dispatchers.IO) {
                buildParts(hashMap, fileUri = listOf(Uri.parse(path)), modifyImg = true)
            }
            val responseBody = api.postMultipartByPath("index.php/api/shop/save/",shopImgBody).await()

            val data = exceptionLiveData

            val bean = try {
                val jsonData = responseBody.string()
                Logger.debug("parseResponseBody",jsonData)
                val json = JSONObject(jsonData)
                val status = json.getInt("status")
                if (status == 0) {
                    var resp = Gson().fromJson<NoDataDefaultBean>(jsonData, object : TypeToken<NoDataDefaultBean>() {}.type)
                    resp
                } else {
                    val errorMessage = json.getString("message")
                    data.value = ServerException(code = 8888, msg = errorMessage)
                    Logger.error("parseResponseBody",errorMessage)
                    null
                }
            } catch (e: java.lang.Exception) {
                when(e) {
                    is JsonSyntaxException -> {
                        e.printStackTrace()
                        null
                    }
                    else -> {
                        handleError(e, data)
                        null
                    }
                }

            }
            // On success it publishes the bean the caller passed in, not data from the reply; on
            // failure shopsInfoLiveData is left unchanged.
            if(bean != null){
                shopsInfoLiveData.value = shopInfoBean
            }
        }

    }


    /**
     * 把参数和店铺图片转成 multipart 参数列表
     */
    private fun buildParts(
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>,
        modifyImg: Boolean
    ): List<MultipartBody.Part> {
        val parts = arrayListOf<MultipartBody.Part>()
        // Each value is sent as its toString(), so a null value goes to the server as the text
        // "null".
        for (key in hashMap.keys) {
            parts.add(createStringPart(key, hashMap[key].toString()))
        }
        if (modifyImg)
            // Adds the listed files under the shop_logo_img field name only when modifyImg is set;
            // both callers pass true.
            addUriParts(fileUri, parts, "shop_logo_img")
        return parts
    }

    //获取城市的Code
    fun loadCityCode(hashMap: HashMap<String, Any>) {
        launchWithProgress {
            val responseBody =
                apiService.cityCode(hashMap).await()
            // Publishes the first entry of the unwrapped result; when unwrapResult returns null,
            // the LiveData is set to null.
            cityCodeLiveData.value = unwrapResult(responseBody)?.get(0)

        }
    }

    //获取市场店铺信息和店铺信息
    fun loadShopInfo(userId: String?) {
        launchWithProgress {
            // The market-shop request finishes before the shop request starts, so the total is
            // only posted once both have returned.
            val dataOne = apiService.getMarketShopInfo(userId).await()

            val shopone = parseResponseBody<ApiResult<MarketShopInfoBean>>(
                dataOne,
                exceptionLiveData,
            )
            val shopOneData = shopone?.data


            // Sends a GET to the same path that the save methods POST to, with no query
            // parameters.
            val responseBody =
                apiService.getUrl(
                    "index.php/api/shop/save/",
                    mapOf()
                ).await()
            val dataTwo = parseResponseBody<ApiResult<ShopsInfoBean>>(
                responseBody, exceptionLiveData
            )

            val dataInfo = dataTwo?.data

            // Posted even when one or both parses returned null, so observers must handle null
            // halves.
            shopTotalLiveData.value = ShopTotalBean(dataInfo, shopOneData)

        }
    }


}
