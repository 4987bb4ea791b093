package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<ShopsInfoBean>` 的 Gson TypeToken。
 */
class ShopsInfoResultType : TypeToken<ApiResult<ShopsInfoBean>>()
