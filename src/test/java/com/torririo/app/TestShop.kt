package com.torririo.app

import shopserver.ShopServer

/** The stand-in shop server for the tests of this run; the app's ApiClient is pointed at it. */
object TestShop {
    val server: ShopServer by lazy {
        ShopServer.start().also {
            System.setProperty("shop.base.url", it.baseUrl)
            System.setProperty("shop.download.url", it.baseUrl + "uploads/app-release.apk")
            System.setProperty("shop.promotion.url", it.baseUrl + "uploads/applyad.jpeg")
        }
    }
}
