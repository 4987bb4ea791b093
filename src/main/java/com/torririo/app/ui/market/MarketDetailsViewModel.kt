/*
 * Fetches the shops of one market and turns the server's JSON into a flat, grouped list for the
 * details screen. loadShops runs the request under launchWithProgress and reads status and
 * message. On status 0 it finds the category keys of the data object by scanning its serialized
 * text, then looks each key up again, building one header item per non-empty category followed by
 * one item per shop. The result is posted to shopsLiveData, read through getShops. A non-zero
 * status goes to exceptionLiveData instead, and any parse failure is only printed.
 */
package com.torririo.app.ui.market

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.torririo.app.bean.ElemeGroupedItem
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException
import org.json.JSONException
import org.json.JSONObject

class MarketDetailsViewModel : BaseViewModel() {
    private val shopsLiveData = MutableLiveData<List<ElemeGroupedItem>>()
    fun getShops() = shopsLiveData
    fun loadShops(marketId: String) {
        launchWithProgress {
            service
                    .getMarketShop(marketId)
                    .await()?.let { response ->
                        try {
                            // Both message and status are required; a missing field or a body that
                            // is not JSON throws into the catch below, so nothing is posted.
                            val jsonObject = JSONObject(response.string())
                            val message = jsonObject.getString("message")
                            val status = jsonObject.getInt("status")
                            when (status) {
                                0 -> {
                                    val data = jsonObject.getJSONObject("data")
                                    val stringBuilder = data.toString()
                                    // Keys are found by text rather than by iterating the object:
                                    // splitting on "}," yields pieces, and a piece counts only if
                                    // it contains ":{", that is, a key followed by an object
                                    // value.
                                    val startKey = stringBuilder.split("},") //以"},"分割
                                    val nameKey = arrayListOf<String>()
                                    for (key in startKey) {
                                        val key1 = key.trim()
                                        val pos = key1.indexOf(":{")
                                        if (pos == -1) {
                                            continue
                                        }
                                        val realKey = key1.substring(0, pos)
                                        //如果key值是以"{"开头的，则去掉前两个字符和末尾字符，只保留数字key
                                        var realKey2 = ""
                                        // For the first piece, such as {"12":{"cate_name"..., the
                                        // text before ":{" is {"12"; dropping the two leading
                                        // characters and the closing quote leaves 12, and parseInt
                                        // keeps it only if it is a whole number, otherwise the
                                        // piece is dropped silently.
                                        if (realKey.startsWith("{")) {
                                            realKey2 = realKey.substring(2, realKey.length - 1)
                                            try {
                                                realKey2 = Integer.parseInt(realKey2).toString()
                                                nameKey.add(realKey2)
                                            } catch (e: Exception) {
                                            }
                                        } else {
                                            // Later pieces look like "15":{...; stripping the
                                            // quotes leaves 15, which is added without any numeric
                                            // check.
                                            realKey2 = realKey.substring(1, realKey.length - 1)
                                            nameKey.add(realKey2)
                                        }
                                    }
                                    Logger.log("nameKey", nameKey.toString())
                                    val jsonObject1 = JSONObject(stringBuilder)
                                    val list = arrayListOf<ElemeGroupedItem>()
                                    // Categories follow the order their keys appear in the
                                    // serialized text; a key that does not resolve to an object
                                    // with a shop array throws and abandons the whole list.
                                    for (i in nameKey.indices) {
                                        val jsonObject2 = jsonObject1.getJSONObject(nameKey[i])
                                        val shopData = jsonObject2.getJSONArray("shop")
                                        // Empty categories get no header, so every header is
                                        // followed by at least one shop.
                                        if (shopData.length() != 0) {
                                            val cateName = jsonObject2.getString("cate_name")
                                            list.add(ElemeGroupedItem(true, cateName))
                                            for (j in 0 until shopData.length()) {
                                                var shopName = ""
                                                val any = shopData.getJSONObject(j)
                                                // Only shop_name is optional and defaults to empty;
                                                // every other field read below must be present or
                                                // the whole parse fails.
                                                try {
                                                    shopName = any.getString("shop_name")
                                                } catch (e: JSONException) {
                                                }

                                                val itemInfo = ElemeGroupedItem.ItemInfo(
                                                        any.getString("id"),
                                                        cateName,
                                                        shopName,
                                                        any.getString("head_pic"),
                                                        any.getString("shop_address"),
                                                        any.getString("seller_id"),
                                                        any.getString("nickname"),
                                                        any.getString("activity_type")
                                                )
                                                list.add(ElemeGroupedItem(itemInfo))
                                            }
                                        }
                                    }
                                    // The list is assigned once, after it is complete, so
                                    // observers never see a partly built list.
                                    shopsLiveData.value = list
                                }
                                else -> exceptionLiveData.value = ServerException(status, message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Loading is cleared on every parse path; launchWithProgress also
                            // clears it when the request throws.
                            loadingLiveData.value = false
                        }
                    }
        }
    }
}
