/*
 * Tests the shop page, reached from a goods's shop row or opened directly with userId and
 * sellerName extras. The tests check the shop's goods list, following the shop, the search inside
 * the shop, double taps on add, and the address. rows binds every adapter position into a fresh
 * holder, so it sees items whether or not they are laid out. It returns the texts of all rows in
 * one flat list. The assertions read the server's store tables and the requests it received.
 */
package com.torririo.app.ui.shops

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.databinding.FragmentShopsNewBinding
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.circle_friends.Screen
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The shop page, from a goods's shop row: the shop's own goods, and following the shop. */
@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShopPageTest {
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<String> {
        // The unchecked cast lets onBindViewHolder take the holders that onCreateViewHolder
        // returns.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            // The texts of all rows are concatenated, so callers test for membership, not row by
            // row.
            Screen.texts(holder.itemView)
        }
    }

    @Test
    fun theShopOfAGoodsListsItsOwnGoodsAndFollowingItIsStored() {
        val user = Buyer.logIn()
        val intent = ShoppingCartDetailsActivity.createGoodsIntent(RuntimeEnvironment.getApplication(), "101", "2002")
        val details = Robolectric.buildActivity(ShoppingCartDetailsActivity::class.java, intent).setup().get()
        val goods = DataBindingUtil.findBinding<ActivityGoodsDetailsBinding>(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        settle { goods.titleTv.text.isNotEmpty() }
        tap(goods.detailsShop)
        // The shop page is built from the intent the shop row started.
        val page = Robolectric.buildActivity(ShopsNewActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // The goods page's rows (each bound as the list binds it), by the shop's categories.
        val goodsList = page.findViewById<RecyclerView>(R.id.right_rv)!!
        // The adapter can still be null before the data arrives, which counts as zero items.
        settle { (goodsList.adapter?.itemCount ?: 0) > 0 }
        val texts = rows(goodsList)
        assertTrue(texts.toString(), texts.containsAll(listOf("红玫瑰", "康乃馨")))
        assertFalse(texts.toString(), texts.contains("向日葵")) // another shop's

        // The shop fragment is the first attached fragment that is a ShopsNewFragment; its binding
        // holds the follow button.
        val shop = DataBindingUtil.getBinding<FragmentShopsNewBinding>(page.supportFragmentManager.fragments.first { it is ShopsNewFragment }.requireView())!!
        assertEquals("关注", shop.topFollowTv.text.toString())
        tap(shop.topFollowTv)
        settle { shop.topFollowTv.text.toString() == "已关注" }
        assertEquals("已关注", shop.topFollowTv.text.toString())
        // Following is stored as a shop_collect row for this user and shop 2002.
        assertTrue(TestShop.server.store.table("shop_collect").any { it.get("user_id") == user.get("user_id") && it.get("shop_id").asString == "2002" })
    }

    @Test
    fun aSearchInsideTheShopFindsItsOwnGoodsByName() {
        Buyer.logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopsNewActivity::class.java).putExtra("userId", "2002").putExtra("sellerName", "绿野植物园")
        val page = Robolectric.buildActivity(ShopsNewActivity::class.java, intent).setup().get()
        settle()
        val shop = DataBindingUtil.getBinding<FragmentShopsNewBinding>(page.supportFragmentManager.fragments.first { it is ShopsNewFragment }.requireView())!!
        tap(shop.searchLayout)
        val search = Robolectric.buildActivity(ShopsSearchActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val input = search.findViewById<EditText>(R.id.search_et)!!
        input.setText("兰")
        // onEditorAction with IME_ACTION_SEARCH starts the search the way the keyboard's search
        // key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.findViewById<RecyclerView>(R.id.search_rv)!!
        settle { rows(found).contains("君子兰") }
        // 蝴蝶兰 is another shop's.
        assertEquals(listOf("君子兰"), rows(found).filter { it.endsWith("兰") })
        assertFalse(rows(found).contains("红玫瑰"))
        // On sale and in stock: the row is not dimmed over its name and price.
        @Suppress("UNCHECKED_CAST") val adapter = found.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Position 0 is bound into a fresh holder, and it is taken to be the found goods.
        val row = adapter.onCreateViewHolder(found, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.item_shops_empty_container)!!.visibility)

        // Two taps on its add button, the second while the first is still flying to the cart, add it to the cart once.
        val adds = { TestShop.server.received.count { it.path.endsWith("cart/add") } }
        val before = adds()
        // Layout gives the search list attached children, so the add button can be clicked on a
        // real row.
        search.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        val shown = (0 until found.childCount).map { found.getChildAt(it) }.first { Screen.texts(it, false).contains("君子兰") }
        // Both clicks come back to back, with no tap and no sleep in between, so the second lands
        // while the first is still in progress.
        repeat(2) { shown.findViewById<View>(R.id.shop_goods_add_iv)!!.performClick() }
        settle()
        // Exactly one add request must result from the two clicks.
        assertEquals(before + 1, adds())
    }

    @Test
    fun aShopWithoutAFreeDeliveryAmountStillShowsItsAddress() {
        Buyer.logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopsNewActivity::class.java).putExtra("userId", "2004").putExtra("sellerName", "萧山苗木场")
        val page = Robolectric.buildActivity(ShopsNewActivity::class.java, intent).setup().get()
        // Waits until any text in the page contains the address, which it shows without a free
        // delivery amount.
        settle { Screen.texts(page.window.decorView).any { it.contains("花木城C区1号") } }
        assertTrue(Screen.texts(page.window.decorView).any { it.contains("花木城C区1号") })
    }
}
