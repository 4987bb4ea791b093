package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult

/**
 * 商品发布接口的 TypeToken：返回 `ApiResult<HotGood>`，用于 [ReleaseGoodsTask] 的响应解析。
 */
class GoodsResultType : TypeToken<ApiResult<HotGood>>()
