/*
 * Shows the user's credit history. initViews wires the back button, attaches a CreditAdapter to
 * the list, asks the view model to load, and observes creditLiveData. Each update either shows an
 * empty layout with a no-data message or replaces the adapter's rows.
 */
package com.torririo.app.ui.mine.credibility

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.EmptyChecker

class CredibilityActivity : BaseActivity() {
    val viewModel by lazy { ViewModelProvider(this).get(CredibilityViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_credibility
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.credit_detail_back).setOnClickListener { finish() }
        val recyclerView: RecyclerView = findViewById(R.id.credit_detail_rv)
        recyclerView.layoutManager = CustomLayoutManager(this)
        val adapter = CreditAdapter()
        recyclerView.adapter = adapter
        // Loading starts before the observer is registered. LiveData hands its latest value to the
        // observer once the activity is active, so a result set first is not lost.
        viewModel.loadCredits()
        viewModel.creditLiveData.observe(this@CredibilityActivity, Observer {
            if (EmptyChecker.isEmptyCollection(it)) {
                // The shopping cart's empty layout is reused, and its text is swapped for the
                // no-data string.
                adapter.setEmptyView(R.layout.item_shopping_cart_empty)
                adapter.emptyLayout?.let { v ->
                    val textView: TextView? = v.findViewById(R.id.empty_shopping_cart_tv)
                    textView?.let { tv ->
                        tv.text = getString(R.string.noData)
                    }
                }
            } else {
                adapter.setNewInstance(it)
            }
        })
    }

}
