/*
 * Holds reply evaluations in a list that starts empty by default.
 */
package com.torririo.app.bean

data class EvaluationReplyListData(
    val replyList: ArrayList<EvaluationListBean> = ArrayList()

)
