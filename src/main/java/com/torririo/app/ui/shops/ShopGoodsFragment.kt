/*
 * Shows one shop's goods as two linked lists: a left category tree and a flat right goods list
 * with sticky category headers. Results from shopsViewModel.categoryGoods pass through
 * arrangeGoodsList, which removes duplicate goods and moves the goods named by goodsId to the
 * front. The fragment then rebuilds leftNodes and rightGoods together, so right-list positions
 * line up with left-tree categories through the cate_type, cat_id, p_cat_id and cate_name fields
 * it writes onto each goods. Scrolling the right list moves the left selection, and tapping a left
 * leaf scrolls the right list. Adding goods runs a fly-to-cart animation, then addGoodsToCart, and
 * the cart view models' answers write counts back into rightGoods rows by position.
 */
package com.torririo.app.ui.shops

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.GroupListener
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.torririo.app.R
import com.torririo.app.adapter.CategoryShopListAdapter
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.CategoryItem2
import com.torririo.app.bean.Goodslist
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.details.DetailsGoodsFragment
import com.torririo.app.ui.details.DetailsGoodsFragmentAtShops
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.mine.myshop.MyShopViewModel
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.viewmodel.CategoryListViewModel

import app.shops.listing.ServiceLocator

import app.cart.CartRepositoryProvider

import app.common.support.EmptyChecker
import app.common.support.Logger

import app.home.paging.NetworkState

import com.bumptech.glide.Glide

