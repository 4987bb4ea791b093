/*
 * Shows one user's goods as a paged list and lets the owner change stock, delete, re-edit, view or
 * query each item. The user id and type come from the fragment arguments and are sent to
 * MyShopViewModel.loadGoodsList in pages of 20. The goodsList observer replaces the list when
 * `page` is 0 and appends otherwise. Stock edits are written into the adapter data and sent
 * through ReleaseViewModel.updateGoods. Edits made in ReleaseNewActivity come back through
 * onActivityResult with request code 8. Edit mode follows ModifyViewModel.shopOpenStatus, which is
 * held at activity scope and so is shared with the activity's other fragments.
 */
package com.torririo.app.ui.mine.myshop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.release.ReleaseNewActivity
import com.torririo.app.ui.release.ReleaseViewModel
import com.torririo.app.widget.CustomLayoutManager
import helper.isValidIndex as has

class MyShopFragment : BaseFragment() {
    private var userId: String? = null
    /**
     * Stays TYPE_NORMAL when the arguments carry no type.
     */
    private var type = TYPE_NORMAL
    private var adapter: MyShopAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * A zero-based page index; 0 means the next result replaces the list instead of being
     * appended.
     */
    private var page = 0
    /**
     * Holds the size of the last page received, not the size requested; a value under 20 marks the
     * end of the list.
     */
    private var pageSize = 0

    private val myShopViewModel by lazy {
        ViewModelProvider(this).get(MyShopViewModel::class.java)
    }

