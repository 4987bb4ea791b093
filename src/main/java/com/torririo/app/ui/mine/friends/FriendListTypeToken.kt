/*
 * Gives Gson the full generic type of an ApiResult wrapping a FriendListBean list.
 */
package com.torririo.app.ui.mine.friends

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.FriendListBean
import com.torririo.lib_common.bean.ApiResult

class FriendListTypeToken : TypeToken<ApiResult<List<FriendListBean>>>() {
}
