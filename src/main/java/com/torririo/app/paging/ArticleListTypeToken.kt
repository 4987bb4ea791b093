/*
 * Gson type token that keeps the generic type of a list-of-articles response.
 */
package com.torririo.app.paging

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.ArticleBean
import com.torririo.lib_common.bean.ApiResult

class ArticleListTypeToken : TypeToken<ApiResult<ArrayList<ArticleBean>>>()
