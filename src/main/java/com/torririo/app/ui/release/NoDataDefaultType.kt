package com.torririo.app.ui.release

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.NoDataDefaultBean

/**
 * `NoDataDefaultBean` 的 Gson TypeToken。
 */
class NoDataDefaultType : TypeToken<NoDataDefaultBean>()
