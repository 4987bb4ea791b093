/*
 * Captures ApiResult<ShopsInfoBean> for Gson, which loadShopInfo uses to parse shop-info
 * responses.
 */
package com.torririo.app.ui.mine.myshop

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult

class ShopInfoTypeToken : TypeToken<ApiResult<ShopsInfoBean>>()
