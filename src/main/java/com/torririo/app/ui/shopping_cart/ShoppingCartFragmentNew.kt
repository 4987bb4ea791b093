/*
 * Shows the cart in a fragment whose list is driven by a ShoppingCartViewModel shared at activity
 * scope. onCreateView binds the layout, attaches CheckoutHandler for the checkout click and
 * subscribes to the view model's live data, which refills cartList, toggles the bottom bar with
 * login state and feeds pages to the adapter. Row clicks change quantity and check flags on the
 * clicked bean, then write the change back through the view model; quantity changes and deletions
 * also set activity result 3. Checkout reads the checked entries of cartList and opens
 * OrdersActivity only when they all share one merchant.
 */
package com.torririo.app.ui.shopping_cart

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
import app.common.support.ToastUtils as ToastUtil
import app.image2.ImageLoaders as GlideApp
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ShoppingCartFragmentNewBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.buy.OrdersActivity
import com.gyf.immersionbar.ImmersionBar

@Deprecated("", ReplaceWith("ShoppingCartDiffFragment()"))
class ShoppingCartFragmentNew : BaseFragment() {
    companion object Factory {
        fun newInstance(): ShoppingCartFragmentNew = ShoppingCartFragmentNew()
    }

    /**
     * Created in setupRecyclerView, so it is null until onCreateView has run; every access goes
     * through ?.
     */
    var adapter: ShoppingCartAdapter? = null
    var count: Int = 0
        private set
    /**
     * Set from DataBindingUtil.bind in onCreateView and read later by updateTotalPrice to show the
     * total.
     */
    var binding: ShoppingCartFragmentNewBinding? = null
    private var isInitialize: Boolean = false
    /**
     * Holds the latest getAllCarts emission; it is cleared and refilled on each one, so checkout
     * works on this list rather than on the adapter's paged list.
     */
    var cartList = arrayListOf<ShoppingCartBean>() // 购物车列表
    val defaultMode = 1
    /**
     * Chooses the branch in setAllChecked: equal to defaultMode (1) checks every row, any other
     * value unchecks them.
     */
    var mode = defaultMode

    // 共享同一个Activity  ShoppingViewModelFactory
    private val viewModel by lazy {
        // The provider is keyed by requireActivity(), so fragments in the same activity get the
        // same ShoppingCartViewModel; lazy defers creation until bindViewModel first touches it,
        // when the fragment is attached.
        ViewModelProvider(requireActivity(), ShoppingViewModelFactory(CartRepositoryProvider.provide(requireActivity()))).get(ShoppingCartViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the top toolbar for the immersive status bar; this runs after onCreateView, so the
        // view already exists.
        ImmersionBar.setTitleBar(requireActivity(), view.findViewById(R.id.shopping_cart_top_toolbar))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shopping_cart_fragment_new, container, false)
        binding = DataBindingUtil.bind(view)
        binding?.click = CheckoutHandler()
        binding?.let { binding ->
            bindViewModel(binding)
        }
        return view
    }

