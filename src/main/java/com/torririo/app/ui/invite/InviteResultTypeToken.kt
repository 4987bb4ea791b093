/*
 * Gson type token that keeps the generic type ApiResult<InviteDataBean> for parsing the invite
 * list response.
 */
package com.torririo.app.ui.invite

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.InviteDataBean
import com.torririo.lib_common.bean.ApiResult

class InviteResultTypeToken: TypeToken<ApiResult<InviteDataBean>>(){

}
