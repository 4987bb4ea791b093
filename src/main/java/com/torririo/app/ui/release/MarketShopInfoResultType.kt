package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<MarketShopInfoBean>` 的 Gson TypeToken。
 */
class MarketShopInfoResultType : TypeToken<ApiResult<MarketShopInfoBean>>()
