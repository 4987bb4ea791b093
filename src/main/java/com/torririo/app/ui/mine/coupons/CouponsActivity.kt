/*
 * Closes the coupons screen from its back button and fills a reused empty-state text view with a
 * fixed message; no coupon data is loaded.
 */
package com.torririo.app.ui.mine.coupons

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity

class CouponsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_coupons

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.coupon_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.empty_shopping_cart_tv).text = "暂无优惠卷"
    }
}
