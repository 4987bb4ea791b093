package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.lib_common.bean.ApiResult

/**
 * `ApiResult<List<ReleaseCategoryBean>>` 的 Gson TypeToken。
 */
class ReleaseCategoryListType : TypeToken<ApiResult<List<ReleaseCategoryBean>>>()
