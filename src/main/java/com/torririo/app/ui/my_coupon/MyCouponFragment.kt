/*
 * Shows one category of the user's coupons in a list and routes a tapped coupon to the screen
 * where it can be used. createInstance stores the coupon type in the arguments, onCreate reads it
 * back and asks the ViewModel for that type, and onCreateView builds the list and observes the
 * result. The ViewModel is scoped to the host activity, so every instance of this fragment in that
 * activity observes one shared coupon list. Each fragment therefore keeps only lists whose first
 * item's requestType equals its own type, while an empty list reaches every instance.
 */
package com.torririo.app.ui.my_coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.CouponListBean
import com.torririo.app.bean.CouponUseType
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.available_coupon.AvailableCouponViewModel
import com.torririo.app.ui.category.HomeCategoryActivity
import com.torririo.app.ui.counpon.GetCouponActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.shops.ShopsNewActivity

class MyCouponFragment : BaseFragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MyCouponFragment.
         */
        @JvmStatic
        fun createInstance(couponType: String) =
            MyCouponFragment().apply {
                arguments = Bundle().apply {
                    // The key "param1" must match the one read in onCreate, or couponType stays
                    // null.
                    putString("param1", couponType)
                }
            }
    }

    private var couponType: String? = null
    private lateinit var viewModel: AvailableCouponViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            couponType = it.getString("param1")
        }
        // Scoping to requireActivity() makes all fragments of this kind in one activity share a
        // single AvailableCouponViewModel and its couponListLiveData.
        viewModel = ViewModelProvider(requireActivity())[AvailableCouponViewModel::class.java]
        // With no coupon type in the arguments, this fragment requests nothing.
        couponType?.let {
            viewModel.fetchCoupons(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_coupon, container, false)
        val recycler = view.findViewById<RecyclerView>(R.id.my_coupon_rv)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MyCouponAdapter()
        recycler.adapter = adapter
        recycler.addItemDecoration(GetCouponActivity.SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_15)))
        adapter.setOnItemChildClickListener(RuleCheckClickListener)
        adapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The adapter is typed with wildcards, so each item is cast back to CouponListBean
                // before its use_type is read.
                adapter.data[position]?.also {
                    it as CouponListBean
                    when(it.use_type){
                        CouponUseType.GENERAL.type -> {
                            // A general coupon needs no target screen; the host activity closes
                            // and reports RESULT_OK to its caller.
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                        // If no location has been published yet, latitude and longitude both fall
                        // back to 0.0.
                        CouponUseType.SPECIFY_CATEGORY.type -> HomeCategoryActivity.start(
                            this@MyCouponFragment.requireContext(),
                            LocationLiveData.getInstance().value?.latitude ?: 0.0,
                            LocationLiveData.getInstance().value?.longitude ?: 0.0,
                            it.category_id.toInt(),
                            "指定分类")
                        CouponUseType.SPECIFY_GOODS.type -> {
                            this@MyCouponFragment.startActivity(
                                ShoppingCartDetailsActivity.createGoodsIntent(
                                    this@MyCouponFragment.requireContext(), it.goods_id, "")
                            )
                        }
                        CouponUseType.SPECIFY_MERCHANTS.type -> {
                            val intent =
                                Intent(this@MyCouponFragment.requireContext(), ShopsNewActivity::class.java)
                            // The seller id travels under the extra key "userId".
                            intent.putExtra("userId", it.seller_id)
                            intent.putExtra("sellerName", "商家")
                            this@MyCouponFragment.startActivity(intent)
                        }else -> {
                            NullPointerException()
                        }
                    }

                }
            }
        })

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.couponListLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<CouponListBean>> {
            override fun onChanged(t: ArrayList<CouponListBean>?) {
                t?.also { data ->
                    if (data.isNotEmpty()) {
                        // Because the LiveData is shared, a list fetched by another tab also
                        // arrives here. For example, if this fragment's couponType is "A" and the
                        // latest fetch was for "B", data[0].requestType is "B" and the list is
                        // ignored.
                        if (data[0].requestType == couponType) {
                            adapter.setNewInstance(data)
                        }
                    } else {
                        // An empty list has no first item to compare, so every observing fragment
                        // shows the empty layout with its message text.
                        adapter.setEmptyView(R.layout.item_shopping_cart_empty)
                        val emptyView = adapter.emptyLayout?.findViewById<TextView>(
                            R.id.empty_shopping_cart_tv
                        )
                        emptyView?.text = "暂无优惠券"
                    }
                }
            }
        })

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This is a stateless singleton, so one instance serves every adapter. It flips ruleCheck on
     * the tapped coupon and redraws only that row.
     */
    object RuleCheckClickListener : OnItemChildClickListener{
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            adapter.data[position]?.also {
                it as CouponListBean
                // Child clicks on any other view are ignored.
                if (view.id == R.id.et_coupon_rules_left){
                    it.ruleCheck = !it.ruleCheck
                    adapter.notifyItemChanged(position)
                }
            }
        }

    }
}
