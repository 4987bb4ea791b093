/*
 * Holds the full generic ApiResult<ShopsInfoBean> type for Gson to parse.
 */
package com.torririo.app.ui.map

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult

class ShopInfoResultType : TypeToken<ApiResult<ShopsInfoBean>>()
