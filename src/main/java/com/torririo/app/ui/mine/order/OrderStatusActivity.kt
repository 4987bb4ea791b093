/*
 * Hosts an OrderStatusFragment in order_container, built from the intent's "orderType" and
 * "orderPosition" extras, and binds an OrderViewStatusModel to the activity.
 */
package com.torririo.app.ui.mine.order

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.order3.OrderType2
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.ui.buy.OrderViewStatusModel

class OrderStatusActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(OrderViewStatusModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing extras default to the buy order type and position 0.
        val orderType = intent.getIntExtra("orderType", OrderType2.ORDER_BUY.type);
        val position = intent.getIntExtra("orderPosition", 0);
        addFragment(OrderStatusFragment.newInstance(orderType, position), R.id.order_container);
        bindViewModel(viewModel);
    }

    /**
     * onFinish just closes this activity; being inner, the handler holds a reference to it.
     */
    inner class FinishHandler {
        fun onFinish() {
            finish()
        }
    }
}
