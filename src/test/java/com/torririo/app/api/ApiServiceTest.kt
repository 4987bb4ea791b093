package com.torririo.app.api

import android.os.Looper
import api.await
import app.api.ApiClient
import app.api.ApiService
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.loginSuccess
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ShopTestRunner::class)
class ApiServiceTest {
    private val server = TestShop.server
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        api = ApiClient.createService(ApiService::class.java, true)
    }

    /**
     * Asks synchronously for one home page of 10 goods, plus any sort parameters; a missing body
     * or data fails the test.
     */
    private fun homePage(page: Int, sort: Map<String, Any> = emptyMap()) =
        api.getHome(page.toString(), hashMapOf<String, Any>("page_size" to 10) + sort).execute().body()!!.data!!

    @Test
    fun theHomeFeedComesPageByPageAsTheAppsBeans() {
        val first = homePage(0)
        val second = homePage(1)
        assertEquals(10, first.hot_goods.size)
        assertFalse(first.ads.isEmpty())
        assertTrue("banners come with the first page only", second.ads.isEmpty())
        // No goods of page 0 reappear on page 1.
        assertTrue(first.hot_goods.none { goods -> second.hot_goods.any { it.goods_id == goods.goods_id } })
        assertTrue(first.hot_goods.all { it.goods_name.isNotEmpty() && it.shop_price.isNotEmpty() })

        val byPrice = homePage(0, mapOf("pricesort" to "asc")).hot_goods.map { it.shop_price.toDouble() }
        assertEquals(byPrice.sorted(), byPrice)
        // The ascending order must differ from the default order, so a default that is already
        // sorted by price cannot pass the sort check.
        assertNotEquals(first.hot_goods.map { it.goods_id }, homePage(0, mapOf("pricesort" to "asc")).hot_goods.map { it.goods_id })
    }

    @Test
    fun aRequestWithoutAValidTokenReachesTheCallerAsTheServersError() = runBlocking {
        // An empty LoginInfo is stored so the request goes out without a valid token.
        LoginInfoLiveData.getInstance().value = LoginInfo("", false)
        try {
            api.userData().await()
            fail("a user's data needs a login")
        } catch (e: ServerException) {
            // The server's 401 reaches the caller as a ServerException carrying that code and a
            // message opening with the app's not-logged-in text.
            assertEquals(401, e.code)
            assertTrue(e.msg.startsWith(RuntimeEnvironment.getApplication().getString(com.torririo.app.R.string.yourNotLoginStart)))
        }
    }

    @Test
    fun theAppsHeadersAndTokenArriveWithEveryRequest() = runBlocking {
        // The SMS answer's data is the send id that the login must echo; the code itself is read
        // from the server's store.
        val sendId = org.json.JSONObject(api.sendSms(hashMapOf<String, Any>("mobile" to "13800000001", "scene" to 6)).await().string()).getString("data")
        val code = server.store.smsCode("13800000001")!!
        val login = api.loginNew(hashMapOf<String, Any>("login_type" to 1, "mobile" to "13800000001", "code" to code, "sendid" to sendId)).await()
        val token = org.json.JSONObject(login.string()).getJSONObject("data").getString("token")
        loginSuccess(token, 60_000, RuntimeEnvironment.getApplication())
        // Runs what loginSuccess posted to the main looper, so the login holder has its value
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LoginInfoLiveData.isLoggedIn())

        val user = api.userData().await().data!!
        assertEquals("13800000001", user.mobile)
        // The last request the server received is the user-data call, so these are the headers the
        // client added to it.
        val headers = server.received.last().headers
        assertEquals(token, headers["tk"])
        assertEquals("android", headers["app_type"])
        assertTrue(headers["sign"]!!.isNotEmpty())
        assertTrue(headers["model"]!!.isNotEmpty())
    }
}
