/*
 * Gson type token for a response that wraps one HomeBean.
 */
package com.torririo.app.paging

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HomeBean
import com.torririo.lib_common.bean.ApiResult

class HomeBeanTypeToken : TypeToken<ApiResult<HomeBean>>()
