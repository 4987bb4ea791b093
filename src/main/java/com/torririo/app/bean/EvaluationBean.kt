/*
 * Wraps evaluation data with a status and message, all fields defaulted.
 */
package com.torririo.app.bean

data class EvaluationBean(
    val data: EvaluationData= EvaluationData(),
    val message: String="",
        val status: Int=0
)
