/*
 * Shows the user's shopping cart as a grouped, selectable list, with a bottom bar for the total
 * and for ordering. Each time the fragment resumes it asks the shared view model to load carts.
 * Each emitted list is sorted by add_time, largest first. It is then regrouped by shop and market,
 * given header flags and diffed into the `items` list that the adapter displays. Selection lives
 * on the beans as three flags: `check` per row, `allCheck` per merchant and `allMarketCheck` per
 * market. Every mutation of `items` or of those flags is followed by an adapter notify call and by
 * `updateSummary`, which recomputes the totals. Deletions go through the view model and return
 * through the `removedId` observer.
 */
package com.torririo.app.ui.shopping_cart.diff

import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepositoryProvider
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.image2.ImageLoaders
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ShoppingCartFragmentDiffBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statusbar.StatusBarUtils

/**
 * The cart screen fragment; it owns the displayed list and handles both row clicks and bottom bar
 * actions.
 */
class ShoppingCartDiffFragment : BaseFragment() {
    companion object {
        fun newInstance(): ShoppingCartDiffFragment {
            return ShoppingCartDiffFragment()
        }
    }

    var binding: ShoppingCartFragmentDiffBinding? = null
    /**
     * Scoped to the host activity through `ViewModelProvider(requireActivity())`, so every
     * fragment of that activity gets the same view model instance and the same LiveData.
     */
    private val viewModel: ShoppingCartViewModel by lazy {
        ViewModelProvider(requireActivity(),
              ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(this@ShoppingCartDiffFragment.requireActivity())))
                 .get(ShoppingCartViewModel::class.java)
    }
    /**
     * Built in setupRecycler over the `items` list, which is only mutated in place and never
     * reassigned, so each change to `items` is paired with a notify call on this adapter.
     */
    var adapter: ShoppingCartDiffAdapter? = null
    /**
     * Both totals are reset and recomputed from scratch on every updateSummary call.
     */
    var totalPrice = 0.00;
    var totalCount = 0
    /**
     * Set to true after the first onResume, so only the first `loadCarts` call receives true.
     */
    var loaded = false
    /**
     * 购物车内容
     */
    var items = ArrayList<ShoppingCartBean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusView = view.findViewById<View>(R.id.shopping_cart_top_toolbar)
        StatusBarUtils.setStatusBarView(requireActivity(), statusView)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.shopping_cart_fragment_diff, container, false)
        // The inflated layout is bound before anything else, because the observers and the
        // recycler setup below all read views through `binding`.
        binding = DataBindingUtil.bind(root)
        binding?.click = BottomBarActions()
        binding?.let { bindObservers(it) }
        // A successful clear-all triggers a reload, passing the same first-load flag that onResume
        // uses.
        viewModel.deleteAllResult.observe(viewLifecycleOwner, {
            if (it) {
                viewModel.loadCarts(!loaded)
            }
        })
        return root
    }

    private fun bindObservers(binding: ShoppingCartFragmentDiffBinding) {
        setupRecycler(binding.recyclerView)

        // 跟随 LoginInfo 的状态
        LoginInfoLiveData.getInstance().observe(viewLifecycleOwner, {
            // A logged-out state hides the bottom bar and reuses the empty-cart view to show the
            // login prompt and its button.
            if (it != null && it.isLogin) {
                // 已登录
                binding.bottomBar.visibility = View.VISIBLE
                binding.loginButton.visibility = View.GONE
            } else {
                // 未登录
                binding.bottomBar.visibility = View.GONE
                binding.emptyShoppingCart.visibility = View.VISIBLE
                binding.loginButton.visibility = View.VISIBLE
                binding.emptyShoppingCartText?.text = getString(R.string.login)
            }
        })
        viewModel.cartList.observe(viewLifecycleOwner, {
            submitList(it)
        })
        // Loading changes are ignored while the fragment is not visible, so a hidden fragment
        // never shows or hides the progress indicator.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, {
            if (isVisible) {
                if (it) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        });
        // Removes the deleted bean from `items` by id. It then rebuilds every header flag, because
        // the row that moves up may now have to show or hide the market or merchant header.
        viewModel.removedId.observe(viewLifecycleOwner, { id ->
            if (id != null) {
                val realIndex = indexOfId(id)
                if (realIndex != -1) {
                    items.removeAt(realIndex)
                    adapter?.notifyItemRemoved(realIndex)

                    // The first row always shows its merchant, and shows its market only if the
                    // name is non-empty. A later row shows each header only when the value differs
                    // from the row above.
                    items.forEachIndexed { index, currentItem ->
                        if (index == 0) {
                            currentItem.showMarketName = !EmptyChecker.isEmptyText(currentItem.market_name)
                            currentItem.showMerchant = true
                        } else {
                            val preItem = items[index - 1]
                            currentItem.showMarketName =
                                  (preItem.market_name != currentItem.market_name) && !EmptyChecker.isEmptyText(currentItem.market_name)
                            currentItem.showMerchant = (preItem.merchant != currentItem.merchant)
                        }
                    }

                    // Removing index 0 can change the headers of the new first row and of others,
                    // so the whole list is redrawn. Otherwise only the row that slid into
                    // `realIndex` is refreshed.
                    if (realIndex == 0) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.notifyItemRangeChanged(realIndex, 1)
                    }
                    updateSummary(items)
                    updateEmptyState(items)
                }
            }
        })
        viewModel.cartCount.observe(viewLifecycleOwner, {
            Logger.logWithTag(simpleName2, "购物车个数 ：$it")
        })
    }

    /**
     * Linear search by bean id; returns -1 when no bean matches, and callers skip their work in
     * that case.
     */
    private fun indexOfId(id: Int): Int {
        items.forEachIndexed { index, item ->
            if (item.id == id) {
                return index
            }
        }
        return -1
    }

    private fun setupRecycler(rv: RecyclerView) {
        // The adapter is handed the same `items` instance that submitList later clears and
        // refills.
        adapter = ShoppingCartDiffAdapter(ImageLoaders.with(hostContext), items)
        rv.layoutManager = CustomLayoutManager(requireContext())
        rv.adapter = adapter
        // With no item animator, the range notifications in this class redraw rows without change
        // animations.
        rv.itemAnimator = null
        //设置item间距
        val spaceHeight = resources.getDimensionPixelOffset(R.dimen.dp_7)
        // `SpaceItemDecoration` adds this many pixels below every row.
        rv.addItemDecoration(SpaceItemDecoration(spaceHeight))
        //设置条目点击事件
        adapter?.setListenerNonNull(ItemChildClickListener(this))
    }

    /**
     * Builds sortNewList by recursion, one shop per call. It takes every bean of `shopName`, then
     * moves to the first uncollected bean of another shop in the same market. When none is left,
     * it moves to the first uncollected bean of a different market, and it stops when neither
     * exists. Example: with input [A(S1,M1), B(S2,M2), C(S1,M1), D(S3,M1)], the calls collect A
     * and C, then D, then B. The recursion depth equals the number of shop groups.
     */
    private fun collectShopGroup(
          list: List<ShoppingCartBean>,
          shopName: String?,
          sortNewList: ArrayList<ShoppingCartBean>,
          marketName: String?,
    ) {
        //收集同一个店铺的
        list.forEach {
            // All beans of the current shop are appended together, even ones lying in a different
            // market, so a shop is never split.
            if (shopName == it.shop_name) {
                sortNewList.add(it)
            }
        }
        //取第一个从未收集过的同一个市场的item
        val item = list.firstOrNull { item -> shopName != item.shop_name && marketName == item.market_name && !sortNewList.contains(item)
        }
        //我如果没有了就取第一个没有收集过，不同市场的item
        if (item == null) {
            val itemNoContainsMarketName = list.firstOrNull { item -> marketName != item.market_name && !sortNewList.contains(item) }
            if (itemNoContainsMarketName != null) {
                collectShopGroup(list, itemNoContainsMarketName.shop_name, sortNewList, itemNoContainsMarketName.market_name)
            }
        } else {
            collectShopGroup(list, item.shop_name, sortNewList, marketName)
        }
    }

    /**
     * Flips one row's `check` flag, then keeps the merchant-wide and market-wide flags consistent
     * with it.
     */
    private fun toggleItem(item: ShoppingCartBean) {
        item.check = !item.check
        // Unchecking clears `allCheck` on every bean of the same merchant. It also clears
        // `allMarketCheck` across the market, but only if the tapped bean had that flag set
        // beforehand.
        if (!item.check) {//从选中到不选中
            val beforeAllCheckStatus = item.allCheck
            val beforeAllMarketCheckStatus = item.allMarketCheck
            var positionStart = -1
            var positionMarketStart = -1
            var positionCount = 0
            var positionMarketCount = -1
            items.forEachIndexed { index, item2 ->
                if (item2.merchant == item.merchant) {
                    item2.allCheck = false
                    if (positionStart == -1) {
                        positionStart = index
                    }
                    positionCount++
                }
                if (beforeAllMarketCheckStatus == true && item2.market_name == item.market_name) {
                    item2.allMarketCheck = false
                    if (positionMarketStart == -1) {
                        positionMarketStart = index
                    }
                    positionMarketCount++
                }
            }
            Logger.log("positionStart=$positionStart positionMarketStart=$positionMarketStart positionCount=$positionCount positionMarketCount=$positionMarketCount")
            // If the merchant was fully selected, its header checkbox changes, so all the
            // merchant's rows are refreshed. The range starts at the first matching row and spans
            // as many rows as matched, so it covers them all only when they sit together.
            if (beforeAllCheckStatus) {
                adapter?.notifyItemRangeChanged(positionStart, positionCount)
            } else {
                adapter?.notifyItemRangeChanged(indexOfId(item.id), 1)
            }
            updateSummary(items)
        } else {//从不选中到选中
            // The position is taken before the loop, because the checking branch needs it only
            // when the merchant turns out to be partly selected.
            val updatePosition = indexOfId(item.id)
            var positionStart = -1
            var positionCount = 0
            var isAll = true
            items.forEachIndexed { index, item2 ->
                if (item2.merchant == item.merchant) {
                    if (!item2.check) {//有不选中的
                        isAll = false
                    }
                    if (positionStart == -1) {
                        positionStart = index
                    }
                    positionCount++
                }
            }
            // The merchant becomes fully selected only when every one of its beans is checked,
            // counting the one just flipped. For example, if two of three are checked and the
            // third is now tapped, `allCheck` becomes true on all three.
            if (isAll) {
                items.forEachIndexed { index, item2 ->
                    if (item2.merchant == item.merchant) {
                        item2.allCheck = true
                    }
                }
                adapter?.notifyItemRangeChanged(positionStart, positionCount)
            } else {
                adapter?.notifyItemRangeChanged(updatePosition, 1)
            }
            updateSummary(items)
        }
    }

    /**
     * Turns a freshly loaded list into the displayed order. It then moves the old selection flags
     * onto the new beans and swaps the contents of `items` on the main thread.
     */
    private fun submitList(newList: List<ShoppingCartBean>) {
        // `asReversed` turns the ascending add_time order into descending, so the bean with the
        // largest add_time seeds the first group.
        val sortedList = newList.sortedWith(AddTimeComparator()).asReversed()
        val sortNewList = ArrayList<ShoppingCartBean>()
        //先对数据进行排序，尽量让商家和市场是一个分组的
        if (!EmptyChecker.isEmptyCollection(sortedList)) {
            val firstShopName = sortedList[0].shop_name
            val firstMarketName = sortedList[0].market_name
            // Grouping starts from the first bean's shop and market, so that shop's group comes
            // first.
            collectShopGroup(sortedList, firstShopName, sortNewList, firstMarketName);
            // The header flags follow the same rule as in the `removedId` observer, applied to the
            // regrouped order.
            sortNewList.forEachIndexed { index, currentItem ->
                if (index == 0) {
                    currentItem.showMarketName = !EmptyChecker.isEmptyText(currentItem.market_name)
                    currentItem.showMerchant = true
                } else {
                    val preItem = sortNewList[index - 1]
                    currentItem.showMarketName =
                          (preItem.market_name != currentItem.market_name) && !EmptyChecker.isEmptyText(currentItem.market_name)
                    currentItem.showMerchant = (preItem.merchant != currentItem.merchant)
                }
            }
        }
        // The empty view follows the new list right away, before the background diff finishes.
        updateEmptyState(sortNewList)
        // A snapshot is taken so the background work never reads `items` while the main thread may
        // be changing it.
        val oldItems = ArrayList(items)
        GlobalScope.launch(Dispatchers.Main) {
            val diffUtilResult = withContext(Dispatchers.Default) {
                // Beans are matched by id, so a reloaded cart keeps the selection flags the user
                // already set. This runs before the diff, so the callback compares beans that
                // already carry the restored flags.
                oldItems.forEach { old ->//旧数据注入到新数据上
                    sortNewList.forEach { new ->
                        if (old.id == new.id) {
                            new.check = old.check
                            new.allCheck = old.allCheck
                            new.allMarketCheck = old.allMarketCheck
                        }
                    }
                }
                // The diff has to run before items is replaced. The callback compares a copy of
                // the old contents of items against sortNewList.
                val callback = ShoppingCartDiffAdapter.NewDiffCallback(oldItems, sortNewList)
                DiffUtil.calculateDiff(callback)
            }
            // Compares the live `items` with the snapshot taken before the background work. If
            // they are still equal, the computed diff is dispatched; otherwise the whole list is
            // redrawn after the swap.
            val unchanged = items == oldItems
            if (unchanged) diffUtilResult.dispatchUpdatesTo(adapter!!)
            items.clear()
            items.addAll(sortNewList)
            if (!unchanged) adapter?.notifyDataSetChanged()
            updateSummary(items)
        }
    }

    /**
     * Every call also rewrites the empty-view text to `btnText`, replacing the login text set by
     * the login observer.
     */
    private fun updateEmptyState(newList: List<ShoppingCartBean?>, btnText: String = "暂无商品") {
        if (newList.isEmpty()) {
            binding?.emptyShoppingCart?.visibility = View.VISIBLE
        } else {
            binding?.emptyShoppingCart?.visibility = View.GONE
        }
        binding?.emptyShoppingCartText?.text = btnText
    }

    /**
     * 更新总价合计
     */
    private fun updateSummary(list: List<ShoppingCartBean>?) {
        // Every row counts toward `totalCount`, but only checked rows add to the price. Example: a
        // checked row with 2 at "3.5" and an unchecked row with 1 at "10" give count 3 and the
        // text "合计：7.00元". A null list only resets the totals and leaves the views unchanged.
        totalPrice = 0.00
        totalCount = 0
        if (list == null) {
            return
        }
        // An empty list hides the bottom bar and publishes a count of 0 to the shared `cartCount`.
        if (list.isEmpty()) {
            binding?.bottomBar?.visibility = View.GONE
            viewModel.cartCount.value = 0;
        } else {
            binding?.bottomBar?.visibility = View.VISIBLE
            list.forEach {
                totalCount += it.goods_num
                if (it.check) {
                    totalPrice += it.goods_num * it.goods_price.toDouble()
                }
            }
            viewModel.cartCount.value = totalCount;
            binding?.totalText?.text = "合计：${String.format("%.2f", totalPrice)}元"
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cart on every resume, so changes made on other screens show up when the user
        // returns.
        viewModel.loadCarts(!loaded)
        if (!loaded) loaded = true
    }

    /**
     * Returns true for an empty list, or when every bean has the first bean's shop_name.
     */
    private fun allFromSameShop(checkedList: List<ShoppingCartBean>): Boolean {
        if (checkedList.isNotEmpty()) {
            val sellerId = checkedList[0].shop_name
            checkedList.forEach {
                if (sellerId != it.shop_name) return false
            }
        }
        return true
    }

    private fun onEmptyAction() {
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Looks up a view id on the fragment's current view and memoises the result in a lazily
     * created map. It returns null when the fragment has no view.
     */
    fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.view ?: return null
            view = view!!.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied here so that no lookup returns a view from a destroyed hierarchy.
        clearViewCache()
    }

    private var viewCache: HashMap<Int, View>? = null

    inner class BottomBarActions {
        fun clearCart() {
            // Deletion runs in the view model; the reload then happens in the `deleteAllResult`
            // observer in onCreateView.
            viewModel.deleteAllBySeller("")
        }

        /**
         * Validates the current selection and opens the order screen with the checked beans.
         */
        fun submitOrders() {
            if (items.isNotEmpty()) {
                val checkedList = items.filter { it.check }
                if (checkedList.isEmpty()) {
                    ToastUtils.show("请选择商品")
                    return
                }
                // Nationally sold beans (national_sales == "1") can't be ordered together with
                // other beans; a mixed selection shows a toast and stops here.
                val bean = checkedList.firstOrNull { it.national_sales == "1" }
                val bean2 = checkedList.firstOrNull { it.national_sales != "1" }
                if (bean != null && bean2 != null) {
                    ToastUtils.show("全国销售商品请单独购买");
                    return;
                }
                // Rewrites goods_price on the shared beans: market_price is used, unless
                // specpricelist exists, in which case its price is used. Later totals in
                // updateSummary read these rewritten prices.
                checkedList.forEach {
                    it.goods_price = it.market_price
                    it.specpricelist?.let { item ->
                        it.goods_price = item.price;
                    }
                }
                // The shop id comes from the first nationally sold bean, or is an empty string
                // when none is selected.
                OrdersActivity.start(requireContext(),
                      checkedList as ArrayList<ShoppingCartBean>,
                      bean?.shop_id?.toString() ?: "")
            } else {
                ToastUtils.show("请添加商品")
            }
        }

        fun openCart() {
        }
    }

    /**
     * 商品条目内子控件的点击处理
     */
    class ItemChildClickListener(val fragment: ShoppingCartDiffFragment) : ShoppingCartDiffAdapter.ItemClickListener {
        /**
         * Routes a click inside a row by the clicked view's id; clicks that carry a null bean are
         * ignored.
         */
        override fun onItemClick(view: View?, position: Int, data: ShoppingCartBean?) {
            if (data != null) {
                val item = data
                when (view?.id) {
                    // Only the view model is asked to delete; the row leaves `items` when
                    // `removedId` emits the bean's id.
                    R.id.item_sc_swipe_delete_tv -> {
                        Logger.log("删除的index$position")
                        fragment.viewModel.deleteItem(item);
                        fragment.requireActivity().setResult(3)
                    }
                    R.id.item_shopping_cart_checkbox -> {
                        fragment.toggleItem(item)
                    }
                    R.id.item_sc_add_tv -> {
                        // Quantity is capped at store_count. Example: with goods_num 5 and
                        // store_count 5, newSize 6 is rejected with a toast and nothing changes.
                        val newSize = item.goods_num + 1
                        val maxSize = item.store_count
                        if (newSize > maxSize) {
                            ToastUtils.showWithContext(fragment.hostContext, "不能再多了！")
                        } else {
                            item.goods_num = newSize
                            fragment.adapter?.notifyItemChanged(position)
                            fragment.viewModel.updateCart(item)
                            fragment.updateSummary(fragment.items)
                            fragment.requireActivity().setResult(3)
                        }
                    }
                    R.id.item_sc_subtraction_tv -> {
                        val originSize = item.goods_num
                        val newSize = item.goods_num - 1
                        // Decrementing from 1 or less deletes the bean instead of reaching 0.
                        if (originSize <= 1) {
                            fragment.viewModel.deleteItem(item)
                            fragment.requireActivity().setResult(3)
                        } else {
                            item.goods_num = newSize
                            fragment.adapter?.notifyItemChanged(position)
                            fragment.viewModel.updateCart(item)
                            fragment.updateSummary(fragment.items)
                            fragment.requireActivity().setResult(3)
                        }
                    }
                    // Opens a numeric input dialog prefilled with the current quantity and applies
                    // the confirmed value.
                    R.id.item_sc_shopping_cart_size -> {
                        val dialog = QMUIDialog.EditTextDialogBuilder(fragment.requireContext())
                              .setPlaceholder("请输入你的内容").setDefaultText(item.goods_num.toString()).setInputType(InputType.TYPE_CLASS_NUMBER).addAction("取消") { dialog, index -> dialog.dismiss() }
                              .addAction("确认") { dialog, index ->
                                  var quantity: Int =
                                        dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)?.text?.toString()
                                              ?.toIntOrNull() ?: 0
                                  dialog.dismiss()
                                  val originSize = item.goods_num
                                  val maxSize = item.store_count
                                  // Empty or non-numeric input parses to 0, which deletes the
                                  // bean. When originSize is 0, neither branch runs and the dialog
                                  // changes nothing.
                                  if (quantity == 0 && originSize != 0) {
                                      item.goods_num = 0
                                      fragment.viewModel.deleteItem(item)
                                      fragment.requireActivity().setResult(3)
                                  } else if (quantity != 0 && originSize != 0) {
                                      if (quantity > maxSize) {
                                          ToastUtils.show("最大数量不能超过" + maxSize)
                                          quantity = maxSize
                                      }
                                      item.goods_num = quantity
                                      fragment.adapter?.notifyItemChanged(position)
                                      fragment.viewModel.updateCart(item)
                                      fragment.updateSummary(fragment.items)
                                      fragment.requireActivity().setResult(3)
                                  }
                              }.create()
                        // Places the cursor after the prefilled quantity.
                        dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)?.setSelection(item.goods_num.toString().length)
                        dialog.show()
                    }
                    R.id.item_shopping_cart_iv -> {
                        fragment.startActivity(ShoppingCartDetailsActivity.createGoodsIntent(view.context,
                              item.goods_id.toString(),
                              item.user_id.toString()))
                    }
                    R.id.item_shopping_cart_market_checkbox -> {
                        // A null `allMarketCheck` counts as false. Toggling a market sets all
                        // three flags on every bean of that market, so merchant headers inside the
                        // market follow it too.
                        val newAllMarketBooleanValue = item.allMarketCheck != true
                        var positionStart = -1
                        var positionCount = 0
                        fragment.items.forEachIndexed { index, item1 ->
                            if (item1.market_name == item.market_name) {
                                item1.allMarketCheck = newAllMarketBooleanValue
                                item1.allCheck = newAllMarketBooleanValue
                                item1.check = newAllMarketBooleanValue
                                if (positionStart == -1) {
                                    positionStart = index
                                }
                                positionCount++
                            }
                        }
                        fragment.adapter?.notifyItemRangeChanged(positionStart, positionCount)
                        fragment.updateSummary(fragment.items)
                    }
                    R.id.item_shopping_cart_top_checkbox -> {
                        // Toggles one merchant: `check` and `allCheck` are set on its beans, while
                        // the market flags are left as they are.
                        val newAllBooleanValue = !item.allCheck
                        var positionStart = -1
                        var positionCount = 0
                        fragment.items.forEachIndexed { index, item1 ->
                            if (item1.merchant == item.merchant) {
                                item1.allCheck = newAllBooleanValue
                                item1.check = newAllBooleanValue
                                if (positionStart == -1) {
                                    positionStart = index
                                }
                                positionCount++
                            }
                        }
                        fragment.adapter?.notifyItemRangeChanged(positionStart, positionCount)
                        fragment.updateSummary(fragment.items)
                    }
                    else -> {
                        NullPointerException()
                    }
                }
            }
        }
    }

    /**
     * Gives every row, including the last, a bottom gap of `space` pixels.
     */
    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = space
        }
    }

    /**
     * Orders beans by add_time converted to Long, in ascending order; submitList reverses the
     * sorted result.
     */
    private class AddTimeComparator : Comparator<ShoppingCartBean> {
        override fun compare(o1: ShoppingCartBean, o2: ShoppingCartBean): Int {
            return compareValues(o1.add_time.toLong(), o2.add_time.toLong())
        }

    }
}
