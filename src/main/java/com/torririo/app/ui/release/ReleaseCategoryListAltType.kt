package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.lib_common.bean.ApiResult

/**
 * 与 [ReleaseCategoryListType] 结构相同的 TypeToken，独立声明。
 */
class ReleaseCategoryListAltType : TypeToken<ApiResult<List<ReleaseCategoryBean>>>()
