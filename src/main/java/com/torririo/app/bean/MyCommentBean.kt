/*
 * Pairs a goods image with an evaluation list that defaults to empty yet may be null.
 */
package com.torririo.app.bean

data class MyCommentBean(
    val goods_img: String = "",
    val list: List<EvaluationListBean>? = emptyList(),

)
