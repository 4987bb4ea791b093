/*
 * Captures ApiResult<ShopsInfoBean> at runtime so Gson can parse shop info responses.
 */
package com.torririo.app.viewmodel

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult

class ShopInfoTypeToken : TypeToken<ApiResult<ShopsInfoBean>>()