/**
 * A simple [Fragment] subclass.
 * Use the [ShopGoodsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShopGoodsFragment : BaseFragment() {
    /**
     * Goods to bring to the top of the lists; arrangeGoodsList compares it with each goods_id.
     */
    private var goodsId: String? = null
    private var itemId: String? = null
    /**
     * Shop owner id used by loadShops and refreshShopInfo; while it is null or empty, nothing is
     * requested.
     */
    var userId: String? = null
    /**
     * Read from "param3"; adds showall to the request and is handed to ShopsNewAdapter.
     */
    private var mySelf = false
    private var leftAdapter: CategoryShopListAdapter? = null
    var rightAdapter: ShopsNewAdapter? = null
    /**
     * Last first-visible right position the scroll listener acted on. It starts at 0, so syncing
     * begins only once the first visible item is some other position.
     */
    private var previousPosition: Int = 0
    var detailsFragmentAtShops: DetailsGoodsFragmentAtShops? = null
    /**
     * The currentCartItem observer acts only while this is null; onDestroy clears it.
     */
    var detailsFragment: DetailsGoodsFragment? = null
    var goodsContainer: ConstraintLayout? = null
    private lateinit var categoryListViewModel: CategoryListViewModel

    var leftRv: RecyclerView? = null
    var rightRv: RecyclerView? = null
    var emptyView: QMUIEmptyView? = null
    /**
     * Scoped to this fragment, while the three view models below are scoped to the activity and so
     * are shared with other fragments of the same activity.
     */
    val myShopViewModel by lazy {
        ViewModelProvider(this).get(MyShopViewModel::class.java)
    }
    /**
     * Lazy, so the first access must happen while the fragment is attached, or requireActivity
     * throws.
     */
    val detailsCartViewModel: DetailsShoppingCartViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity()))
        ).get(DetailsShoppingCartViewModel::class.java)
    }
    private val shoppingCartViewModel: ShoppingCartViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity()))
        ).get(ShoppingCartViewModel::class.java)
    }
    val shopsViewModel: ShopsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShopsViewModelFactory(
                ServiceLocator.getInstance(requireContext()).listingProvider
            )
        ).get(ShopsViewModel::class.java)
    }

    /**
     * Top-level CategoryItem1 nodes for the left list, rebuilt on each categoryGoods result; each
     * has its CategoryItem2 children in childNode.
     */
    private val leftNodes: MutableList<BaseNode> = ArrayList()

    /**
     * Flat goods list behind the right adapter and the sticky header lambda. Every index the
     * observers notify is a position in this list, so any change here must be followed by the
     * matching notify call.
     */
    private val rightGoods: ArrayList<HotGood> = ArrayList()
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Set by arrangeGoodsList: the parent category holding goodsId, its index in the parent's own
     * goods, or the child category and index inside it; -1 means not found.
     */
    var chooseParentIndex = -1
    var chooseCategoodsIndex = -1
    var chooseChildIndex = -1
    var chooseChildCategoodsIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match newInstance: param1 goodsId, param2 itemId, param3 mySelf, param4
        // userId.
        arguments?.let {
            goodsId = it.getString("param1")
            itemId = it.getString("param2")
            userId = it.getString("param4")
            mySelf = it.getBoolean("param3", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_shop_goods, container, false)
        leftRv = root.findViewById(R.id.left_rv)
        emptyView = root.findViewById(R.id.empty_view)
        rightRv = root.findViewById(R.id.right_rv)
        goodsContainer = root.findViewById(R.id.shops_goods_container)
        // Both adapters are created before initObservers, whose observers refresh them through
        // rightAdapter and leftAdapter.
        setupLeftList(leftRv)
        setupRightList(rightRv!!)
        initObservers()
        return root
    }

    private fun loadShops(user_id: String?) {
        // Builds the request map only for a non-empty user_id, so the !! below cannot fail.
        if (!EmptyChecker.isEmptyText(user_id)) {
            val map = HashMap<String, Any>()
            map["user_id"] = user_id!!
            if (mySelf)
                // Adds showall=1 only when mySelf is true.
                map["showall"] = 1
            shopsViewModel.loadCategoryGoods(map)
        }
    }

    private fun initObservers() {
        categoryListViewModel =
            ViewModelProvider(requireActivity()).get(CategoryListViewModel::class.java)
        observeViewModel(myShopViewModel)
        // A delete-all result from the cart reloads the shop's goods, which rebuilds both lists
        // from the server.
        shoppingCartViewModel.deleteAllResult.observe(viewLifecycleOwner) {
            loadShops(userId)
        }
        shopsViewModel.categoryGoods.observe(viewLifecycleOwner) { result ->
            result?.let {
                emptyView?.hide()
                val source = it.goodslist
                // Must run before the lists are built: it reorders source in place and sets the
                // choose* indexes used below.
                arrangeGoodsList(source)
                // Both lists are cleared so a reload replaces the content instead of adding to it.
                rightGoods.clear()
                leftNodes.clear()
                source.forEachIndexed { index, bean ->
                    run {
                        val category: CategoryItem1
                        // The first category, which holds goodsId when a match was found, starts
                        // out chosen.
                        if (index == 0) {
                            category = CategoryItem1(
                                id = bean.cat_id,
                                name = bean.cate_name,
                                choose = true,
                            )
                        } else {
                            category = CategoryItem1(
                                id = bean.cat_id,
                                name = bean.cate_name
                            )
                        }
                        if (!EmptyChecker.isEmptyCollection(bean.child)) {
                            val secondNodes: MutableList<BaseNode> = ArrayList()
                            if (!EmptyChecker.isEmptyCollection(bean.child)) {
                                // A parent that has children and goods of its own gets a
                                // second-level node with its own name and id. Its own goods carry
                                // the parent's cate_name, so the scroll listener and left clicks
                                // can match them to this node.
                                if (!EmptyChecker.isEmptyCollection(bean.categoods)) {
                                    secondNodes.add(
                                        CategoryItem2(
                                            id = bean.cat_id,
                                            name = bean.cate_name
                                        )
                                    )
                                }
                                // When arrangeGoodsList matched goodsId inside a child, each
                                // category's first child is inserted at index 0, ahead of the
                                // parent-named node.
                                bean.child.forEachIndexed { i, child ->
                                    if (i == 0 && chooseChildIndex>-1) {
                                        secondNodes.add(
                                            0,
                                            CategoryItem2(
                                                id = child.cat_id,
                                                name = child.cate_name
                                            )
                                        )
                                    } else{
                                        secondNodes.add(
                                            CategoryItem2(
                                                id = child.cat_id,
                                                name = child.cate_name
                                            )
                                        )
                                    }
                                }
                                // For the first category, selection moves from the parent to its
                                // first second-level node.
                                if (index == 0 && !EmptyChecker.isEmptyCollection(secondNodes)) {
                                    val twoCategory = secondNodes[0] as CategoryItem2
                                    twoCategory.choose = true
                                    category.choose = false
                                }
                                category.childNode = secondNodes
                            }
                        }
                        // Every category starts expanded; the scroll listener then picks a child
                        // instead of the parent.
                        category.isExpanded = true
                        leftNodes.add(category)
                        // Where this category's goods begin in rightGoods, used to put the chosen
                        // child's goods first.
                        val categoryStart = rightGoods.size
                        // cate_type 1 marks goods of a category without children, which the scroll
                        // listener matches by name. cate_type 2 marks goods under a parent with
                        // children, matched by p_cat_id. Example: parent 7 with children gives its
                        // own goods cat_id 7, p_cat_id 7 and cate_type 2.
                        bean.categoods.forEach { good ->
                            good.cate_name = bean.cate_name
                            good.cat_id = bean.cat_id
                            if (EmptyChecker.isEmptyCollection(bean.child)) {
                                good.cate_type = 1
                            } else {
                                good.cate_type = 2
                                good.p_cat_id = bean.cat_id
                            }
                            rightGoods.add(good)
                        }
                        // Child goods follow the parent's own goods, so each category's rows stay
                        // together as one sticky group.
                        bean.child.forEachIndexed { i, child ->
                            if (chooseChildIndex>-1 && i == 0) {
                                val childGoods = ArrayList<HotGood>()
                                child.categoods.forEach { good ->
                                    good.cate_name = child.cate_name
                                    good.cat_id = child.cat_id
                                    good.cate_type = 2
                                    good.p_cat_id = bean.cat_id
                                    childGoods.add(good)
                                }
                                // The chosen child's goods are inserted at the start of this
                                // category's goods in rightGoods so the chosen goods shows first
                                // on the right, ahead of the parent's own goods, in the same
                                // order as the left tree.
                                rightGoods.addAll(categoryStart, childGoods)
                            } else {
                                child.categoods.forEach { good ->
                                    good.cate_name = child.cate_name
                                    good.cat_id = child.cat_id
                                    good.cate_type = 2
                                    good.p_cat_id = bean.cat_id
                                    rightGoods.add(good)
                                }
                            }
                        }
                    }
                }
                // Left adapter gets the rebuilt tree, and the right adapter redraws the refilled
                // list before its state is set to running.
                leftAdapter?.setNewInstance(leftNodes)
                rightAdapter?.notifyDataSetChanged()
                rightAdapter?.setNetworkState(NetworkState.running)
            }
        }
        // A load error hides the empty view and shows the error message through the right
        // adapter's network state.
        shopsViewModel.networkError.observe(viewLifecycleOwner) {
            it?.let {
                emptyView?.hide()
                rightAdapter?.setNetworkState(NetworkState.error(it.msg))
            }
        }
        shopsViewModel.networkState.observe(viewLifecycleOwner) { networkState ->
            Logger.log(
                simpleName2,
                "${networkState.status} : ${networkState.msg} "
            )
            rightAdapter?.setNetworkState(networkState)
        }
        // Answer to queryCartItem from addGoodsToCart. It copies the first matching row's cart_num
        // to the server cart row, deleting the row when the count is 0 and updating it otherwise.
        // Nothing happens while a details fragment is set.
        detailsCartViewModel.currentCartItem.observe(viewLifecycleOwner) { cartItem ->
            cartItem?.let {
                if (detailsFragment == null) {
                    Logger.log("查询到当前在购物车的商品，id = ${it.id}")
                    val filter = rightGoods.filter { item ->
                        cartItem.goods_id.toString() == item.goods_id
                    }
                    if (filter.isNotEmpty()) {
                        val goodsBean = filter[0]
                        val cartNub = goodsBean.cart_num
                        if (cartNub == 0) {
                            detailsCartViewModel.deleteCartItem(it.id)
                        } else {
                            it.goods_num = cartNub
                            detailsCartViewModel.updateCartItem(it)
                        }
                    }
                }
            }
        }
        // A new cart row writes its count and cart id into every row with the same goods_id and
        // refreshes each one.
        detailsCartViewModel.addedCartItem.observe(viewLifecycleOwner) { cartItem ->
            cartItem?.let {
                rightGoods.forEachIndexed { index, goods ->
                    run {
                        if (goods.goods_id == it.goods_id.toString()) {
                            goods.cart_num = it.goods_num
                            goods.id = it.id
                            rightAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        // Cart changes made elsewhere in the activity update the count shown on the matching goods
        // row.
        shoppingCartViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            item?.let {
                updateCartFromBean(it)
            }
        }
        myShopViewModel.updatedPosition.observe(viewLifecycleOwner) {
            // The value is used directly as a rightGoods index, so it must be a valid right-list
            // position.
            it?.let { position ->
                rightGoods[position].is_on_sale = "0"
                rightAdapter?.notifyItemChanged(position)
            }
        }
        myShopViewModel.deletedGoodsId.observe(viewLifecycleOwner) {
            it?.let {
                val indexOfFirst = rightGoods.indexOfFirst { item -> item.goods_id == it }
                if (indexOfFirst > -1) {
                    rightGoods.removeAt(indexOfFirst)
                    rightAdapter?.notifyItemRemoved(indexOfFirst)
                    // Cleared after use so the same id is not replayed to a later observer and
                    // does not remove another row.
                    myShopViewModel.deletedGoodsId.value = null
                }
            }
        }
        // Marks the first row with the goods id as on sale ("1") and redraws it.
        myShopViewModel.saleGoodsId.observe(viewLifecycleOwner) {
            it?.let {
                val indexOfFirst = rightGoods.indexOfFirst { item -> item.goods_id == it }
                if (indexOfFirst > -1) {
                    rightGoods[indexOfFirst].is_on_sale = "1"
                    rightAdapter?.notifyItemChanged(indexOfFirst)
                }
            }
        }
    }

    /**
     * Removes from each top category's categoods every goods that also appears under one of its
     * child categories, so each goods is listed once, under the deepest category. Then reorders
     * source in place so the goods named by goodsId comes first. The choose* indexes are reset
     * on each call and found again in the new source.
     */
    private fun arrangeGoodsList(source: ArrayList<Goodslist>) {
        // Reset so a reload with a different list cannot reuse indexes from the last one.
        chooseParentIndex = -1
        chooseCategoodsIndex = -1
        chooseChildIndex = -1
        chooseChildCategoodsIndex = -1
        // Example: parent goods [A, B] with a child holding [B] leaves the parent with [A],
        // because B is shown under the child.
        source.forEach {
            it.child.forEach { childGoods ->
                childGoods.categoods.forEach { goods ->
                    val iterator = it.categoods.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (goods.goods_id == next.goods_id) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
        source.forEachIndexed {i1, goodslist ->
            val indexOfFirst = goodslist.categoods.indexOfFirst {
                it.goods_id == goodsId
            }
            // The first parent whose own goods contain goodsId wins; later matches are skipped by
            // the -1 check.
            if (chooseParentIndex==-1 && indexOfFirst != -1) {
                chooseParentIndex = i1
                chooseCategoodsIndex = indexOfFirst
            }
        }

        source.forEachIndexed {i2, goodslist ->
            if(chooseParentIndex==-1) {
                goodslist.child.forEachIndexed { i3, child ->
                    val chooseIndex = child.categoods.indexOfFirst {
                        it.goods_id == goodsId
                    }
                    if(chooseIndex>-1){
                        chooseChildCategoodsIndex = chooseIndex
                        chooseParentIndex = i2
                        chooseChildIndex = i3
                    }
                }
            }
        }
        // Example: source [X, Y, Z] with goodsId at index 2 of Y's goods becomes [Y, X, Z], with
        // that goods moved to Y's index 0.
        if (chooseParentIndex > -1) {
            val remove = source.removeAt(chooseParentIndex)
            if (chooseCategoodsIndex > -1) {
                val remove1 = remove.categoods.removeAt(chooseCategoodsIndex)
                remove.categoods.add(0, remove1)
            }
            // A child match moves that child to the front of the parent's children and its matched
            // goods to the front of the child's goods.
            if(chooseChildIndex>-1) {
                val removeAt = remove.child.removeAt(chooseChildIndex)
                if (chooseChildCategoodsIndex > -1) {
                    val removeAt1 = removeAt.categoods.removeAt(chooseChildCategoodsIndex)
                    removeAt.categoods.add(0, removeAt1)
                }
                remove.child.add(0, removeAt)
            }
            source.add(0, remove)
        }
    }

    private fun updateCartFromBean(shoppingCartBean: ShoppingCartBean) {
        // The predicate itself writes cart_num, and indexOfFirst stops at the first match, so only
        // that row is updated.
        val indexOfFirst = rightGoods.indexOfFirst {
            if (it.goods_id == shoppingCartBean.goods_id.toString()) {
                it.cart_num = shoppingCartBean.goods_num
                true
            } else {
                false
            }
        }
        if (indexOfFirst > -1) {
            rightAdapter?.notifyItemChanged(indexOfFirst)
        }
    }


    private fun setupLeftList(leftRv: RecyclerView?) {
        leftAdapter = CategoryShopListAdapter(leftNodes)
        leftRv?.adapter = leftAdapter
        // Removing the animator lets the frequent full refreshes redraw without change animations.
        leftRv?.itemAnimator = null
        leftAdapter!!.setOnItemClickListener { adapter, view, position ->
            shopsViewModel.loading.value = true
            // The position indexes the adapter's own data, which can hold expanded child rows, not
            // leftNodes.
            val item: BaseNode? = (adapter as BaseNodeAdapter).data?.get(position)
            if (item is CategoryItem1) {
                //没有二级目录直接跳往右边找商品
                if (EmptyChecker.isEmptyCollection(item.childNode)) {
                    leftNodes.forEach {
                        (it as CategoryItem1).let { category ->
                            category.choose = item.id == category.id
                            category.childNode?.forEach { childItem ->
                                (childItem as CategoryItem2).choose = false
                            }
                        }
                    }
                    leftAdapter!!.notifyDataSetChanged()
                    val layoutManager = rightRv?.layoutManager as LinearLayoutManager?
                    val indexOfFirst = rightGoods.indexOfFirst { goods ->
                        goods.cate_name == item.name
                    }
                    if (indexOfFirst > -1 && layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(indexOfFirst, 0)
                    }
                    return@setOnItemClickListener
                }
                // A category with children only toggles open or closed and does not scroll the
                // right list.
                if (item.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            } else if (item is CategoryItem2) {
                //没有更多二级目录直接跳往右边找商品
                if (EmptyChecker.isEmptyCollection(item.childNode)) {
                    leftNodes.forEach {
                        (it as CategoryItem1).let { category ->
                            category.choose = false
                            category.childNode?.forEach { childItem ->
                                (childItem as CategoryItem2).choose = false
                            }
                        }
                    }
                    item.choose = true
                    leftAdapter!!.notifyDataSetChanged()
                    val layoutManager = rightRv?.layoutManager as LinearLayoutManager?
                    val indexOfFirst = rightGoods.indexOfFirst { goods ->
                        goods.cate_name == item.name
                    }
                    if (indexOfFirst > -1 && layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(indexOfFirst, 0)
                    }
                    return@setOnItemClickListener
                }
                if (item.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            }
        }
    }

    private fun setupRightList(rightRv: RecyclerView) {
        // The adapter's callback reloads the shop's goods.
        rightAdapter = ShopsNewAdapter(Glide.with(this), rightGoods, mySelf) {
            loadShops(userId)
        }
        rightRv.adapter = rightAdapter
        rightRv.itemAnimator = null
        // Each row's header label is built from its cate_name; a position past the end gets an
        // empty string.
        val decoration =
            StickyDecoration.Builder.init(GroupListener { position: Int ->
                if (position > rightGoods.size - 1) ""
                else "——${rightGoods[position].cate_name}——"
            })
                .setGroupBackground(Color.WHITE)
                .setGroupHeight(100)
                .setGroupTextColor(Color.BLACK)
                .build()
        rightRv?.layoutManager =
            LinearLayoutManager(requireContext())
        rightRv?.addItemDecoration(decoration)
        // Keeps the left selection in step with the category of the first visible goods on the
        // right.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager =
                    rightRv.layoutManager as LinearLayoutManager
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                Logger.log("firstItemPosition:$firstItemPosition previousPosition:$previousPosition")
                // Acts only when the first visible position changes and lies inside rightGoods.
                if (previousPosition != firstItemPosition && firstItemPosition >= 0 && firstItemPosition < rightGoods.size) {
                    previousPosition = firstItemPosition
                    val hotGood = rightGoods[firstItemPosition]
                    val cateType = hotGood.cate_type
                    val cateName = hotGood.cate_name
                    val catId = hotGood.cat_id
                    // For a category without children, the parent with the same name is selected
                    // and every child selection is cleared.
                    if (cateType == 1) {
                        val pindex = leftNodes.indexOfFirst {
                            cateName == (it as CategoryItem1).name
                        }
                        if (pindex > -1) {
                            leftNodes.forEach {
                                (it as CategoryItem1).let { category ->
                                    category.choose = cateName == category.name
                                    category.childNode?.forEach { childItem ->
                                        (childItem as CategoryItem2).choose = false
                                    }
                                }
                            }
                            leftRv?.smoothScrollToPosition(pindex)
                            leftAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        // Other goods are matched to their parent through p_cat_id.
                        val pId = hotGood.p_cat_id
                        val pindex = leftNodes.indexOfFirst {
                            pId == (it as CategoryItem1).id
                        }
                        if (pindex > -1) {
                            // A collapsed parent is selected itself. An expanded one clears parent
                            // selection and selects the child node whose name equals the goods'
                            // cate_name.
                            val expanded = (leftNodes[pindex] as CategoryItem1).isExpanded
                            leftNodes.forEach {
                                (it as CategoryItem1).let { category ->
                                    if (!expanded) {
                                        category.choose = pId == category.id
                                        category.childNode?.forEach { childItem ->
                                            (childItem as CategoryItem2).choose = false
                                        }
                                    } else {
                                        category.choose = false
                                        category.childNode?.forEach { childItem ->
                                            (childItem as CategoryItem2).choose =
                                                cateName == childItem.name
                                        }
                                    }
                                }
                            }
                            // The left list scrolls to the parent row's position in leftNodes.
                            leftRv?.smoothScrollToPosition(pindex)
                            leftAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        rightRv.addOnScrollListener(
            scrollListener!!
        )
        // Item clicks go to GoodsItemClickListener, which receives this fragment.
        rightAdapter?.bindListener(GoodsItemClickListener(this))
    }

    /**
     * Animates a small marker from the tapped goods image to the cart location, then records the
     * new count through addGoodsToCart. currentSize is the new count, and position is the row in
     * rightGoods.
     */
    fun flyGoodsToCart(
        goodsImg: View,
        goodsBean: HotGood,
        currentSize: Int,
        position: Int,
        shopsContainer: ViewGroup?
    ) {
        val goods = ImageView(requireContext())
        goods.setImageResource(R.drawable.ic_add_merchant_shops)
        val layoutParams = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_18),
            resources.getDimensionPixelOffset(R.dimen.dp_18),
        )
        // The marker is added to the container first; its x and y are then set in the container's
        // coordinates.
        shopsContainer?.addView(goods, layoutParams)

        // Window positions of the container and the image are subtracted from each other to get
        // container-local coordinates.
        val parentLocation = IntArray(2)
        shopsContainer?.getLocationInWindow(parentLocation)

        val startLoc = IntArray(2)
        val mCurrentPosition = FloatArray(2)
        // The end point comes from detailsCartViewModel.selectedIds; when that is null, no
        // animation runs and the cart is not updated.
        goodsImg.getLocationInWindow(startLoc)

        (detailsCartViewModel.selectedIds.value)?.let { endLoc ->
            //计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
            //开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
            val startX = startLoc[0] - parentLocation[0] + goodsImg.width / 2.toFloat()
            // Example: image at window (120, 600) with size 40, and container at (0, 100), gives a
            // start of (140, 520).
            val startY = startLoc[1] - parentLocation[1] + goodsImg.height / 2.toFloat()
            //商品掉落后的终点坐标：购物车起始点-父布局起始点，横向再加上dp_5
            val toX = endLoc[0] - parentLocation[0] + resources.getDimension(R.dimen.dp_5)
            val toY = endLoc[1] - parentLocation[1].toFloat()
            // The control point is halfway across at the start height, so the path leaves level
            // and curves down. Example: start (140, 520) and end (300, 900) give control (220,
            // 520).
            val path = Path()
            path.moveTo(startX, startY)
            //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
            path.quadTo((startX + toX) / 2, startY, toX, toY)
            // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
            // 如果是true，path会形成一个闭环
            val mPathMeasure = PathMeasure(path, false)
            // 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
            val valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.length)
            // The marker covers the whole curve length in 300 ms at constant speed.
            valueAnimator.duration = 300
            // 匀速线性插值器
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(
                FlyToCartAnimatorListener(
                    mPathMeasure,
                    this,
                    startLoc,
                    parentLocation,
                    goodsImg,
                    endLoc,
                    mCurrentPosition,
                    goods,
                    goodsBean,
                    currentSize,
                    position,
                    shopsContainer
                )
            )
            // The listener below is added in the same call, before any frame runs, so its end
            // callback still arrives.
            valueAnimator.start()
            // 小球掉入购物车之后，加入购物车并移除小球
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator?) {
                }

                // Only a finished animation updates the count and removes the marker; a cancel
                // does neither.
                override fun onAnimationEnd(p0: Animator?) {
                    addGoodsToCart(goodsBean, currentSize, position)
                    shopsContainer?.removeView(goods)
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationRepeat(p0: Animator?) {
                }
            })
        }
    }

    /**
     * On each frame, moves the marker to the point on the path at the animated distance.
     */
    private class FlyToCartAnimatorListener(
        private val mPathMeasure: PathMeasure,
        private val fragment: ShopGoodsFragment,
        private val startLoc: IntArray,
        private val parentLocation: IntArray,
        private val goodsImg: View,
        private val endLoc: IntArray,
        private val mCurrentPosition: FloatArray,
        private val goods: ImageView,
        private val goodsBean: HotGood,
        private val currentSize: Int,
        private val position: Int,
        private val shopsContainer: ViewGroup?
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * The animated value runs from 0 to the path length, which is the range getPosTan accepts.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // 获取当前点坐标封装到mCurrentPosition
            // boolean getPosTan (float distance, float[] pos, float[] tan) ：
            // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
            // mCurrentPosition此时就是中间距离点的坐标值
            mPathMeasure.getPosTan(animation.animatedValue as Float, mCurrentPosition, null)
            // getPosTan returns absolute path coordinates, which already include the start point,
            // so they are used directly as the marker position.
            goods.x =
                mCurrentPosition[0]
            goods.y =
                mCurrentPosition[1]
        }
    }

    /**
     * Detaches the right list's scroll listener and drops the details fragment reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (scrollListener!=null&& rightRv!=null){
            rightRv?.removeOnScrollListener(scrollListener!!)
        }
        detailsFragment = null
    }

    /**
     * Sets the row's count and redraws it, then adds a new cart row for counts up to 1 or asks for
     * the existing row otherwise; that answer comes back through currentCartItem. goods_id, and
     * item_id when not empty, must be numeric text, or toInt throws.
     */
    private fun addGoodsToCart(goods: HotGood, currentSize: Int, position: Int) {
        goods.cart_num = currentSize
        rightAdapter?.notifyItemChanged(position)
        if (currentSize <= 1) detailsCartViewModel.addToCart(
            goods.goods_id.toInt(),
            goods.cart_num,
            if (EmptyChecker.isEmptyText(goods.item_id)) 0 else goods.item_id.toInt()
        ) else detailsCartViewModel.queryCartItem(goods.goods_id.toInt(), currentSize)
    }


    /**
     * For request code 8, result 10011 refreshes the shop info and reloads goods, and RESULT_OK
     * (-1) only reloads goods.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(simpleName2, "onActivityResult $data")
        if (8 == requestCode) {
            if (10011 == resultCode) refreshShopInfo()
            if (10011 == resultCode) loadShops(userId) else if (-1 == resultCode) {
                loadShops(userId)
            }
        }
    }


    /**
     * Does nothing while userId is null.
     */
    private fun refreshShopInfo() {
        // refresh shop info
        userId?.let {
            shopsViewModel.loadShopInfo(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Header decoration that reserves and paints a label band above each item whose tag is
     * non-null, and pins the first visible item's label to the top.
     */
    class TopItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Must be set before the first layout or draw; reading it earlier throws because it is
         * lateinit.
         */
        lateinit var tagListener: (position: Int) -> String?
        private val itemHeight = 100
        /**
         * Paint colors and text size are set on each onDraw pass; onDrawOver relies on that pass
         * having run first.
         */
        private val backgroundPaint: Paint = Paint()
        private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textBounds: Rect = Rect()

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            backgroundPaint.color = ContextCompat.getColor(context, R.color.white)
            textPaint.color = ContextCompat.getColor(context, R.color.black)
            textPaint.textSize = 40f
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                val groupId = tagListener(position)
                groupId?.let {
                    // The band fills the gap that getItemOffsets reserved directly above the item.
                    val bottom = view.top.toFloat()
                    val top = bottom - itemHeight
                    c.drawRect(left, top, right, bottom, backgroundPaint)
                    textPaint.getTextBounds(
                        groupId as String, 0, groupId.length,
                        textBounds
                    )
                    // The baseline sits at the band's middle plus half the text height. Example:
                    // bottom 500 gives a band from 400 to 500 and a baseline of 450 plus half the
                    // text height. The text size also sets the left inset.
                    c.drawText(
                        groupId, textPaint.textSize + left,
                        bottom - itemHeight / 2 + textBounds.height() / 2, textPaint
                    )
                }
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val groupId: String? = tagListener(position)
            // A null tag gives no gap; any other tag reserves the 100 px band.
            if (groupId == null) {
                outRect.top = 0
            } else {
                outRect.top = itemHeight
            }
        }

        /**
         * Draws the first visible item's label at the top padding, over the list.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            val layoutManager = parent.layoutManager as LinearLayoutManager
            val index = layoutManager.findFirstVisibleItemPosition()
            if (index == RecyclerView.NO_POSITION) return
            // The non-null assertion requires a view holder at the first visible position.
            val underView = parent.findViewHolderForLayoutPosition(index)!!.itemView
            val top = parent.paddingTop.toFloat()
            var bottom: Float
            val groupId: String? = tagListener(index)
            if (groupId != null) {
                bottom = parent.paddingTop + itemHeight.toFloat()
                // The pinned band stops at the first item's bottom. Example: if that item's bottom
                // is at 60 px, the band spans from the top padding to 60, so it slides up as the
                // item leaves.
                bottom = Math.min(underView.bottom.toFloat(), bottom)
                c.drawRect(0f, top, right, bottom, backgroundPaint)
                textPaint.getTextBounds(
                    groupId as String, 0, groupId.length,
                    textBounds
                )
                c.drawText(
                    groupId, textPaint.textSize + left,
                    bottom - itemHeight / 2 + textBounds.height() / 2, textPaint
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            goodsId: String?,
            itemId: String?,
            mySelf: Boolean,
            userId: String?
        ): ShopGoodsFragment {
            // Arguments go into the bundle, and onCreate reads them back under the same keys.
            return ShopGoodsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", goodsId)
                    putString("param2", itemId)
                    putString("param4", userId)
                    putBoolean("param3", mySelf)
                }
            }
        }
    }
}
