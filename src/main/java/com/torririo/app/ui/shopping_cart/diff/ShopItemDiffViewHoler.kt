/*
 * Holds and fills the views of one shopping-cart row, which can also show a shop header and a
 * market header above the item. bind copies a ShoppingCartBean onto the views, taking name, stock
 * and prices from the spec price entry when it has an item id. updateCheckStatus redraws only the
 * three check images and the count, without a full rebind. Every tappable child sends its click to
 * onClick, which passes it to the adapter's ItemClickListener. Instances come from the companion's
 * create, which inflates the row layout.
 */
package com.torririo.app.ui.shopping_cart.diff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean
import app.binding.ProductBindingAdapters
import app.binding.ViewBindingAdapter
import app.common.support.TouchAreaExpander
import app.mine.binding.MineBindings
import app.image2.LifecycleRequestManager as ImageLoader2

/**
 * glide loads both the remote images and the check drawables; listener may be null, in which case
 * clicks go nowhere.
 */
class ShopItemDiffViewHoler(
    view: View,
    private val glide: ImageLoader2,
    val listener: ShoppingCartDiffAdapter.ItemClickListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Position passed to the last bind; onClick reports adapterPosition instead, which can differ
     * once items move.
     */
    var itemPosition = 0
    /**
     * Bean from the last bind, handed back on every click; it stays null until bind runs and
     * becomes null again if bind is given null.
     */
    var bean: ShoppingCartBean? = null
    var goodsImage: ImageView                //订单图片
    var nubTv: TextView                      //数量
    var itemCheckBox: ImageView              //checkbox
    var itemTopNameCheckbox: ImageView       //标题栏店铺名CheckBox
    var topNameTv: TextView                  //标题栏店铺名
    var goodsName: TextView                  //商品名称
    var goodsHeight: TextView                //高度
    var goodsPrice: TextView                 //售价价格
    var goodsMarketPrice: TextView           //商店支持的VIP价格
    var vipTv: TextView                      //vip价格
    var subtractionTv: TextView              //购物车减号
    var addTv: TextView                      //购物车加号
    var goodsNub: TextView                   //商品库存
    var swipeDeleteTv: TextView              //删除
    var topNameLl: LinearLayout              //标题栏
    var topMarketLl: LinearLayout            //市场标题栏
    var itemMarketCheckbox: ImageView        //标题栏市场CheckBox
    var itemMarketName: TextView             //标题栏市场名
    var flowerpotStatus: TextView            //花盆费
    var headIv: ImageView                    //店铺头像
    var youIv: ImageView                     //有活动的标识
    var nationalSalesTv: TextView              //国销

    /**
     * Looks up every child once so bind and updateCheckStatus reuse the references, widens the
     * touch area of the small check images, and registers this holder as click listener on the
     * eight tappable views.
     */
    init {
        nubTv = view.findViewById(R.id.item_sc_shopping_cart_size)
        topNameTv = view.findViewById(R.id.item_shopping_cart_top_tv)
        itemCheckBox = view.findViewById(R.id.item_shopping_cart_checkbox)
        itemTopNameCheckbox = view.findViewById(R.id.item_shopping_cart_top_checkbox)
        goodsImage = view.findViewById(R.id.item_shopping_cart_iv)
        goodsName = view.findViewById(R.id.item_sc_merchandise_name)
        goodsHeight = view.findViewById(R.id.item_sc_merchandise_height)
        goodsPrice = view.findViewById(R.id.item_sc_merchandise_price)
        goodsMarketPrice = view.findViewById(R.id.item_sc_merchandise_market_price)
        vipTv = view.findViewById(R.id.item_merchandise_vip)
        subtractionTv = view.findViewById(R.id.item_sc_subtraction_tv)
        addTv = view.findViewById(R.id.item_sc_add_tv)
        goodsNub = view.findViewById(R.id.item_sc_merchandise_nub)
        swipeDeleteTv = view.findViewById(R.id.item_sc_swipe_delete_tv)
        topNameLl = view.findViewById(R.id.item_shopping_cart_top_ll)
        topMarketLl = view.findViewById(R.id.item_shopping_cart_market_cl)
        itemMarketCheckbox = view.findViewById(R.id.item_shopping_cart_market_checkbox)
        itemMarketName = view.findViewById(R.id.item_shopping_cart_market_name)
        flowerpotStatus = view.findViewById(R.id.item_sc_flowerpot_status)
        headIv = view.findViewById(R.id.item_shopping_cart_head_iv)
        youIv = view.findViewById(R.id.item_shopping_cart_you_iv)
        nationalSalesTv = view.findViewById(R.id.national_sales_tv)
        //增大点击区域
        TouchAreaExpander.expandTouchArea(itemCheckBox, view.resources.getDimensionPixelOffset(R.dimen.dp_19))
        TouchAreaExpander.expandTouchArea(
            itemTopNameCheckbox,
            view.resources.getDimensionPixelOffset(R.dimen.dp_19)
        )
        // The market checkbox is widened through a different helper, and by a different dimension
        // resource, than the two check images above.
        ViewBindingAdapter.expandClickArea(
            itemMarketCheckbox,
            view.resources.getDimensionPixelOffset(R.dimen.dp_5)
        )
        addTv.setOnClickListener(this)
        subtractionTv.setOnClickListener(this)
        swipeDeleteTv.setOnClickListener(this)
        itemCheckBox.setOnClickListener(this)
        itemTopNameCheckbox.setOnClickListener(this)
        itemMarketCheckbox.setOnClickListener(this)
        nubTv.setOnClickListener(this)
        goodsImage.setOnClickListener(this)
    }

    /**
     * A null bean leaves every view as it was and only updates bean and itemPosition.
     */
    fun bind(
        shopsBean: ShoppingCartBean?,
        adapterPosition: Int,
        list: MutableList<ShoppingCartBean>?
    ) {
        itemPosition = adapterPosition
        bean = shopsBean
        shopsBean?.apply {
            // Only the exact string "1" shows the badge; null or any other value hides it.
            if (national_sales == "1") {
                nationalSalesTv.visibility = View.VISIBLE
            } else {
                nationalSalesTv.visibility = View.GONE
            }
            // A spec entry with no item_id counts as absent, so the row falls back to the bean's
            // own name, height, stock and prices.
            if (specpricelist == null || specpricelist?.item_id == null) {
                topNameTv.text = shop_name
                goodsName.text = goods_name
                goodsHeight.text = "规格：" + height + "CM"
                goodsNub.text = "总库存：" + store_count
                // Both prices are compared as numbers, so "12" and "12.00" count as equal and hide
                // the second price. Two null or unparseable prices also compare equal (null ==
                // null). With "12" and "10", market_price is shown.
                if (goods_price?.toDoubleOrNull() == market_price?.toDoubleOrNull()) {
                    goodsMarketPrice.visibility = View.GONE
                    vipTv.visibility = View.GONE
                } else {
                    goodsMarketPrice.visibility = View.VISIBLE
                    ProductBindingAdapters.bindMarketPrice(goodsMarketPrice, market_price)
                    vipTv.visibility = View.VISIBLE
                }
                ProductBindingAdapters.setPriceSpan(goodsPrice, goods_price)
                nubTv.text = goods_num.toString()
            } else {
                topNameTv.text = shop_name
                goodsName.text = specpricelist?.goods_name
                goodsHeight.text = "规格：" + specpricelist?.height + "CM"
                goodsNub.text = "总库存：" + specpricelist?.store_count
                ProductBindingAdapters.setPriceSpan(goodsPrice, specpricelist?.price)
                // In the spec branch the second price shown is vip_price, compared with the spec
                // price in the same numeric way as above.
                if (specpricelist?.price?.toDoubleOrNull() == specpricelist?.vip_price?.toDoubleOrNull()) {
                    goodsMarketPrice.visibility = View.GONE
                    vipTv.visibility = View.GONE
                } else {
                    goodsMarketPrice.visibility = View.VISIBLE
                    ProductBindingAdapters.bindMarketPrice(
                        goodsMarketPrice,
                        specpricelist?.vip_price
                    )
                    vipTv.visibility = View.VISIBLE
                }
                nubTv.text = goods_num.toString()
            }
            ViewBindingAdapter.bindFlowerpotStatus(flowerpotStatus, showpot, flowerpot)
            if (!market_name.isNullOrEmpty()) itemMarketName.text = "市场：" + market_name
            // showMerchant and showMarketName are nullable; null hides the header just as false
            // does.
            if (showMerchant == true) {
                topNameLl.visibility = View.VISIBLE
            } else {
                topNameLl.visibility = View.GONE
            }
            if (showMarketName == true) {
                topMarketLl.visibility = View.VISIBLE
            } else {
                topMarketLl.visibility = View.GONE
            }
            // Selection state is shown by loading checked or un_checked drawables into ImageViews
            // through the same loader as the product photo, not by a CheckBox widget.
            glide.load(original_img).into(goodsImage)
            //是否选中
            if (check) {
                glide.load(R.drawable.checked).into(itemCheckBox)
            } else {
                glide.load(R.drawable.un_checked).into(itemCheckBox)
            }
            //店铺是否选中
            if (allCheck) {
                glide.load(R.drawable.checked).into(itemTopNameCheckbox)
            } else {
                glide.load(R.drawable.un_checked).into(itemTopNameCheckbox)
            }
            //市场是否选中
            if (allMarketCheck == true) {
                glide.load(R.drawable.checked).into(itemMarketCheckbox)
            } else {
                glide.load(R.drawable.un_checked).into(itemMarketCheckbox)
            }
            //店铺头像
            MineBindings.loadMineImage(headIv, head_pic)
            // Only an activity_type of "0" hides the marker; null or any other value shows it.
            if(activity_type=="0"){
                youIv.visibility=View.GONE
            }else{
                youIv.visibility=View.VISIBLE
            }
        }
    }

    /**
     * Refreshes just the check images and the count, for changes that don't need a full bind. For
     * each status, 0 loads checked, 1 loads un_checked, and any other value leaves that image
     * unchanged; a goodsNub of -1 keeps the current count. For example, (3, 2, 0, 1) shows 3,
     * leaves the shop image unchanged, checks the item and unchecks the market.
     */
    fun updateCheckStatus(goodsNub: Int, allCheckStatus: Int, checkStatus: Int, allMarketStatus :Int) {
        val uncheckedRes = R.drawable.un_checked
        val checkedRes = R.drawable.checked
        //是否选中
        when (checkStatus) {
            0 -> glide.load(checkedRes).into(itemCheckBox)
            1 -> glide.load(uncheckedRes).into(itemCheckBox)
        }
        //店铺是否选中
        when (allCheckStatus) {
            0 -> glide.load(checkedRes).into(itemTopNameCheckbox)
            1 -> glide.load(uncheckedRes).into(itemTopNameCheckbox)
        }
        //市场
        when(allMarketStatus){
            0 -> glide.load(checkedRes).into(itemMarketCheckbox)
            1 -> glide.load(uncheckedRes).into(itemMarketCheckbox)
        }
        //商品数量
        if (goodsNub != -1) {
            nubTv.text = goodsNub.toString()
        }
    }

    override fun onClick(v: View?) {
        // Passes the holder's current position and the bean from the last bind, which may be null.
        val pos = adapterPosition
        // Clicks that arrive while the holder has no adapter position, such as during a removal
        // animation, are ignored.
        if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(v, pos, bean)
    }

    companion object ViewHolderFactory {
        /**
         * Inflates with attachToRoot false: parent supplies the layout params, and RecyclerView
         * attaches the view itself.
         */
        fun create(
            parent: ViewGroup,
            glide: ImageLoader2,
            mListener: ShoppingCartDiffAdapter.ItemClickListener?
        ):
                ShopItemDiffViewHoler {
            return ShopItemDiffViewHoler(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_layout_shopping_adapter,
                    parent,
                    false
                ),
                glide, mListener
            )
        }
    }
}
