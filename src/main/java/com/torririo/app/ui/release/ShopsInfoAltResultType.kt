package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<ShopsInfoBean>` 的 Gson TypeToken，与 [ShopsInfoResultType] 结构相同，独立声明。
 */
class ShopsInfoAltResultType : TypeToken<ApiResult<ShopsInfoBean>>()
