/*
 * Captures the generic ApiResult<InviteDataBean> type so Gson can deserialize that wrapper.
 */
package com.torririo.app.ui.mine.myshop

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.InviteDataBean
import com.torririo.lib_common.bean.ApiResult

class InviteListTypeToken : TypeToken<ApiResult<InviteDataBean>>()
