/*
 * Lets Gson parse search results into ApiResult<ArrayList<CategoryItem1>> while keeping the
 * element type.
 */
package com.torririo.app.viewmodel

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.CategoryItem1
import com.torririo.lib_common.bean.ApiResult

import java.util.ArrayList

class SearchCategoryTypeToken : TypeToken<ApiResult<ArrayList<CategoryItem1>>>()
