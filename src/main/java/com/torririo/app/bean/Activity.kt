/*
 * Groups a Chengtao and a Pifaziqu, each defaulting to a new instance.
 */
package com.torririo.app.bean

data class Activity(
    val chengtao: Chengtao = Chengtao(),
    val pifaziqu: Pifaziqu = Pifaziqu()
)