    /**
     * 绑定vm
     */
    private fun bindViewModel(binding: ShoppingCartFragmentNewBinding) {
        // LiveData delivers only once the view lifecycle is started, by which time
        // setupRecyclerView below has set adapter.
        observeCartList()
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) showProgress() else hideProgress()
        })
        setupRecyclerView(binding.recyclerView)
        LoginInfoLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            // A null login value leaves the bottom bar as it was.
            if (it != null) {
                Logger.log(simpleName2, "${it.isLogin}")
                if (it.isLogin) {
                    binding.bottomBar.visibility = View.VISIBLE
                } else {
                    binding.bottomBar.visibility = View.GONE
                }
            }
        })
        // The cart count is only logged here.
        viewModel.cartCount.observe(viewLifecycleOwner, Observer {
            Logger.log(simpleName2, "$it")
        })
        viewModel.cartPagedList.observe(viewLifecycleOwner, Observer {
            adapter?.submitList(it)
        })
    }


    /**
     * 全选
     */
    private fun setAllChecked() {
        // Copies the adapter's current list, casts each entry, sets check and allCheck per mode
        // and writes all rows through deleteCarts; a null current list throws. Example: mode 1
        // with three rows marks all three checked before the write.
        adapter?.let { it ->
            val data: MutableList<ShoppingCartBean?> =
                    it.currentList?.toMutableList()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.torririo.app.bean.ShoppingCartBean>")
            if (mode == defaultMode) {
                data.map { o -> o as ShoppingCartBean }.onEach { o ->
                    o.check = true
                    o.allCheck = true
                }.apply {
                    viewModel.deleteCarts(this)
                }
            } else {
                data.map { o -> o as ShoppingCartBean }.onEach { o ->
                    o.check = false
                    o.allCheck = false
                }.apply {
                    viewModel.deleteCarts(this)
                }
            }
        }
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        // GlideApp.with(this) ties image loading to this fragment.
        adapter = ShoppingCartAdapter(GlideApp.with(this)) {}
        adapter?.setItemClickListener(object : ShoppingCartAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int, data: ShoppingCartBean?) {
                data?.let { item ->
                    when (view?.getId()) {
                        R.id.item_sc_add_tv -> {
                            var goods_num = item.goods_num
                            var stock = item.store_count
                            // Example: goods_num 5 with store_count 5 shows a toast and stops; at
                            // 4 it becomes 5 and is saved.
                            if (goods_num >= stock) {
                                ToastUtil.show(hostContext, "不能再多了！")
                                return@let
                            }
                            goods_num += 1
                            item.goods_num = goods_num
                            // The row is redrawn locally before updateCart persists the new
                            // quantity.
                            adapter?.notifyItemChanged(position)
                            viewModel.updateCart(item)
                            requireActivity().setResult(3)
                        }
                        R.id.item_sc_subtraction_tv -> {
                            var goods_num = item.goods_num
                            goods_num -= 1
                            // Example: goods_num 1 drops to 0, so the row is deleted by id instead
                            // of being stored with a zero quantity.
                            if (goods_num <= 0) {
                                viewModel.deleteById(item.id)
                                requireActivity().setResult(3)
                            } else {
                                item.goods_num = goods_num
                                adapter?.notifyItemChanged(position)
                                viewModel.updateCart(item)
                                requireActivity().setResult(3)
                            }
                        }
                        R.id.item_sc_swipe_delete_tv -> {
                            // 侧滑删除
                            viewModel.deleteById(item.id)
                            requireActivity().setResult(3)
                        }
                        R.id.item_shopping_cart_checkbox -> {
                            // chosen is the state before the toggle, so true means the row is
                            // being unchecked.
                            val chosen = item.check
                            item.check = !chosen
                            adapter?.currentList?.let { data ->
                                if (chosen) {
                                    // 取消选中
                                    data.filter {
                                        it.merchant == item.merchant
                                    }.onEach { o ->
                                        o.allCheck = false
                                    }.apply {
                                        viewModel.deleteCarts(this)
                                    }
                                } else {
                                    val withFilter = data.filter {
                                        it.merchant == item.merchant
                                    }
                                    // Checking a row: if no row of this merchant is left
                                    // unchecked, all of them get allCheck true; otherwise only the
                                    // clicked item goes to addCart. Example: three rows, two
                                    // already checked, checking the third sets allCheck on all
                                    // three.
                                    if (withFilter.filter { !it.check }.size == 0) {
                                        withFilter.onEach { o ->
                                            o.allCheck = true
                                        }.apply {
                                            viewModel.deleteCarts(this)
                                        }
                                    } else {
                                        viewModel.addCart(item)
                                    }
                                }
                            }
                        }
                        R.id.item_shopping_cart_top_checkbox -> {
                            adapter?.currentList?.let { data ->
                                val chosen = item.allCheck
                                item.allCheck = !chosen
                                val needUpdataList =
                                        data.filter { it.merchant == item.merchant }.map {
                                            it.check = !chosen
                                            it.allCheck = !chosen
                                            it
                                        }
                                viewModel.deleteCarts(needUpdataList)
                            }
                        }
                        else -> NullPointerException()
                    }
                }
            }
        })
        rv.adapter = adapter
    }

    /**
     * 购物车列表查询
     */
    private fun observeCartList() {
        // Each emission replaces cartList, redraws the adapter and recomputes the total from the
        // new rows.
        viewModel.getAllCarts().observe(viewLifecycleOwner, Observer {
            cartList.clear()
            cartList.addAll(it)
            adapter?.notifyDataSetChanged()
            updateTotalPrice(cartList)
        })

    }

    /**
     * Sums goods_num times goods_price over checked rows only. Example: rows 2 × 9.5 and 1 × 3,
     * both checked, give 22.0; a null list leaves the text unchanged.
     */
    private fun updateTotalPrice(items: List<ShoppingCartBean>?) {
        var totalPrice = 0.0
        items?.also {
            it.filter {
                it.check
            }.forEach {
                val goodsNumb = it.goods_num.toDouble()
                val goodsPrice = it.goods_price.toDouble()
                totalPrice += goodsNumb * goodsPrice
            }
            binding?.totalText?.let { textView ->
                val format = String.format("", totalPrice)
                textView.text = "$format"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.print("onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 是否是单一商家
     */
    private fun isSingleMerchant(checkedList: List<ShoppingCartBean>): Boolean {
        // An empty list counts as a single merchant and returns true; checkout rejects an empty
        // selection before calling this.
        if (checkedList.isNotEmpty()) {
            val first = checkedList[0].merchant
            checkedList.forEach {
                if (first != it.merchant) {
                    return false
                }
            }
        }
        return true
    }

    inner class CheckoutHandler {
        /**
         * Checks run in order: empty cart, no checked row, mixed merchants; each failure shows a
         * toast and stops before any navigation.
         */
        fun checkout() {
            when {
                cartList.isEmpty() -> {
                    ToastUtil.showText("")
                }
                else -> {
                    // filter builds an ArrayList, which the cast passed to OrdersActivity.start
                    // relies on.
                    val checkedList = cartList.filter {
                        it.check
                    }
                    if (checkedList.isEmpty()) {
                        ToastUtil.showText("")
                        return
                    }
                    // Orders are placed per merchant, so a selection spanning two merchants is
                    // refused.
                    if (!isSingleMerchant(checkedList)) {
                        ToastUtil.showText("只能购买单家商品哦")
                        return
                    }
                    // With no context nothing happens; otherwise the checked rows are handed to
                    // OrdersActivity.
                    if (EmptyChecker.isNull(context)) {}else
                    OrdersActivity.start(
                            requireContext(),
                            checkedList as ArrayList<ShoppingCartBean>
                    )
                }
            }
        }
    }
}