    private val modifyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ModifyViewModel::class.java)
    }

    private val releaseViewModel by lazy {
        ViewModelProvider(this).get(ReleaseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
            type = it.getInt(ARG_PARAM2, TYPE_NORMAL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_shop_normal, container, false)
        recyclerView = view.findViewById(R.id.my_shop_rv)

        modifyViewModel.shopOpenStatus.observe(viewLifecycleOwner, {
            adapter?.setEditMode(it)
        })

        myShopViewModel.loadingLiveData.observe(viewLifecycleOwner, {
            if (it) showProgress() else hideProgress()
        })

        // The fragment itself is the observer, so it handles exceptions through its own onChanged.
        myShopViewModel.exceptionLiveData.observe(viewLifecycleOwner, this)

        myShopViewModel.toastLiveData.observe(
            viewLifecycleOwner,
            ToastObserver
        )

        // Loading starts before setupAdapter attaches the goodsList observer; a value set earlier
        // still arrives, because LiveData delivers its latest value to a newly active observer.
        loadGoods()

        setupAdapter()
        return view
    }

    private fun loadGoods() {
        // With no user id in the arguments, nothing is requested and the list stays empty.
        userId?.let { id ->
            myShopViewModel.loadGoodsList(id, page, type, pageSize = 20)
        }
    }

    private fun setupAdapter() {
        adapter = MyShopAdapter(R.layout.item_shops_my_list_layout).apply {
            loadMoreModule?.setOnLoadMoreListener {
                // the fragment's list, not the adapter's own recyclerView property
                this@MyShopFragment.recyclerView?.postDelayed({
                    // `page` is advanced before loadMore; when the last page was short, loadMore
                    // ends the list instead of fetching.
                    page++
                    loadMore(page)
                }, 500)
            }
        }

        adapter?.setOnCountChangeListener(object : MyShopAdapter.OnCountChangeListener {
            override fun onCountChanged(
                count: String?,
                currentItem: HotGood?
            ) {
                // Without an item there is nothing to match, so neither the local data nor the
                // server is touched.
                currentItem ?: return

                adapter?.run {
                    data.forEach {
                        if (it.goods_id == currentItem.goods_id) {
                            // A null count is stored locally as "0", but the server update below
                            // is skipped for null and for "0".
                            it.store_count = count ?: "0"
                        }
                    }
                }

                count ?: return
                if (count == "0") return

                val params: HashMap<String, Any> = HashMap()
                params["goods_id"] = currentItem.goods_id
                params["goods_name"] = currentItem.goods_name
                params["shop_price"] = currentItem.shop_price
                params["is_limited"] = currentItem.is_limited
                // Limit fields are sent only when is_limited is "1", with an empty string for a
                // null time or start.
                if (currentItem.is_limited == "1") {
                    params["limit_time"] = currentItem.limit_time ?: ""
                    params["limit_start"] = currentItem.limit_start ?: ""
                }
                params["store_count"] = count
                params["is_free_shipping"] = 0
                params["lat"] = currentItem.lat
                params["lng"] = currentItem.lng
                params["cat_id"] = currentItem.cat_id
                params["goods_type"] = "0"
                params["goods_content"] = currentItem.goods_content
                params["height"] = currentItem.height
                params["address_info"] = currentItem.address_info
                params["shared_percent"] = currentItem.shared_percent
                params["editimg"] = "0"
                val images = currentItem.images

                // The existing image URLs are sent as Uris with modifyImg = false, so the upload
                // keeps the current images.
                val imagePaths = arrayListOf<Uri>()

                images.forEach { images ->
                    imagePaths.add(Uri.parse(images.image_url))
                }

                releaseViewModel.updateGoods(params, imagePaths, modifyImg = false)
            }
        })

        recyclerView?.layoutManager = CustomLayoutManager(requireContext())
        recyclerView?.adapter = adapter

        adapter?.setEmptyView(R.layout.item_shopping_cart_empty)
        adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text =
            "暂无商品"

        myShopViewModel.goodsList.observe(viewLifecycleOwner, { result ->
            result ?: return@observe

            // Example: a page of 12 items sets pageSize to 12 and ends loading; a page of exactly
            // 20 allows another request.
            pageSize = result.size

            // `page` is reset to 0 by search, so a search result replaces the list.
            if (page == 0)
                adapter?.setNewInstance(result)
            else
                adapter?.addData(result)

            if (pageSize < 20)
                adapter?.loadMoreModule?.loadMoreEnd(true)
            else
                adapter?.loadMoreModule?.loadMoreComplete()
        })

        myShopViewModel.updatedPosition.observe(viewLifecycleOwner, { p ->
            p ?: return@observe

            adapter?.run {
                // `has` is helper.isValidIndex; rows may already be gone, so only an index that is
                // still valid is removed.
                if (!data.has(p)) return@observe

                removeAt(p)
            }
        })

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItem(position) as? HotGood)?.let { item ->
                when (view.id) {
                    R.id.item_shops_my_del -> {
                        ConfirmDialog(
                            requireContext(), "确认删除该宝贝吗？",
                            "宝贝删除后，将不再被买家看到，需要您重新发布才能交易哦", "确认删除",
                            "再等等", object : ConfirmDialog.ConfirmCallback {
                                override fun onResult(isPositive: Boolean) {
                                    if (isPositive)
                                        // The row position is passed with the goods id; removal
                                        // later goes through updatedPosition, which checks the
                                        // index again.
                                        myShopViewModel.unsaleGoods(item.goods_id, position)
                                }
                            }
                        ).show()
                    }

                    // The status view and the edit view both open ReleaseNewActivity with request
                    // code 8, and the result is handled in onActivityResult.
                    R.id.item_shops_my_status -> {
                        if (!EmptyChecker.isNull(context)) {
                            val intent = Intent(context, ReleaseNewActivity::class.java)
                            intent.putExtra("dataBean", item)
                            intent.putExtra("userId", item.user_id)
                            startActivityForResult(intent, 8)
                        }
                    }

                    R.id.item_shops_my_editor_ll -> {
                        if (!EmptyChecker.isNull(context)) {
                            val intent = Intent(context, ReleaseNewActivity::class.java)
                            intent.putExtra("dataBean", item)
                            intent.putExtra("userId", item.user_id)
                            startActivityForResult(intent, 8)
                        }
                    }

                    R.id.item_shops_old_view -> {
                        startActivity(
                            ShoppingCartDetailsActivity.createHotGoodIntent(
                                view.context,
                                item
                            )
                        )
                    }

                    R.id.item_shops_old_water -> {
                        myShopViewModel.loadWaterMessage(item.goods_id)
                    }

                    else -> {
                        startActivity(
                            ShoppingCartDetailsActivity.createHotGoodIntent(
                                view.context,
                                item
                            )
                        )
                    }
                }
            }
        }
    }

    private fun loadMore(currentPage: Int) {
        Logger.debug("loadMore", "currentPageSize ${pageSize}  currentPage :${currentPage}")
        // The decision uses the size of the last page, so pages are requested one by one until a
        // page has fewer than 20 items.
        if (pageSize < 20)
            adapter?.loadMoreModule?.loadMoreEnd(true)
        else {
            page = currentPage
            loadGoods()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result that carries data is handled; a cancelled edit leaves the list
        // unchanged.
        if (8 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            when (val obj = data.getSerializableExtra("dataBean")) {
                is HotGood -> {
                    recyclerView?.run {
                        (adapter as? MyShopAdapter)?.run {
                            // The first row with the same goods_id is replaced in place and only
                            // that row is redrawn; if no row matches, nothing changes.
                            val current = this.data
                            val size = current.size
                            for (i in 0 until size) {
                                if (current[i].goods_id == obj.goods_id) {
                                    current[i] = obj
                                    notifyItemChanged(i)
                                    break
                                }
                            }

                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * This resets the page to 0, so the results replace the current list.
     */
    fun search(content: String) {
        // The search text goes only to this call; later load-more pages go through loadGoods,
        // which does not pass it.
        page = 0
        userId?.let { id ->
            myShopViewModel.loadGoodsList(id, page, type, pageSize = 20, content)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        const val TYPE_VIP = 2
        const val TYPE_NORMAL = 1

        /**
         * Stores userId and type under the private argument keys, which onCreate reads back.
         */
        @JvmStatic
        fun create(userId: String, type: Int) = MyShopFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, userId)
                putInt(ARG_PARAM2, type)
            }
        }
    }
}
