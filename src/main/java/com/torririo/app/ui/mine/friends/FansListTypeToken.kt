package com.torririo.app.ui.mine.friends

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.FriendListBean
import com.torririo.lib_common.bean.ApiResult

/**
 * 接口返回结构和我的好友一样
 */
class FansListTypeToken : TypeToken<ApiResult<List<FriendListBean>>>() {
}
