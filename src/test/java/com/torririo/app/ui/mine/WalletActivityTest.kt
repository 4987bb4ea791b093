/*
 * Walks a seller from the seller main screen's mine tab to the wallet. It checks the balance,
 * credit score and amounts shown there against the test store. It then opens the capital, credit
 * and friend income screens from the wallet's entries and reads their rows by label text. The
 * checks depend on the records seeded for mobile 13800000002.
 */
package com.torririo.app.ui.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.mine.capital.CapitalDetailActivity
import com.torririo.app.ui.mine.credibility.CredibilityActivity
import com.torririo.app.ui.mine.friend_income.FriendIncomeActivity
import com.torririo.app.ui.mine.wallet.WalletActivity
import com.torririo.app.ui.seller.SellerMainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun theWalletShowsTheBalanceCreditAndTheirRecords() {
        val seller = TestShop.server.store.userByMobile("13800000002")!!
        logIn("13800000002")
        val main = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_seller_main_v6)!!.performClick()
        // Runs the queued main-looper work so the tab switch has happened before the menu is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = main.findViewById<RecyclerView>(R.id.mine_rv)!!
        assertTrue(waitFor { main.findViewById<TextView>(R.id.mine_fragment_v5)!!.text.startsWith("花语鲜花店") })
        assertTrue(texts(menu).contains("钱包"))
        // The click relies on the wallet entry sitting at adapter position 4 of the menu.
        menu.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val wallet = opened(main, WalletActivity::class.java)

        // The balance must be the store's user_money string with a ¥ prefix and no reformatting,
        // e.g. "¥100.00" for "100.00".
        assertTrue(waitFor { wallet.findViewById<TextView>(R.id.activity_wallet_v4)!!.text == "¥" + seller.get("user_money").asString })
        assertTrue(waitFor { wallet.findViewById<TextView>(R.id.activity_wallet_v7)!!.text == "103分" })
        assertTrue(texts(wallet.window.decorView).contains("¥150.00"))

        wallet.findViewById<View>(R.id.activity_wallet_v2)!!.performClick()
        val capital = opened(wallet, CapitalDetailActivity::class.java)
        assertTrue(rowTexts(capital.findViewById(R.id.capital_detail_rv)!!, "货款收入").contains("2300.00"))

        wallet.findViewById<View>(R.id.activity_wallet_v6)!!.performClick()
        val credit = opened(wallet, CredibilityActivity::class.java)
        assertTrue(rowTexts(credit.findViewById(R.id.credit_detail_rv)!!, "发货及时").contains("+3"))

        wallet.findViewById<View>(R.id.activity_wallet_v8)!!.performClick()
        val income = opened(wallet, FriendIncomeActivity::class.java)
        val rows = rowTexts(income.findViewById(R.id.friendIncome_rv)!!, "花友小林")
        // The friend income row must carry its amount and must not hold the capital record's
        // label; the row texts are printed on failure.
        assertTrue(rows.toString(), rows.contains("  ¥8.0") && !rows.contains("货款收入"))
    }
}
