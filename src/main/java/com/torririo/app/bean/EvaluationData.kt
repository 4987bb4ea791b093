/*
 * A count plus a list of evaluations, both empty by default.
 */
package com.torririo.app.bean

data class EvaluationData(
        val count: Int=0,
    val list: MutableList<EvaluationListBean> = mutableListOf()

)
