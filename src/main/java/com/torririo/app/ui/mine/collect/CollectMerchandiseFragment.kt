/*
 * Shows collected goods through CollectionAdapter, backed by CollectViewModel. Tapping an on-sale
 * row opens the goods details for a result and passes along the type string given to newInstance.
 * Tapping a row's water area asks the view model for that goods' water message. When the details
 * screen returns OK with a goodsId, the matching rows are removed from the adapter in place.
 */
package com.torririo.app.ui.mine.collect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.bean.MyCollectionBean
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.widget.CustomLayoutManager
import helper.bindViewModel
import helper.isValidPosition
import app.common.support.EmptyChecker

/**
 * Bundle key that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"

class CollectMerchandiseFragment : Fragment() {
    /**
     * Type passed to the details screen. While it is null, taps on on-sale rows open nothing.
     */
    private var paramValue: String? = null
    val viewModel by lazy {
        ViewModelProvider(this).get(CollectViewModel::class.java)
    }

    /**
     * Kept so onActivityResult can reach the adapter after onCreateView has returned.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { paramValue = it.getString(ARG_PARAM1) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_collect_merchandise,container,false)

        recyclerView = root.findViewById<RecyclerView>(R.id.collect_merchandise_rv)
        recyclerView?.layoutManager = CustomLayoutManager(requireContext())

        val collectionAdapter = CollectionAdapter(R.layout.item_collection_list_layout)

        collectionAdapter.apply {
            // Only clicks on the water view act; child clicks with other ids are ignored.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.item_collection_water_ll) {
                    if (isValidPosition(adapter.data, position)) {
                        viewModel.fetchWaterMessage((adapter.data[position] as MyCollectionBean).goods_id)
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                if (isValidPosition(adapter.data, position)) {

                    val myCollectionBean = adapter.data[position]
                    // The when has a single branch, so rows of any other type do nothing on click.
                    when (myCollectionBean) {
                        is MyCollectionBean -> {
                            // is_on_sale is compared as the string "1"; any other value, null
                            // included, shows the toast instead.
                            if (myCollectionBean.is_on_sale == "1") {
                                val type = paramValue
                                type?.let {
                                    val collectionGoods =
                                        myCollectionBean.goods_id

                                    // Request code 9 is the value onActivityResult checks to
                                    // recognise the return from this screen.
                                    startActivityForResult(
                                        ShoppingCartDetailsActivity.createGoodsIntent(
                                            requireContext(),
                                            collectionGoods, type
                                        ), 9
                                    )

                                }
                            } else {
                                ToastUtils.showToast("该商品已下架")
                            }
                        }
                    }


                }

            }

        }

        recyclerView?.adapter = collectionAdapter


        // Each onCreateView starts a fresh load, so recreating the view refetches the list.
        viewModel.loadMyCollections()
        // This observer is tied to the fragment view lifecycle, so it is removed when this
        // view is destroyed.
        viewModel.myCollections.observe(viewLifecycleOwner, object : Observer<ArrayList<MyCollectionBean>> {
            override fun onChanged(t: ArrayList<MyCollectionBean>) {
                if (EmptyChecker.isEmptyCollection(t) ){
                    collectionAdapter.setEmptyView(R.layout.item_shopping_cart_empty)
                    collectionAdapter.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text = getString(R.string.noCollection)
                } else {
                    // Replaces the adapter's rows with t rather than appending to them.
                    collectionAdapter.setNewInstance(t)
                }
            }

        })



        viewModel.bindViewModel(this)
        return root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 9 that carries an Intent is handled; a cancelled result
        // leaves the list as it is.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            val goodId = data.getStringExtra("goodsId")
            val adapter = recyclerView?.adapter
            if (adapter is CollectionAdapter) {
                val list = adapter.data
                // An explicit iterator lets rows be removed while walking the list; removing
                // through the list itself mid-loop would throw ConcurrentModificationException.
                // Every row whose goods_id matches is removed, not just the first.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val collection = iterator.next()
                    if (collection.goods_id == goodId) {
                        iterator.remove()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String) =
            CollectMerchandiseFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
