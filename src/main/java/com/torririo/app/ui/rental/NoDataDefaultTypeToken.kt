/*
 * Gives Gson the NoDataDefaultBean type for parsing applyConvoy responses.
 */
package com.torririo.app.ui.rental

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.NoDataDefaultBean

class NoDataDefaultTypeToken : TypeToken<NoDataDefaultBean>()
