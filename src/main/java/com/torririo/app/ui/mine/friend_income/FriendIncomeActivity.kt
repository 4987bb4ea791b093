/*
 * Lists share income from friends by reusing CapitalViewModel and requesting only
 * CapitalType.CAPITAL_SHARE records. The capitalList updates go through FriendIncomeAdapter. An
 * empty list falls back to the cart's empty layout with a no-data message.
 */
package com.torririo.app.ui.mine.friend_income

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CapitalType
import com.torririo.app.ui.mine.capital.CapitalViewModel
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.EmptyChecker

class FriendIncomeActivity : BaseActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so the load request and the
     * observer below use one instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CapitalViewModel::class.java) }
    override fun getLayoutId(): Int = R.layout.activity_friend_income

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.friendIncome_back).setOnClickListener {
            finish()
        }
        val recyclerView: RecyclerView = findViewById(R.id.friendIncome_rv)
        recyclerView.layoutManager = CustomLayoutManager(this)
        val adapter = FriendIncomeAdapter(R.layout.item_friend_income_layout)
        recyclerView.adapter = adapter
        // The type argument picks which capital records are fetched. The request starts before
        // observing, and LiveData still delivers the result once the activity is active.
        viewModel.loadCapitalList(CapitalType.CAPITAL_SHARE)
        viewModel.capitalList.observe(this@FriendIncomeActivity, Observer {
            // An empty list shows the empty layout. Otherwise the list replaces the adapter's data
            // as a new instance.
            if (EmptyChecker.isEmptyCollection(it)) {
                adapter.setEmptyView(R.layout.item_shopping_cart_empty)
                adapter.emptyLayout?.let { v ->
                    val textView: TextView? = v.findViewById(R.id.empty_shopping_cart_tv)
                    textView?.let { tv ->
                        tv.text = getString(R.string.noData)
                    }
                }
            }
            else adapter.setNewInstance(it)
        })
    }

}
