package com.torririo.app

import shopserver.ShopServer

/**
 * The stand-in shop server for the tests of this run; the app's settings (system properties, which all Robolectric
 * sandboxes of the JVM share) point at it. A sandbox of another configuration (native graphics) starts its own, so
 * [ShopTestRunner] points the settings at the current sandbox's server before each test.
 */
object TestShop {
    /**
     * Started on first use only, and points the settings at itself as it starts.
     */
    val server: ShopServer by lazy { ShopServer.start().also { use(it) } }

    /**
     * Defaults to this sandbox's server. Each call overwrites all three properties.
     */
    fun use(it: ShopServer = server) {
        System.setProperty("shop.base.url", it.baseUrl)
        System.setProperty("shop.download.url", it.baseUrl + "uploads/app-release.apk")
        System.setProperty("shop.promotion.url", it.baseUrl + "uploads/applyad.jpeg")
    }
}
