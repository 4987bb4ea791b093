package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<HotGood>` 的 Gson TypeToken，用于 [AddGoodsTask] 的响应解析。
 */
class HotGoodResultType : TypeToken<ApiResult<HotGood>>()
