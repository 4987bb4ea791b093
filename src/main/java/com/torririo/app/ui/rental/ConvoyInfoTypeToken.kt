/*
 * Holds the full generic type ApiResult<ApplyConvoyInfoBean> so Gson can deserialize it despite
 * type erasure.
 */
package com.torririo.app.ui.rental

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ApplyConvoyInfoBean
import com.torririo.lib_common.bean.ApiResult

class ConvoyInfoTypeToken : TypeToken<ApiResult<ApplyConvoyInfoBean>>()
