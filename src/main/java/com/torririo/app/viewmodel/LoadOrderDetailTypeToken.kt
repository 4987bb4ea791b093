/*
 * Captures ApiResult<OrderDetailsBean> at runtime so Gson can parse order detail responses.
 */
package com.torririo.app.viewmodel

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.OrderDetailsBean
import com.torririo.lib_common.bean.ApiResult

class LoadOrderDetailTypeToken : TypeToken<ApiResult<OrderDetailsBean>>()
