/*
 * Checks withdrawals started from the wallet. For the seller, an amount is typed and confirmed in
 * a dialog that shows the bound account. The amount is then taken from the store's balance and
 * shows up as a capital record. For the buyer, an amount above the balance is refused by toast;
 * with no bound account, an amount in range opens the bind screen instead. walletOf builds the
 * wallet as the mine tab would and waits for its binding to hold the user before any click. The
 * withdrawal screen's result is fed back to the wallet with receiveResult.
 */
package com.torririo.app.ui.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.mine.capital.CapitalDetailActivity
import com.torririo.app.ui.mine.wallet.WalletActivity
import com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity
import com.torririo.app.ui.payment_account.BindPaymentAccountActivity
import android.widget.TextView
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
import java.math.BigDecimal

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WithdrawMoneyActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    /** The wallet as the mine tab opens it, with the user it shows. */
    private fun walletOf(mobile: String): WalletActivity {
        // Logs in first so the wallet is built under this mobile's session.
        logIn(mobile)
        val user = TestShop.server.store.userByMobile(mobile)!!
        // The UserBean carries only the user's id and money, read from the store.
        val intent = Intent().putExtra("userBean", UserBean(user_id = user.get("user_id").asString, user_money = user.get("user_money").asString))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        // Waits until the bean has reached the binding, so later steps see the wallet's user.
        assertTrue(waitFor { wallet.binding.userBean != null })
        return wallet
    }

    @Test
    fun aWithdrawalLowersTheBalanceAndAddsARecord() {
        val seller = TestShop.server.store.userByMobile("13800000002")!!
        val before = BigDecimal(seller.get("user_money").asString)
        val wallet = walletOf("13800000002")
        wallet.findViewById<View>(R.id.activity_wallet_v9)!!.performClick()
        val withdraw = opened(wallet, WithdrawMoneyActivity::class.java)
        val amount = withdraw.findViewById<EditText>(R.id.withdraw_money_et)!!
        "100.005".forEach { amount.append(it.toString()) } // typed: a third decimal is not taken
        assertEquals("100.00", amount.text.toString())
        withdraw.findViewById<View>(R.id.activity_withdraw_money_v2)!!.performClick()
        // the bound account is shown for confirmation
        var alert: DialogFragment? = null
        // Polls until the dialog fragment is found by its tag and has a view; the assignment
        // inside the lambda keeps the last lookup for the checks below.
        assertTrue(waitFor { alert = withdraw.supportFragmentManager.findFragmentByTag("WithdrawAlertFragment") as DialogFragment?; alert?.view != null })
        assertEquals("huayu@example.com", alert!!.requireView().findViewById<TextView>(R.id.fragment_withdraw_alert_v2)!!.text)
        alert!!.requireView().findViewById<View>(R.id.fragment_withdraw_alert_v4)!!.performClick()
        assertTrue(waitFor { withdraw.isFinishing })
        // Compared as BigDecimal at scale 2, so a balance of 500.00 must become exactly 400.00 in
        // the store.
        assertEquals(before.subtract(BigDecimal("100")).setScale(2), BigDecimal(seller.get("user_money").asString))

        // The intent here only has to name the withdrawal screen; what matters is the result code
        // and data the wallet receives.
        shadowOf(wallet).receiveResult(Intent(wallet, WithdrawMoneyActivity::class.java), shadowOf(withdraw).resultCode, shadowOf(withdraw).resultIntent)
        // The expected text is built from a double, so a 500.00 balance must show as "¥400.0", not
        // "¥400.00".
        assertTrue(waitFor { wallet.findViewById<TextView>(R.id.activity_wallet_v4)!!.text == "¥" + (before.toDouble() - 100) })
        wallet.findViewById<View>(R.id.activity_wallet_v2)!!.performClick()
        val capital = opened(wallet, CapitalDetailActivity::class.java)
        assertTrue(rowTexts(capital.findViewById<RecyclerView>(R.id.capital_detail_rv)!!, "提现").contains("-100.00"))
    }

    @Test
    fun moreThanTheBalanceOrNoBoundAccountIsRefused() {
        val wallet = walletOf("13800000001")
        wallet.findViewById<View>(R.id.activity_wallet_v9)!!.performClick()
        val withdraw = opened(wallet, WithdrawMoneyActivity::class.java)
        val amount = withdraw.findViewById<EditText>(R.id.withdraw_money_et)!!
        val commit = withdraw.findViewById<View>(R.id.activity_withdraw_money_v2)!!
        amount.setText("99999")
        commit.performClick()
        // Read at once with no waitFor, so the refusal must be toasted during the click itself.
        assertEquals("提现金额大于当前余额", ShadowToast.getTextOfLatestToast())

        amount.setText("20")
        Thread.sleep(600) // past the click guard
        commit.performClick()
        // With 20 in range but no bound account, the commit opens the bind screen instead of
        // withdrawing.
        assertTrue(waitFor { shadowOf(withdraw).peekNextStartedActivity() != null })
        opened(withdraw, BindPaymentAccountActivity::class.java)
        // The buyer's balance is still 128.50, so neither attempt took money.
        assertEquals("128.50", TestShop.server.store.userByMobile("13800000001")!!.get("user_money").asString)
    }
}
