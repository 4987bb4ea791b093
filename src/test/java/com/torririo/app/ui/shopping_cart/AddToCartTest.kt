/*
 * Adds goods to the cart from a goods details screen and checks the server's carts table, the
 * toasts, the cart counts and the lists. openDetails opens the details for a goods id with seller
 * "2002" and waits for its title. openSpecDialog taps add-to-cart and returns the binding of the
 * spec and quantity dialog. A MainActivity is built before details open, since the first tap
 * relies on the buyer being on the main screen. logOut clears the login after each test, so no
 * test inherits a buyer.
 */
package com.torririo.app.ui.shopping_cart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.databinding.FragmentDetailsGoodsBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.details.DetailsGoodsFragment
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddToCartTest {
    @After
    fun logOut() {
        // Clearing the login live data undoes Buyer.logIn for the next test.
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun goodsAddedFromTheDetailsShowInTheCartTabWithTheirCount() {
        val user = Buyer.logIn()
        // The controller is kept so the same main screen can later be paused and resumed instead
        // of rebuilt.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val details = openDetails("104")
        // 康乃馨, two pieces: the spec dialog's plus, then its confirm.
        val dialog = openSpecDialog(details)
        // Its picture opens the picture pager, which shows it.
        tap(dialog.goodsIv)
        val specs = details.supportFragmentManager.findFragmentByTag("DetailsGoodsFragment") as DetailsGoodsFragment
        val pager = specs.childFragmentManager.findFragmentByTag("DetailGoodsImgFragment") as DialogFragment
        // This is a lambda so that each call re-reads the pager's first child fragment; that
        // fragment and its drawable only exist after settling.
        val picture = { pager.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<ImageView>(R.id.goods_photo_view)?.drawable }
        settle { picture() != null }
        assertNotNull(picture())
        // The pager is dismissed so later taps reach the spec dialog.
        pager.dismiss()
        tap(dialog.subtractionTv) // the plus (the binding's name for it says otherwise)
        // The quantity starts at 1, so one tap on plus shows 2.
        assertEquals("2", dialog.shoppingCartSize.text.toString())
        tap(dialog.buy)
        settle { ShadowToast.getTextOfLatestToast() == "加入购物车成功" }
        // single fails unless exactly one cart line belongs to this user, so a duplicate line
        // would fail the test too.
        val line = TestShop.server.store.table("carts").single { it.get("user_id") == user.get("user_id") }
        assertEquals(2, line.get("goods_num").asInt)
        // The details screen's cart dot counts the seller's pieces in the cart.
        settle { binding(details).detailsShoppingCartNub.text.toString() == "2" }
        assertEquals("2", binding(details).detailsShoppingCartNub.text.toString())
        // Its cart button opens the cart screen, which lists the buyer's lines as the cart tab does.
        tap(binding(details).detailsShoppingCart)
        // The cart screen is built from the intent the details screen started for result.
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent).setup().get()
        val lines = cart.findViewById<RecyclerView>(R.id.shopping_cart_fg_rv)!!
        // The list is laid out on every poll because its lines arrive asynchronously, and
        // unattached lines have no texts.
        settle { lines.layout(0, 0, 1080, 4000); texts(lines).contains("康乃馨") }
        assertTrue(texts(lines).toString(), texts(lines).containsAll(listOf("绿野植物园", "康乃馨")))

        // Back on the main screen.
        val main = home.pause().resume().get()
        val badge = main.findViewById<TextView>(R.id.main_shopping_cart_nub)!!
        settle { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())
        // activity_main_v5 switches the main screen to the cart tab, whose list is read below.
        tap(main.findViewById(R.id.activity_main_v5)!!)
        val list = main.findViewById<RecyclerView>(R.id.shopping_cart_fg_rv)!!
        settle { list.layout(0, 0, 1080, 4000); texts(list).contains("康乃馨") }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("绿野植物园", "康乃馨")))
    }

    @Test
    fun moreThanTheStockIsRefusedByTheServer() {
        val user = Buyer.logIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // 富贵竹 has 14 in stock: 13 taps on plus take all of them, the plus stops there.
        val details = openDetails("112")
        var dialog = openSpecDialog(details)
        // The count starts at 1, so 13 taps reach the stock of 14, and the fourteenth tap must
        // leave it at 14.
        repeat(14) { tap(dialog.subtractionTv) }
        assertEquals("14", dialog.shoppingCartSize.text.toString())
        tap(dialog.buy)
        settle { ShadowToast.getTextOfLatestToast() == "加入购物车成功" }
        // One more than the stock, with 14 already in the cart.
        dialog = openSpecDialog(details)
        tap(dialog.buy)
        settle { ShadowToast.getTextOfLatestToast().startsWith("库存不足") }
        assertEquals("库存不足，最多可购买14件", ShadowToast.getTextOfLatestToast())
        // The refused add leaves the stored cart line at 14.
        assertEquals(14, TestShop.server.store.table("carts").single { it.get("user_id") == user.get("user_id") }.get("goods_num").asInt)
    }

    private fun openDetails(goodsId: String): ShoppingCartDetailsActivity {
        // Every details screen here is opened for seller "2002".
        val intent = ShoppingCartDetailsActivity.createGoodsIntent(RuntimeEnvironment.getApplication(), goodsId, "2002")
        val details = Robolectric.buildActivity(ShoppingCartDetailsActivity::class.java, intent).setup().get()
        settle { binding(details).titleTv.text.isNotEmpty() }
        return details
    }

    private fun binding(details: ShoppingCartDetailsActivity): ActivityGoodsDetailsBinding =
        DataBindingUtil.findBinding(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** The details screen's add-to-cart button opens the spec and quantity dialog on the first tap: the main screen has the buyer. */
    private fun openSpecDialog(details: ShoppingCartDetailsActivity): FragmentDetailsGoodsBinding {
        tap(binding(details).detailsAddCart)
        val fragment = details.supportFragmentManager.findFragmentByTag("DetailsGoodsFragment") as DetailsGoodsFragment
        // The dialog's binding is read from the root view of the fragment tagged
        // "DetailsGoodsFragment".
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }
}
