/*
 * Fills one product row in a shop list from a HotGood: title, rounded cover image, sales label,
 * lowest price, market-price and membership marks, stock overlay, cart quantity controls and a
 * strip of spec thumbnails. The companion factory inflates the row layout and passes in the image
 * loader and an optional click listener. The init block wires the clickable children to that
 * listener, and each listener reads the goods and itemPosition fields when the click happens, so
 * clicks report the data of the latest bind. Rows are recycled, so bind sets each view's
 * visibility and content again on every call.
 */
package com.torririo.app.ui.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductBindingAdapters
import app.binding.ViewBindingAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.torririo.lib_common.widget.RedDotView
import app.image2.ImageLoaders
import app.image2.ItemClickListener
import app.common.support.EmptyChecker
import kotlin.math.min

class ShopsNewViewHolder(
    view: View, private val imageLoader: RequestManager, mListener:
    ItemClickListener<HotGood>?
) : RecyclerView.ViewHolder(view)
{

    companion object Factory
    {
        fun create(
            parent: ViewGroup, imageLoader: RequestManager, mListener:
            ItemClickListener<HotGood>?
        ): ShopsNewViewHolder {
            // Inflating with attachToRoot false leaves attaching to the RecyclerView; the parent
            // only supplies layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shop_right_layout, parent, false)
            return ShopsNewViewHolder(view, imageLoader, mListener)
        }
    }

    private val rootView: View = view

    private val masterImage: ImageView =
        view.findViewById(R.id.shop_goods_master_iv)

    private val nameText: TextView =
        view.findViewById(R.id.shop_goods_name_tv)

    private val floatLayoutContainer: LinearLayout =
        view.findViewById(R.id.shop_goods_floatlayout)
    /**
     * Read by bind each time the cover image is loaded, so a new value takes effect on later
     * binds.
     */
    var cornerRadius = view.resources.getDimensionPixelOffset(R.dimen.dp_5)

    private var horizontalSpacing = view.resources.getDimensionPixelOffset(R.dimen.dp_1)
    private var verticalSpacing = view.resources.getDimensionPixelOffset(R.dimen.dp_2)

    private val priceText: TextView =
        view.findViewById(R.id.shop_goods_price_tv)

    private val salesText: TextView =
        view.findViewById(R.id.shop_goods_sales_num_tv)


    private val specText: TextView = view.findViewById(R.id.shop_goods_choose_specification_tv)
    private val numLayout: LinearLayout = view.findViewById(R.id.shop_goods_choose_num_ll)
    private val minusButton: ImageView = view.findViewById(R.id.shop_goods_minus_iv)
    private val addButton: ImageView = view.findViewById(R.id.shop_goods_add_iv)
    private val numText: TextView = view.findViewById(R.id.shop_goods_num_tv)

    private val flowerpotStatus: TextView = view.findViewById(R.id.item_sc_flowerpot_status)

    private val vipText: TextView =
        view.findViewById(R.id.item_sc_vip_tv)

    private val marketPriceText: TextView =
        view.findViewById(R.id.shop_goods_market_price_tv)

    private val emptyContainer: FrameLayout =
        view.findViewById(R.id.item_shops_empty_container)

    private val redDotView: RedDotView = view.findViewById(R.id.red_dot_view)

    /**
     * Set by bind and read by the click listeners; it stays null, with itemPosition 0, until the
     * first bind, and a null bind stores null here again.
     */
    private var goods: HotGood? = null

    private var itemPosition: Int = 0

    init
    {

        // Every listener passes the clicked view, so the listener tells the cover, title, spec,
        // minus, plus and count clicks apart by the view it receives.
        ViewBindingAdapter.setOnClick(masterImage, {
            mListener?.onItemClick(it, goods, itemPosition)
        }, true)

        ViewBindingAdapter.setOnClick(nameText, {
            mListener?.onItemClick(it, goods, itemPosition)
        }, true)

        ViewBindingAdapter.setOnClick(specText, {
            mListener?.onItemClick(it, goods, itemPosition)
        }, true)


        minusButton.setOnClickListener {
            mListener?.onItemClick(it, goods, itemPosition)
        }
        addButton.setOnClickListener {
            mListener?.onItemClick(it, goods, itemPosition)
        }
        numText.setOnClickListener {
            mListener?.onItemClick(it, goods, itemPosition)
        }
    }

    fun bind(shopsBean: HotGood?, position: Int)
    {
        goods = shopsBean
        itemPosition = position
        // A null item only clears the stored goods; the views keep whatever the previous bind put
        // in them.
        if (shopsBean != null)
        {

            val shops = shopsBean

            nameText.text = shops.realMasterTitle()

            imageLoader.load(
                ViewBindingAdapter.realImageUrl(
                    shops.realMasterImg()
                )
            )
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .into(masterImage)

            if (EmptyChecker.isEmptyText(shops.sales_sum))
            {
                salesText.text = ""
            } else
            {
                salesText.text = "已售${shops.sales_sum}"
            }

            // The starting value is the parsed shop price, or 0.0 when it doesn't parse. Each spec
            // then contributes its vip price, or its plain price when the vip price is empty, and
            // unparsable values also count as 0.0. For example, a shop price of 12.5 and specs
            // with price 10 and vip price 8.5 give 8.5, shown as 8.50.
            var minPrice = shops.shop_price.toDoubleOrNull() ?: 0.0
            for (specGoodsPrice in shops.specGoodsPrice)
            {
                val price = if (EmptyChecker.isEmptyText(specGoodsPrice.vip_price))
                {
                    specGoodsPrice.price
                } else
                {
                    specGoodsPrice.vip_price
                }
                val specPrice = price?.toDoubleOrNull() ?: 0.0
                minPrice = min(minPrice, specPrice)
            }

            val st = "%.2f".format(minPrice)

            // Without specs the formatted price is shown as is; with specs the minimum is shown
            // with the currency sign and a trailing suffix, through the overload that takes 18 and
            // false.
            if (shops.specGoodsPrice.isEmpty())
            {
                ProductBindingAdapters.setPriceSpan(priceText, st)
            } else
            {
                ProductBindingAdapters.setPriceSpan(priceText, "¥${st}起", 18, false)
            }

            // Both sides are compared after parsing, so two unparsable values compare as null ==
            // null and hide both marks, while a single unparsable side counts as different.
            if (shops.shop_price.toDoubleOrNull() == shops.market_price.toDoubleOrNull())
            {
                vipText.visibility = View.GONE
                marketPriceText.visibility = View.GONE
            } else
            {
                vipText.visibility = View.VISIBLE
                // The market price appears only for goods without specs, where the shown price is
                // a single price rather than a minimum.
                if (shops.specGoodsPrice.isNotEmpty())
                {
                    marketPriceText.visibility = View.GONE
                } else
                {
                    marketPriceText.visibility = View.VISIBLE
                    ProductBindingAdapters.bindMarketPrice(marketPriceText, shops.market_price)
                }
            }

            ViewBindingAdapter.setFlowerpotStatus(
                flowerpotStatus,
                shops.showpot,
                shops.flowerpot
            )

            // The overlay and the dimmed parent background are shown when is_on_sale is anything
            // other than "1", or when store_count is zero or unparsable. Otherwise both are
            // cleared, with color 0, so a recycled row doesn't keep a previous item's dimming.
            if (shops.is_on_sale != "1")
            {
                emptyContainer.visibility = View.VISIBLE
                (emptyContainer.parent as ViewGroup).setBackgroundColor(
                    ContextCompat.getColor(
                        rootView.context, R.color.black_40a
                    )
                )
            } else
            {
                if ((shops.store_count.toIntOrNull() ?: 0) == 0)
                {
                    emptyContainer.visibility = View.VISIBLE
                    (emptyContainer.parent as ViewGroup).setBackgroundColor(
                        ContextCompat.getColor(
                            rootView.context, R.color.black_40a
                        )
                    )
                } else
                {
                    emptyContainer.visibility = View.GONE
                    (emptyContainer.parent as ViewGroup).setBackgroundColor(0)
                }
            }


            // INVISIBLE rather than GONE keeps the space of the minus button and count in the
            // layout while the quantity is zero.
            if (shops.cart_num <= 0)
            {
                minusButton.visibility = View.INVISIBLE
                numText.visibility = View.INVISIBLE
            } else
            {
                minusButton.visibility = View.VISIBLE
                numText.visibility = View.VISIBLE
            }

            numText.text = shops.cart_num.toString()

            // Goods without specs get the quantity controls directly on the row, and goods with
            // specs get the spec chooser instead; the red dot is hidden in both cases.
            if (EmptyChecker.isEmptyCollection(shops.specGoodsPrice))
            {
                numLayout.visibility = View.VISIBLE
                specText.visibility = View.GONE
                redDotView.visibility = View.GONE
            } else
            {
                numLayout.visibility = View.GONE
                specText.visibility = View.VISIBLE
                redDotView.visibility = View.GONE
            }

            // The container is emptied and a new float layout is built on every bind, so
            // thumbnails from a previously bound item never pile up on a recycled row.
            floatLayoutContainer.removeAllViews()
            val floatLayout = QMUIFloatLayout(rootView.context)
            floatLayout.run {
                this.setChildHorizontalSpacing(horizontalSpacing)
                this.setChildVerticalSpacing(verticalSpacing)
                // At most 15 thumbnails over 2 lines are laid out, however many specs there are.
                this.maxNumber = 15
                this.maxLines = 2
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT
                )
            }


            for (specGoodsPricesBean in shops.specGoodsPrice)
            {
                // Each spec thumbnail is a 15dp square, loaded through ImageLoaders with a
                // broken-image placeholder shown until the image arrives.
                val imageView = ImageView(rootView.context)


                imageView.layoutParams = ViewGroup.LayoutParams(
                    rootView.resources.getDimensionPixelOffset
                        (R.dimen.dp_15), rootView.resources.getDimensionPixelOffset
                        (R.dimen.dp_15)
                )

                floatLayout.addView(imageView)

                ImageLoaders.with(imageView)
                    .load(ViewBindingAdapter.specImageUrl(specGoodsPricesBean.spec_img))
                    .placeholder(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(imageView)
            }

            floatLayoutContainer.addView(floatLayout)


        }


    }

    /**
     * 拿到String类型的时间 截取规定位数
     */
    private fun truncateDate(lastUpdate: String): String
    {
        // Returns the first 11 characters. A string shorter than that throws, which is caught and
        // falls through to the fixed fallback text, as an empty string does.
        try
        {
            if (lastUpdate.isNotEmpty())
            {
                return lastUpdate.substring(0, 11)
            }
        } catch (exception: Exception)
        {
            exception.printStackTrace()
        }
        return "未知"
    }

    /**
     * The adapter calls this with the new cart count taken from a change payload.
     */
    fun updateCartNum(item: Int)
    {


    }

}
