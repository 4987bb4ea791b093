/*
 * Binds one shop card in a home feed: data binding fills the shop fields, and a nested horizontal
 * list shows the shop's goods. The constructor sets up the nested adapter and both click paths
 * once per holder. bind() stores the item in bean, so those click handlers read whichever shop the
 * recycled holder currently shows, then fills the delivery fee, shipping time and distance texts.
 */
package com.torririo.app.paging

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ItemSelectListener
import com.torririo.app.R
import com.torririo.app.adapter.HomeGoodsListAdapter
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HotGood
import com.torririo.app.databinding.ItemHomeRvLayoutNewBinding
import com.torririo.app.ui.shops.ShopsNewActivity
import app.image2.LifecycleRequestManager as ImageLoader2
import app.common.support.EmptyChecker
import app.binding.ViewBindingAdapter
import java.util.Locale

class HomeShopsViewHolder(
    private val view: ViewGroup,
    private val glideManager: ImageLoader2,
    listener: ItemSelectListener<HomeGoodsNewItem>?,
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(view.context)
            .inflate(R.layout.item_home_rv_layout_new, view, false)
    ) {

    /**
     * Declared nullable, so every use goes through ?. and a null binding leaves all views
     * untouched.
     */
    private val binding = DataBindingUtil.bind<ItemHomeRvLayoutNewBinding>(itemView)
    private var goodsAdapter: HomeGoodsListAdapter? = null
    /**
     * Set on each bind and read only at click time. Before the first bind it is null, so a click
     * would pass a null user_id.
     */
    private var bean: HomeGoodsNewItem? = null

    init {
        binding?.homeShopGoodsRv?.run {
            this.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            goodsAdapter = HomeGoodsListAdapter()
            // Inflated without a parent and set INVISIBLE below, so it keeps its width as a blank
            // leading gap before the goods.
            val headView = LayoutInflater.from(view.context).inflate(R.layout.item_home_shop_goods_header_layout, null)
            goodsAdapter?.addHeaderView(headView, 0, LinearLayoutCompat.HORIZONTAL)
            headView.visibility = View.INVISIBLE
            adapter = goodsAdapter
            // A goods click opens the shop with that goods' ids, taking the shop id from bean.
            goodsAdapter?.setOnItemClickListener { adapter, view, position ->
                val hotGood = adapter.data[position] as HotGood?
                ShopsNewActivity.start(view.context, bean?.user_id, hotGood?.goods_id, hotGood?.item_id)
            }
        }
        // A tap on the card itself opens the shop with no goods preselected.
        ViewBindingAdapter.setClickListener(binding?.homeShopCl, {
            ShopsNewActivity.start(view.context, bean?.user_id)
        }, true)
    }


    @SuppressLint("SetTextI18n")
    fun bind(item: HomeGoodsNewItem?, position: Int) {
        bean = item
        item?.run {
            binding?.bean = this
            goodsAdapter?.setNewInstance(this.goods)

            // The fee shows only when it is non-empty and not exactly "0". For example, "5" goes
            // into the formatted resource string, while "0" or an empty value gets the fixed
            // label.
            if (!EmptyChecker.isEmptyText(this.shipping_start_fee) && this.shipping_start_fee != "0") {
                val content = view.context.getString(R.string.shippingStartFree, this.shipping_start_fee)
                binding?.homeShopDeliveryValueTv?.text = String.format(content)
            } else {
                binding?.homeShopDeliveryValueTv?.text = "不含运费"
            }
            if (EmptyChecker.isEmptyText(this.shipping_time)) {
                binding?.itemHomeShippingTimeTv?.text = ""
            } else {
                // The shipping time is followed directly by the unit string resource, for example
                // "30" plus that unit.
                binding?.itemHomeShippingTimeTv?.text = "${this.shipping_time}${view.resources.getString(R.string.shippingTimeNum)}"
            }
            if (EmptyChecker.isEmptyText(this.distance)) {
                binding?.itemHomeDistanceTv?.text = "0.0km"
            } else {

                // Rounds to one decimal in the default locale, for example "2.46" becomes "2.5km".
                // Text that does not parse falls back to 0.0.
                val distance = "%.1f".format(Locale.getDefault(), item.distance?.toDoubleOrNull()
                    ?: 0.0)
                binding?.itemHomeDistanceTv?.text = "${distance}km"
            }
        }
    }

    fun bindHotGood(item: HotGood?) {

    }
}
