/*
 * Screen that lists capital-change records. It wires CapitalAdapter into the RecyclerView and asks
 * CapitalViewModel to load the CAPITAL_CHANGE entries. Each time capitalList emits, the screen
 * either shows an empty layout with a no-data message or hands the new list to the adapter.
 */
package com.torririo.app.ui.mine.capital

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.support.EmptyChecker
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CapitalType
import com.torririo.app.widget.CustomLayoutManager

class CapitalDetailActivity : BaseActivity() {

    /**
     * Created on first access. ViewModelProvider gives back the same instance for this activity
     * across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CapitalViewModel::class.java)
    }


    override fun getLayoutId(): Int = R.layout.activity_capital_detail


    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.capital_detail_back).setOnClickListener {
            finish()
        }


        val mRecyclerView = findViewById<RecyclerView>(R.id.capital_detail_rv)
        mRecyclerView.layoutManager = CustomLayoutManager(this)
        val capitalAdapter = CapitalAdapter(R.layout.item_capital_layout)
        mRecyclerView.adapter = capitalAdapter


        // The load starts before the observer is attached. LiveData still hands the latest value
        // to a newly attached observer, so the result is not missed.
        viewModel.loadCapitalList(CapitalType.CAPITAL_CHANGE)
        viewModel.capitalList.observe(this){
            if (EmptyChecker.isEmptyCollection(it) ){
                capitalAdapter.setEmptyView(R.layout.item_shopping_cart_empty)
                capitalAdapter.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text = getString(R.string.noData)
            } else {
                capitalAdapter.setNewInstance(it)
            }
        }

    }
}
