/*
 * Shows the shopping cart in a RecyclerView backed by a ShoppingCartViewModel, and lets the user
 * tick single items or a whole merchant, change quantities, swipe-delete and go to checkout.
 * onCreateView binds the layout, installs CheckoutHandler and wires the observers, but the cart
 * list itself is only observed once cartLoaded emits true. onResume asks the view model to reload
 * each time. Each list the view model emits is copied into cartItems, the list the adapter holds,
 * and then the checked total is recalculated. Click handlers change the cart beans in place before
 * passing them to view model methods.
 */
package com.torririo.app.ui.shopping_cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepositoryProvider
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.image2.ImageLoaders as GlideApp
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ShoppingCartFragmentBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.CustomLayoutManager
import statusbar.StatusBarUtils

/**
 * Cart screen driven by item-child clicks on ShoppingCartNewAdapter and by LiveData from the
 * activity-scoped view model.
 */
@Deprecated("", ReplaceWith("ShoppingCartDiffFragment()"))
class ShoppingCartFragment : BaseFragment() {


    /**
     * Created in setupRecyclerView, which runs inside observeViewModel, so it is null until
     * onCreateView has bound the layout.
     */
    var adapter: ShoppingCartNewAdapter? = null
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it in
     * observeCartList changes the adapter's data without replacing the adapter.
     */
    var cartItems = ArrayList<ShoppingCartBean>()
    var binding: ShoppingCartFragmentBinding? = null
    /**
     * toggleSelectAll compares this with checkedFlag: when they are equal every item is ticked,
     * otherwise every item is cleared.
     */
    var checkMode: Int = 1
    val checkedFlag: Int = 1

