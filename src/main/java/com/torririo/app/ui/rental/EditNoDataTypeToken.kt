/*
 * Gives Gson the NoDataDefaultBean type for parsing editConvoy responses.
 */
package com.torririo.app.ui.rental

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.NoDataDefaultBean

class EditNoDataTypeToken : TypeToken<NoDataDefaultBean>()
