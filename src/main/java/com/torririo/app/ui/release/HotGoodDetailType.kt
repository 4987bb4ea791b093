package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<HotGood>` 的 Gson TypeToken。
 */
class HotGoodDetailType : TypeToken<ApiResult<HotGood>>()