    var totalCount = 0
        private set
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.fitTitleBar(requireActivity(), view.findViewById(R.id.shopping_cart_top_toolbar))
    }

    /**
     * Scoped to the activity, so fragments of the same activity get the same
     * ShoppingCartViewModel, which is built once from the repository that CartRepositoryProvider
     * returns. Being lazy, it is first touched in onCreateView, when requireActivity already
     * succeeds.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(
                CartRepositoryProvider.instance.provide(requireActivity())
            )
        ).get(ShoppingCartViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.shopping_cart_fragment, container, false)
        binding = DataBindingUtil.bind(root)
        binding?.let {
            it.click = CheckoutHandler()
        }
        binding?.let {
            observeViewModel(it)
        }
        return root
    }

    private fun observeViewModel(binding: ShoppingCartFragmentBinding) {
        // Cart list observation waits for the load flag, so the list is not shown before loading
        // has finished.
        viewModel.cartLoaded.observe(viewLifecycleOwner, Observer {
            if (it) {
                observeCartList()
            }
        })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) showProgress() else hideProgress()
        })
        // The adapter is set up here, before any cart list observer can fire, so observeCartList
        // always has an adapter to fill.
        val rv = binding.shoppingCartFgRv
        setupRecyclerView(rv)

        // The bottom bar is shown only for a logged-in user. A null login value leaves it as it
        // is.
        LoginInfoLiveData.instance.observe(viewLifecycleOwner, Observer {
            it?.let { it1 ->
                Logger.logWithTag(simpleName2,it1.isLogin.toString())
                if (it1.isLogin) {
                    binding.shoppingCartFgBottom.visibility = View.VISIBLE
                } else {
                    binding.shoppingCartFgBottom.visibility = View.GONE
                }
            }
        })

        viewModel.cartCount.observe(viewLifecycleOwner, Observer {
            Logger.logWithTag(simpleName2, it.toString())
        })
    }

    private fun toggleSelectAll() {
        adapter?.run {
            // The copied list holds the same bean objects, so apply changes the adapter's items in
            // place. map returns those same beans to deleteCarts.
            var data = (data as List<ShoppingCartBean>).toMutableList()
            if (checkMode == checkedFlag) {
                val needUpdataList = data.map {
                    it.apply {
                        check = true
                        allCheck = true
                    }
                }
                viewModel.deleteCarts(needUpdataList)
            } else {
                val needUpdataList = data.map {
                    it.apply {
                        check = false
                        allCheck = false
                    }
                }
                viewModel.deleteCarts(needUpdataList)
            }
        }
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        adapter = ShoppingCartNewAdapter(
            R.layout.item_layout_shopping_adapter, cartItems,
            GlideApp.with(mContext)
        )
        rv.layoutManager = CustomLayoutManager(requireContext())
        rv.adapter = adapter
        rv.itemAnimator = null
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter.data as List<ShoppingCartBean>).toMutableList()
            when (view.id) {
                R.id.item_shopping_cart_iv -> {

                    val intent = Intent(
                        view.context,
                        ShopsNewActivity::class.java
                    )
                    // userId comes from the cart item, while sellerName comes from the item's
                    // goods and may be null when goods is null.
                    intent.putExtra(
                        "userId",
                        data[position].user_id
                    )
                    intent.putExtra(
                        "sellerName",
                        data[position].goods?.user_id
                    )
                    view.context.startActivity(intent)

                }

                // The header checkbox flips the tapped row's allCheck, then copies that value into
                // check and allCheck of every item from the same merchant. For example, merchant A
                // has three items and its header is off: one tap sets all three to check=true and
                // allCheck=true.
                R.id.item_shopping_cart_top_checkbox -> {
                    val needUpdataCart = data[position]
                    val allStatus = !needUpdataCart.allCheck
                    needUpdataCart.allCheck = allStatus
                    val needUpdataList = data.filter {
                        it.merchant == needUpdataCart.merchant
                    }
                        .map {
                            it.apply {
                                check = allStatus
                                allCheck = allStatus
                            }
                        }
                    viewModel.deleteCarts(needUpdataList)

                }
                // Unticking an item always clears allCheck for its merchant. Ticking one sets
                // allCheck on the whole merchant only when no other item of that merchant is left
                // unticked; otherwise only the tapped item goes to addCart.
                R.id.item_shopping_cart_checkbox -> {
                    val needUpdataCart = data[position]
                    val newCheck = !needUpdataCart.check
                    needUpdataCart.check = newCheck
                    // The merchant's header checkbox is only checked while all of its items are
                    if (!newCheck) {
                        val needUpdataList = data.filter {
                            it.merchant == needUpdataCart.merchant
                        }
                            .map {
                                it.apply {
                                    allCheck = newCheck
                                }
                            }
                        viewModel.deleteCarts(needUpdataList)
                    } else {
                        val needUpdataList = data.filter {
                            it.merchant == needUpdataCart.merchant
                        }
                        val filter = needUpdataList.filter {
                            !it.check
                        }
                        // For example, a merchant has two items and one is already ticked. Ticking
                        // the second leaves filter empty, so both get allCheck=true.
                        if (filter.isEmpty()) {
                            val map = needUpdataList.map {
                                it.apply {
                                    allCheck = true
                                }
                            }
                            viewModel.deleteCarts(map)
                        } else {
                            viewModel.addCart(needUpdataCart)
                        }
                    }


                }
                // Removes the row by id and sets result code 3 on the host activity.
                R.id.item_sc_swipe_delete_tv -> {
                    val needUpdataCart = data[position]
                    viewModel.deleteById(needUpdataCart.id)
                    requireActivity().setResult(3)
                }
                // Quantity cannot pass store_count. With goods_num 4 and store_count 5 the item is
                // saved as 5, while at 5 a toast is shown and nothing changes.
                R.id.item_sc_add_tv -> {
                    val needUpdataCart = data[position]
                    val goods_num = needUpdataCart.goods_num
                    val store_count = needUpdataCart.store_count
                    val i = goods_num.plus(1)
                    if (goods_num >= store_count) {
                        ToastUtils.showToast(mContext, "不能再多了！")
                    } else {
                        needUpdataCart.goods_num = i
                        viewModel.saveCart(needUpdataCart)
                        requireActivity().setResult(3)
                    }
                }
                R.id.item_sc_subtraction_tv -> {
                    val needUpdataCart = data[position]
                    val goods_num = needUpdataCart.goods_num
                    val i = goods_num.minus(1)
                    // A quantity of 2 or more is lowered by one. At 1 or below the item is deleted
                    // instead of being saved as 0.
                    if (goods_num > 1) {

                        needUpdataCart.goods_num = i
                        viewModel.saveCart(needUpdataCart)
                        requireActivity().setResult(3)
                    } else {
                        viewModel.deleteById(needUpdataCart.id)
                        requireActivity().setResult(3)

                    }
                }
            }

        }
    }

    /**
     * The empty view is set only once. Each emitted list replaces cartItems completely and
     * refreshes the whole adapter, and then the total is rebuilt from the new contents.
     */
    private fun observeCartList() {
        viewModel.getAllCarts().observe(viewLifecycleOwner, Observer {
            val newList = it
            if (newList.isEmpty()) {
                if (adapter?.hasEmptyView() == false) {
                    adapter?.setEmptyView(R.layout.item_shopping_cart_empty)
                }
            }
            cartItems.clear()
            cartItems.addAll(newList)
            adapter?.notifyDataSetChanged()
            calculateTotal(cartItems)

        })
    }

    /**
     * A null list leaves the total text unchanged. Only checked items count, so 2 × 3.5 plus 1 ×
     * 4.0 gives 11.0, and unchecked items add nothing.
     */
    private fun calculateTotal(cartItems: List<ShoppingCartBean>?) {
        cartItems?.let { result ->
            var total = 0.0
            result.filter { it.check }.forEach {
                total += it.goods_num.toDouble() * it.goods_price.toDouble()
            }
            binding?.shoppingCartFgTotalTv?.text = "" + String.format("", total) + ""
        }
    }

    /**
     * Reloads on every resume, so the cart is refreshed when the user returns from another screen,
     * such as OrdersActivity.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        viewModel.loadCarts()
    }

    /**
     * Compares each merchant with the first item's merchant. An empty list returns true.
     * return@forEach only skips to the next element, but once flag is false it stays false.
     */
    private fun isSameMerchant(checkedList: List<ShoppingCartBean>): Boolean {
        var flag = true

        if (!checkedList.isEmpty()) {
            val item = checkedList[0].merchant

            checkedList.forEach {

                if (!(item == it.merchant)) {
                    flag = false
                    return@forEach
                }
            }
        }
        return flag
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ShoppingCartFragment()
    }

    /**
     * Set as the binding's click variable in onCreateView, which lets the layout call checkout.
     */
    inner class CheckoutHandler {
        fun checkout() {
            val cartItems = cartItems
            // Shows a message and stays on the screen when the cart is empty or no item is
            // checked. Otherwise it opens OrdersActivity with only the checked items, and only
            // while EmptyChecker reports that a context is present.
            if (cartItems.isEmpty()) {
                ToastUtils.showMessage("")
            } else {
                val checkedList = cartItems.filter { it.check }
                if (checkedList.isEmpty()) {
                    ToastUtils.showMessage("")
                } else {
                    if (!EmptyChecker.isNull(context)) {
                        OrdersActivity.start(requireContext(), checkedList as ArrayList<ShoppingCartBean>)
                    }
                }


            }
        }
    }


}
