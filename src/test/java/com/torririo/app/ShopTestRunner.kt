package com.torririo.app

import android.os.Looper
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Method

/**
 * Robolectric, with every test starting as a fresh install would: the app's process-wide holders (login, location,
 * city, user, cart database, preference stores, click debouncer, image loader) outlive one test's Application in the shared
 * sandbox, so each test clears them first.
 */
class ShopTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = FreshStart::class.java

    class FreshStart : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            // What the last test left under way (a late answer that logs out on its 401) lands now, not in this test.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            TestShop.use()
            (field("app.common.support.PrefsStore", "spMap").get(null) as MutableMap<*, *>).clear()
            field("com.torririo.app.db.ShoppingCartsDatabase", "INSTANCE").set(null, null)
            field("app.cart.CartRepositoryProvider", "repository").set(null, null)
            field("com.torririo.app.live_data.ChangeAddressLiveData", "instance").set(null, null)
            listOf("LocationLiveData", "CityIdLiveData", "UserBeanLiveData", "LoginInfoLiveData")
                .forEach { field("com.torririo.app.live_data.$it", "sInstance").set(null, null) }
            field("app.click.ClickDebouncer", "lastClickTime").set(null, 0L)
            // The chat stand-in outlives the test too: the screens an earlier test left open hear its events no more.
            (field("cn.jpush.im.android.api.JMessageClient", "receivers").get(null) as MutableList<*>).clear()
            // Glide's caches (in memory and in the app's cache folder) would answer a picture another test fetched.
            com.bumptech.glide.Glide.tearDown()
            org.robolectric.RuntimeEnvironment.getApplication().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            // The login holder posts what the preferences keep once, when it is made: let that land before the test.
            val login = com.torririo.app.live_data.LoginInfoLiveData.getInstance()
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (login.value != null) return
                Thread.sleep(10)
            }
        }

        override fun afterTest(method: Method) {
            // The frames the test's windows still have pending are drawn now, while its Application is there: drawn
            // during the next test's start, a layout listener of this test's screens asked for the display of none.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            super.afterTest(method)
        }

        private fun field(type: String, name: String) =
            Class.forName(type).declaredFields.first { it.name == name }.apply { isAccessible = true }
    }
}
