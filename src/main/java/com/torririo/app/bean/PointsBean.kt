/*
 * Holds three point figures as strings, each defaulting to empty.
 */
package com.torririo.app.bean

data class PointsBean(
    val pay_points: String = "",
    val points: String = "",
    val sale_points: String = ""
)
