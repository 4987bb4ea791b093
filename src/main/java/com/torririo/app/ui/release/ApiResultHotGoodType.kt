package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<HotGood>` 的 Gson TypeToken，与 [GoodsResultType] 结构一致。
 */
class ApiResultHotGoodType : TypeToken<ApiResult<HotGood>>()
