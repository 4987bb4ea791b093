/*
 * Drives binding an Alipay account end to end against the test server's store. A user with no
 * bound account opens the account screen and follows its entry to the bind screen. There the user
 * asks for an SMS code, is refused with a wrong code and is accepted with the right one. The bind
 * screen's result is passed back to the account screen by hand with receiveResult. The test then
 * checks the shown account and the cash_accounts table, polling through waitFor because the main
 * looper is paused.
 */
package com.torririo.app.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.payment_account.BindPaymentAccountActivity
import com.torririo.app.ui.payment_account.PaymentAccountActivity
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
class PaymentAccountActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun anAlipayAccountBoundWithTheRightCodeIsListed() {
        val store = TestShop.server.store
        val mobile = "13900000118"
        // Adds the user only when the store lacks this mobile, so a second run against the same
        // store does not add the mobile twice.
        store.userByMobile(mobile) ?: store.addUser(mobile, "123456")
        logIn(mobile)
        val accounts = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val shown = accounts.findViewById<TextView>(R.id.activity_payment_account_v2)!!
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "请绑定支付宝" })
        // Nothing is bound yet, so the account line starts empty.
        assertEquals("", shown.text.toString())
        accounts.findViewById<View>(R.id.activity_payment_account_v1)!!.performClick()
        // The click starts the bind screen for a result; its intent is used both to build that
        // screen and to hand its result back.
        val intent = shadowOf(accounts).nextStartedActivityForResult
        val bind = Robolectric.buildActivity(BindPaymentAccountActivity::class.java, intent.intent).setup().get()
        // The bind screen is ready once it shows the logged-in mobile.
        assertTrue(waitFor { bind.findViewById<TextView>(R.id.activity_bind_payment_account_v1)!!.text == mobile })
        bind.findViewById<EditText>(R.id.name_et)!!.setText("林小花")
        bind.findViewById<EditText>(R.id.zfb_et)!!.setText("lin@example.com")
        bind.findViewById<View>(R.id.activity_bind_payment_account_v2)!!.performClick()
        // the code's answer toasts first, so the refusal below is the latest toast
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" })

        // a wrong code is refused by the server
        val code = bind.findViewById<EditText>(R.id.verification_et)!!
        val submit = bind.findViewById<View>(R.id.activity_bind_payment_account_v4)!!
        // Picks a code that cannot match: if the stored code is "0000" it types "1111", otherwise
        // it types "0000".
        code.setText(if (store.smsCode(mobile) == "0000") "1111" else "0000")
        submit.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        // The refused attempt must leave no account row in the store.
        assertTrue(store.table("cash_accounts").none { it.get("realname").asString == "林小花" })

        code.setText(store.smsCode(mobile))
        Thread.sleep(600) // past the click guard
        submit.performClick()
        assertTrue(waitFor { bind.isFinishing })
        // Delivers the bind screen's result code and intent to the account screen by hand; the
        // shown account is only checked after this.
        shadowOf(accounts).receiveResult(intent.intent, shadowOf(bind).resultCode, shadowOf(bind).resultIntent)
        assertTrue(waitFor { shown.text.toString() == "lin@example.com" })
        assertTrue(store.table("cash_accounts").any { it.get("cash_alipay").asString == "lin@example.com" })
    }
}
