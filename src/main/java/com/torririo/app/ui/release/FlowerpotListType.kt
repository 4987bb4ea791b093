package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.FlowerpotBean
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<List<FlowerpotBean>>` 的 Gson TypeToken。
 */
class FlowerpotListType : TypeToken<ApiResult<List<FlowerpotBean>>>()
