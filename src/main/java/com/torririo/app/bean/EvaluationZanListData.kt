/*
 * Maps string keys to MyCommentLikesBean entries, kept in insertion order by LinkedTreeMap.
 */
package com.torririo.app.bean

import com.google.gson.internal.LinkedTreeMap

data class EvaluationZanListData(
    val zanlist: LinkedTreeMap<String, MyCommentLikesBean> = LinkedTreeMap()

)
