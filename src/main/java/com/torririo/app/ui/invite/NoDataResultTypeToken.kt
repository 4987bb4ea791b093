/*
 * Gson type token for parsing delete responses as a plain NoDataDefaultBean, not wrapped in
 * ApiResult.
 */
package com.torririo.app.ui.invite

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.NoDataDefaultBean

class NoDataResultTypeToken: TypeToken<NoDataDefaultBean>(){
}
