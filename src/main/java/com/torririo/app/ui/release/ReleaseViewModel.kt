/*
 * Drives a goods-release screen: it fetches shop, market shop, category, flowerpot, city code and
 * goods-detail data from the server and posts each result to its own MutableLiveData, and it keeps
 * goods items and queued release parameters in two local databases. Most network methods share one
 * pattern: await the raw body, read it as a string, check the JSON "status" field, parse with Gson
 * only when it is 0, and otherwise leave the target LiveData null. The multipart builders turn a
 * parameter map and image URIs into upload parts for tasks such as ReleaseGoodsTask and
 * AddGoodsTask.
 */
package com.torririo.app.ui.release

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.FlowerpotBean
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.IntDataBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.MarketShopInfoDataBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.bean.ReleaseParameterBean
import com.torririo.app.bean.ShopTotalBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.db.ReleaseParameterDatabase
import com.torririo.app.db.release.ReleaseItemDatabase
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import okhttp3.MultipartBody
import org.json.JSONObject
import app.common.support.Logger

class ReleaseViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val goodResult = MutableLiveData<ApiResult<HotGood>>()
    val goodsResult = MutableLiveData<ApiResult<HotGood>>()
    val goodDetail = MutableLiveData<HotGood>()
    val cityCode = MutableLiveData<CityCodeBean>()
    /**
     * Set to false when the credit value is below 100. It is set to true before the queue-size
     * check in publishGoods, so observers can see true and still get the limit toast with no
     * publishDone.
     */
    val canPublish = MutableLiveData<Boolean>()
    /**
     * Posted only after a new ReleaseParameterBean row has been inserted.
     */
    val publishDone = MutableLiveData<Boolean>()
    private val marketShopInfo = MutableLiveData<MarketShopInfoBean?>()
    val categories = MutableLiveData<List<ReleaseCategoryBean>>()
    val flowerpots = MutableLiveData<List<FlowerpotBean>>()
    /**
     * Carries the list position given to deleteLocalItem, and is posted only after the row is
     * deleted.
     */
    val deletePosition = MutableLiveData<Int>()
    private val shopsInfo = MutableLiveData<ShopsInfoBean>()
    /**
     * Holds both shop results together; either half is null when its request returned a nonzero
     * status or failed to parse.
     */
    val shopTotal = MutableLiveData<ShopTotalBean>()
    val total = MutableLiveData<Int>()
    val editGoods = MutableLiveData<HotGood>()
    val goodsList = MutableLiveData<List<HotGood>>()
    val deletedGood = MutableLiveData<HotGood>()
    val updatedGood = MutableLiveData<HotGood>()
    /**
     * Echoes the flag passed to clearLocalItems once all local items have been deleted.
     */
    val saveAfterDelete = MutableLiveData<Boolean>()
    val clearing = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val draftGoods = MutableLiveData<List<HotGood>?>()

    /**
     * Requests the shop endpoint with no parameters. On a nonzero status the server message is
     * only logged, not posted to exceptionLiveData, and shopsInfo receives null.
     */
    private fun loadShopsInfo() {
        launchWithProgress {
            val shopBody = apiService.getUrl("index.php/api/shop/save/", emptyMap())
                .await()
            val result: ApiResult<ShopsInfoBean>? = try {
                val shopRsp = shopBody.string()
                Logger.debug("parseResponseBody", shopRsp)
                val jsonObject = JSONObject(shopRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    val listType = ShopsInfoResultType().type
                    val gson = Gson()
                    gson.fromJson<ApiResult<ShopsInfoBean>>(shopRsp, listType)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Malformed JSON for the Gson target is only printed. Other exceptions, such as
                // the JSONException thrown by JSONObject when the body is not JSON or has no
                // "status", go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            shopsInfo.value = result?.data
        }
    }

    /**
     * loadingLiveData is set to true before the coroutine starts and back to false after
     * categories is posted. A null userId sends no query parameter.
     */
    fun loadCategories(userId: String?) {
        loadingLiveData.value = true
        launch {
            val categoryBody =
                if (userId == null) {
                    apiService.getUrl("index.php/api/GoodsCategory/mycate?", emptyMap())
                        .await()
                } else {
                    apiService.getUrl(
                        "index.php/api/GoodsCategory/mycate?",
                        mapOf("userId" to userId)
                    )
                        .await()
                }
            val result: ApiResult<List<ReleaseCategoryBean>>? = try {
                val categoryRsp = categoryBody.string()
                Logger.debug("parseResponseBody", categoryRsp)
                val jsonObject = JSONObject(categoryRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    // The generic type used for parsing depends on whether a userId was sent. Both
                    // types parse into ApiResult<List<ReleaseCategoryBean>>.
                    val listType = if (userId == null) {
                        ReleaseCategoryListType().type
                    } else {
                        ReleaseCategoryListAltType().type
                    }
                    val gson = Gson()
                    gson.fromJson<ApiResult<List<ReleaseCategoryBean>>>(
                        categoryRsp,
                        listType
                    )
                } else {
                    // Unlike loadShopsInfo, a nonzero status is also reported to observers as a
                    // ServerException carrying the server message.
                    exceptionLiveData.value =
                        ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            categories.value = result?.data
            loadingLiveData.value = false
        }
    }

    /**
     * Runs two requests in sequence, market shop first and then shop. Each is parsed on its own,
     * so one failing does not stop the other, and shopTotal is posted once with whatever both
     * produced.
     */
    fun loadMarketShopAndShop(userId: String?) {
        launchWithProgress {
            val marketShopBody = apiService.getMarketShopInfo(userId).await()
            val marketShopResult: ApiResult<MarketShopInfoBean>? = try {
                val marketShopRsp = marketShopBody.string()
                Logger.debug("parseResponseBody", marketShopRsp)
                val jsonObject = JSONObject(marketShopRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    val listType = MarketShopInfoResultType().type
                    val gson = Gson()
                    gson.fromJson<ApiResult<MarketShopInfoBean>>(marketShopRsp, listType)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            val marketShopInfoBean = marketShopResult?.data

            val shopBody = apiService.getUrl("index.php/api/shop/save/", emptyMap()).await()
            val result: ApiResult<ShopsInfoBean>? = try {
                val shopRsp = shopBody.string()
                Logger.debug("parseResponseBody", shopRsp)
                val jsonObject = JSONObject(shopRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    // The same endpoint as loadShopsInfo, but it is parsed with
                    // ShopsInfoAltResultType instead of ShopsInfoResultType.
                    val listType = ShopsInfoAltResultType().type
                    val gson = Gson()
                    gson.fromJson<ApiResult<ShopsInfoBean>>(shopRsp, listType)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            val shopInfoBean = result?.data
            shopTotal.value =
                ShopTotalBean(shopInfoBean, marketShopInfoBean)
        }
    }

    /**
     * Parses the whole body into MarketShopInfoDataBean by class rather than by a generic type,
     * and has no try/catch around the string and JSON handling.
     */
    private fun loadMarketInfo(userId: String?) {
        launch {
            val marketShopBody = apiService.getMarketShopInfo(userId).await()
            val resultStr = marketShopBody.string()
            val result: MarketShopInfoDataBean
            val jsonObject = JSONObject(resultStr)
            val code = jsonObject.getInt("status")
            if (code == 0) {
                result = Gson().fromJson(resultStr, MarketShopInfoDataBean::class.java)
                marketShopInfo.value = result.data
            } else {
                // A nonzero status clears any earlier value, so observers see null rather than
                // stale data.
                marketShopInfo.value = null
                Logger.e("marketInfo", jsonObject.getString("message"))
            }
        }
    }

    /**
     * Posts the request; goods_id is added to the body only when it is non-null, so a new item
     * sends only "type".
     */
    fun loadFlowerpots(type: String, goods_id: String?) {
        launch {
            val params = HashMap<String, Any>()
            params["type"] = type
            if (goods_id != null) {
                params["goods_id"] = goods_id
            }
            val flowerpotBody = apiService.post("index.php/apiv3/goods/flowerpot", params)
                .await()
            val result: ApiResult<List<FlowerpotBean>>? = try {
                val flowerpotRsp = flowerpotBody.string()
                Logger.debug("parseResponseBody", flowerpotRsp)
                val jsonObject = JSONObject(flowerpotRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    val listType = FlowerpotListType().type
                    val gson = Gson()
                    gson.fromJson<ApiResult<List<FlowerpotBean>>>(flowerpotRsp, listType)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            flowerpots.value = result?.data
        }
    }

    fun loadCityCode(hashMap: HashMap<String, Any>) {
        launch {
            val cityCodes = apiService.cityCode(hashMap).await()
            // The first element of the unwrapped list is posted. When unwrapResult yields null,
            // cityCode is set to null.
            cityCode.value = unwrapResult(cityCodes)?.let { it[0] }
        }
    }

    // 查询商品详情
    fun loadMerchandiseInfo(parameter: Map<String, Any>) {
        launchWithProgress {
            val goodDetailBody = apiService.getGoodsInfo(parameter).await()
            val result: ApiResult<HotGood>? = try {
                val hotGoodDetailRsp = goodDetailBody.string()
                Logger.debug("parseResponseBody", hotGoodDetailRsp)
                val jsonObject = JSONObject(hotGoodDetailRsp)
                val code = jsonObject.getInt("status")
                if (code == 0) {
                    val listType = HotGoodDetailType().type
                    val gson = Gson()
                    gson.fromJson<ApiResult<HotGood>>(hotGoodDetailRsp, listType)
                } else {
                    exceptionLiveData.value =
                        ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            // The detail is posted to editGoods, not goodDetail. It is null when the status was
            // nonzero or parsing failed.
            editGoods.value = result?.data
        }
    }

    /**
     * Checks the user's credit first and then queues the release locally instead of uploading it.
     * A nonzero credit status shows the server message, and credit below 100 stops with canPublish
     * false.
     */
    fun publishGoods(
        goods_name: String,
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>,
        modifyImg: Boolean
    ) {
        launchWithProgress {
            // Uses a separately created ApiService, built with the flag set to true, instead of
            // the shared apiService.
            val release = ApiClient.createService(ApiService::class.java, true)
            val creditsBody = release.currentCredit().await()
            val result: IntDataBean = creditsBody
            if (result.status != 0) {
                toastLiveData.value = result.message
                return@launchWithProgress
            }
            if (result.data < 100) {
                canPublish.value = false
                return@launchWithProgress
            }
            canPublish.value = true
            val bean = ReleaseParameterBean()
            bean.goods_name = goods_name
            // The map and the URI strings are stored as JSON text, so the row holds plain strings
            // that can be turned back into request data later.
            bean.parameters = Gson().toJson(hashMap)
            val filesPath: ArrayList<String> = ArrayList()
            fileUri.forEach { filesPath.add(it.toString()) }
            bean.imgs = Gson().toJson(filesPath)
            bean.modify = modifyImg
            val dao = ReleaseParameterDatabase.getInstance().releaseParameterDao()
            val parameters = dao.getParameters()
            // At most five rows may be queued. With 4 stored, this one is inserted and makes 5;
            // with 5 stored, a toast is shown and nothing is inserted.
            if (parameters.size >= 5) {
                toastLiveData.value = "最多只能同时发布5个商品"
                return@launchWithProgress
            }
            dao.insertParameter(bean)
            publishDone.value = true
        }
    }

    /**
     * Each map entry becomes a string part built from its value's toString(). Image parts are
     * added only when modifyImg is true.
     */
    fun buildPartsWithMasterUris(
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>,
        modifyImg: Boolean,
        masterUri: List<Uri>,
    ): List<MultipartBody.Part> {
        // Inside apply, keys and get refer to the map, and the return inside the block returns
        // from the function itself.
        hashMap.apply {
            val parts = ArrayList<MultipartBody.Part>()
            for (key in keys) {
                parts.add(
                    createStringPart(
                        key,
                        get(key)
                            .toString()
                    )
                )
            }
            if (modifyImg) {
                // files are only attached when at least one of them is not a remote url
                val first = fileUri.firstOrNull { !it.toString().startsWith("http") }
                if (first != null) {
                    addUriParts(fileUri, parts, "files[]")
                }
                // Master URIs are attached in reverse order whenever modifyImg is true, even if
                // files[] was skipped; [m1, m2] is sent as m2 then m1.
                addUriParts(masterUri.reversed(), parts, "mfile[]")
            }
            return parts
        }
    }

    /**
     * loadingLiveData is raised before the task runs; the task object is built and invoked at once
     * inside launch.
     */
    fun updateGoods(hashMap: HashMap<String, Any>, fileUri: List<Uri>, modifyImg: Boolean) {
        loadingLiveData.value = true
        launch { ReleaseGoodsTask(this, hashMap, fileUri, modifyImg)() }
    }

    fun uploadDraft(
        dbId: Int,
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>,
        modifyImg: Boolean
    ) {
        // Like updateGoods but also passes dbId to AddGoodsTask, and does not touch
        // loadingLiveData here.
        launch { AddGoodsTask(this, hashMap, fileUri, modifyImg, dbId)() }
    }

    /**
     * Produces the same string parts as buildPartsWithMasterUris but never adds "mfile[]" parts.
     */
    fun buildPartsFromUris(
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>,
        modifyImg: Boolean,
    ): List<MultipartBody.Part> {
        hashMap.apply {
            val parts = ArrayList<MultipartBody.Part>()
            for (key in keys) {
                parts.add(
                    createStringPart(
                        key,
                        get(key)
                            .toString()
                    )
                )
            }
            // Unlike buildPartsWithMasterUris, every URI is attached here without skipping remote
            // ones.
            if (modifyImg) {
                addUriParts(fileUri, parts, "files[]")
            }
            return parts
        }
    }

    /**
     * Deletes on the server first and removes the local row only when the response had status 0
     * and parsed. A nonzero status is posted to exceptionLiveData and the local row is kept.
     */
    fun deleteGoodsItem(itemId: String, dbId: Int, position: Int) {
        launchWithProgress {
            val deleteBody = apiService.deleteGoodsItem(itemId).await()
            val result: NoDataDefaultBean? =
                try {
                    val deleteRsp =
                        deleteBody.string()
                    Logger.debug("parseResponseBody", deleteRsp)
                    val jsonObject = JSONObject(deleteRsp)
                    val code = jsonObject.getInt("status")
                    if (code == 0) {
                        val listType = NoDataDefaultType().type
                        val gson = Gson()
                        gson.fromJson<NoDataDefaultBean>(deleteRsp, listType)
                    } else {
                        exceptionLiveData.value =
                            ServerException(8888, jsonObject.getString("message"))
                        Logger.e("parseResponseBody", jsonObject.getString("message"))
                        null
                    }
                } catch (e: Exception) {
                    if (e is JsonSyntaxException) {
                        e.printStackTrace()
                    } else {
                        handleError(e, exceptionLiveData)
                    }
                    null
                }
            if (result != null) {
                // deleteLocalItem starts its own coroutine, so deletePosition is posted after that
                // second launch finishes.
                deleteLocalItem(dbId, position)
            }
        }
    }

    fun saveDraft(
        hashMap: HashMap<String, Any>,
        fileUri: ArrayList<Uri>,
        modifyImg: Boolean,
        selectedPhotos: ArrayList<Uri>
    ) {
        // All work is delegated to submitRelease, run inside launch with the same arguments.
        launch { submitRelease(hashMap, fileUri, modifyImg, selectedPhotos) }
    }

    /**
     * Assigns ids to new items, stores the whole list and posts it back as goodsList.
     */
    fun sortGoods(list: List<HotGood>) {
        launch {
            // items without an id get ids following the last stored item
            list.forEachIndexed { index, hotGood ->
                if (hotGood.id == 0) {
                    // getLast is read before insertAll, so every new id is based on the same
                    // stored maximum. With a last id of 7, id-0 items at indices 1 and 3 get 9 and
                    // 11.
                    hotGood.id =
                        (ReleaseItemDatabase.getInstance().getHotGoodDao()
                            .getLast()?.id ?: 0) + index + 1
                }
            }
            ReleaseItemDatabase.getInstance().getHotGoodDao().insertAll(list)
            goodsList.value = list
        }
    }

    /**
     * Writes the item back as given; the caller must already have changed it, and only deletedGood
     * is posted.
     */
    fun markGoodDeleted(item: HotGood) {
        launch {
            ReleaseItemDatabase.getInstance().getHotGoodDao().update(item)
            deletedGood.value = item
        }
    }

    /**
     * Same database update as markGoodDeleted; only the posted LiveData differs.
     */
    fun markGoodUpdated(item: HotGood) {
        launch {
            ReleaseItemDatabase.getInstance().getHotGoodDao().update(item)
            updatedGood.value = item
        }
    }

    /**
     * itemId is the local database id, not the server goods id used by deleteGoodsItem.
     */
    fun deleteLocalItem(itemId: Int, position: Int) {
        launch {
            ReleaseItemDatabase.getInstance().getHotGoodDao().deleteById(itemId)
            deletePosition.value = position
        }
    }

    fun clearLocalItems(saveAfterDelete: Boolean = true) {
        launch {
            ReleaseItemDatabase.getInstance().getHotGoodDao().deleteAll()
            // The parameter has the same name as the field, so the qualified this is needed to
            // reach the LiveData.
            this@ReleaseViewModel.saveAfterDelete.value = saveAfterDelete
        }
    }

    fun loadDraftGoods() {
        launch {
            // Posts whatever getAll returns, which may be null or an empty list when nothing is
            // stored.
            draftGoods.value =
                ReleaseItemDatabase.getInstance().getHotGoodDao().getAll()
        }
    }
}
