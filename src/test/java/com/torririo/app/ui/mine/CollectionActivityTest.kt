/*
 * Robolectric test of the collection screen for one user with two collected goods (101 and 106)
 * and one collected shop (2001). The collect rows are written straight into the server's store
 * before login. The test checks the goods list and the origin toast, then uncollects 106 through
 * the details view model on the server. It delivers the details screen's result by hand, so the
 * row leaves the list, and finally checks the shops page.
 */
package com.torririo.app.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cart.CartRepositoryProvider
import com.torririo.app.R
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.collect.CollectMerchandiseFragment
import com.torririo.app.ui.mine.collect.CollectShopsFragment
import com.torririo.app.ui.mine.collect.CollectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CollectionActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun theCollectedGoodsAndShopsAreListedAndAnUncollectedGoodsLeaves() {
        val store = TestShop.server.store
        val mobile = "13900000218"
        // The user is reused if an earlier run already added this number, so the store keeps one
        // user per mobile.
        val user = store.userByMobile(mobile) ?: store.addUser(mobile, "123456")
        val userId = user.get("user_id").asString
        // Each row gets its id from `nextId`, so repeated runs add new rows rather than clashing
        // on id.
        listOf("101", "106").forEach { store.table("goods_collect").add(com.google.gson.JsonParser.parseString("""{"id": "${store.nextId("goods_collect")}", "user_id": "$userId", "goods_id": "$it"}""").asJsonObject) }
        store.table("shop_collect").add(com.google.gson.JsonParser.parseString("""{"id": "${store.nextId("shop_collect")}", "user_id": "$userId", "shop_id": "2001"}""").asJsonObject)
        logIn(mobile)
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, Intent().putExtra("userId", userId)).setup().get()
        val goodsFragment = collection.supportFragmentManager.fragments.first { it is CollectMerchandiseFragment }
        val goods = goodsFragment.requireView().findViewById<RecyclerView>(R.id.collect_merchandise_rv)!!
        // `rowTexts` waits until 红玫瑰 is bound, and then both goods must be listed.
        assertTrue(rowTexts(goods, "红玫瑰").contains("满天星"))

        // where the goods comes from
        goods.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_collection_water_ll)!!.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("产地：") == true })

        // the goods details uncollect it, and it leaves the list
        goods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = shadowOf(collection).nextStartedActivityForResult
        assertEquals(ShoppingCartDetailsActivity::class.java.name, details.intent.component!!.className)
        // The details screen is never built; its view model is created on the collection activity
        // with the same factory and asked to uncollect 106.
        ViewModelProvider(collection, ShoppingViewModelFactory(CartRepositoryProvider.provide(collection)))[DetailsShoppingCartViewModel::class.java].cancelCollect("106")
        // The store must lose the collect row of 106 for this user before the result is delivered.
        assertTrue(waitFor { store.table("goods_collect").none { it.get("user_id").asString == userId && it.get("goods_id").asString == "106" } })
        // This delivers the result the details screen would return on closing, naming the goods
        // that left.
        shadowOf(collection).receiveResult(details.intent, Activity.RESULT_OK, Intent().putExtra("goodsId", "106"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the two goods names are kept, so other texts do not matter. After 106 is gone, only
        // 红玫瑰 remains.
        assertEquals(listOf("红玫瑰"), texts(goods).filter { it == "红玫瑰" || it == "满天星" })

        // Page 1 of the pager holds the collected shops.
        collection.findViewById<ViewPager>(R.id.collect_vp)!!.currentItem = 1
        val shops = collection.supportFragmentManager.fragments.first { it is CollectShopsFragment }.requireView()
            .findViewById<RecyclerView>(R.id.collect_shops_rv)!!
        assertTrue(rowTexts(shops, "花语鲜花店").isNotEmpty())
    }
}
