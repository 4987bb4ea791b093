/*
 * Hosts the shopping cart screen: it observes the shared login state and, whenever a logged-in
 * value arrives, adds the cart fragment into the container view; a null or logged-out value leaves
 * the container empty. The back icon closes the screen.
 */
package com.torririo.app.ui.shopping_cart

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment

class ShoppingCartActivity : BaseActivity() {
    override fun initStatusBar() {
        // The top margin is placed on the back icon so it sits below the status bar, and dark
        // status bar text keeps it readable on a light header.
        ImmersionBar.with(this).titleBarMarginTop(R.id.shopping_cart_back_iv)
                .statusBarDarkFont(true, 0.4f).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shopping_cart
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //根据是否登陆，显示页面
        LoginInfoLiveData.getInstance().observe(this, Observer<LoginInfo> {
            // A null login value is skipped, so nothing is added until a real value is posted.
            it?.let {
                if (it.isLogin) {
                    addFragment(ShoppingCartDiffFragment.newInstance(), R.id.shopping_cart_container)
                }
            }
        })

        // Pressing back only finishes this activity; the login observer is tied to its lifecycle.
        findViewById<ImageView>(R.id.shopping_cart_back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
