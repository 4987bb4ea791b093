/*
 * Groups HotGood items with an image and a title; every parameter has a default, so it can be
 * built without arguments.
 */
package com.torririo.app.bean

data class Pifaziqu(val goods:List<HotGood> = ArrayList() ,val img:String="" ,val title:String="")
