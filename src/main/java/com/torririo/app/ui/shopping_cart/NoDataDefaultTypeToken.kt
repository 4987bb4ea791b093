/*
 * Captures the nullable NoDataDefaultBean type for Gson generic deserialization.
 */
package com.torririo.app.ui.shopping_cart

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.NoDataDefaultBean

internal class NoDataDefaultTypeToken : TypeToken<NoDataDefaultBean?>(){

}
