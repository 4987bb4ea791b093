/*
 * Renders an order detail list with four view types: a shop header (2), goods rows (1), a per-shop
 * footer with shipping, invoice, coupon, discount, note and subtotal (3), and an overall total
 * footer (4). convert switches on holder.itemViewType and casts each item to the bean class for
 * that type, so every entity's itemType must match its class. Prices are styled by buildPriceText,
 * which colours from "¥" onward and shrinks the part from the decimal point. Child clicks on the
 * address, invoice, coupon and note views are registered in init and reach the host through the
 * base adapter's child-click listener.
 */
package com.torririo.app.ui.mine.order.buy

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.OrderDetailFooterBean
import com.torririo.app.bean.OrderDetailListBean
import com.torririo.app.bean.OrderDetailTotalFooter
import com.torririo.app.bean.OrderGood
import com.torririo.lib_common.widget.picture_view.MultiPictureView
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import app.mine.binding.MineBindings
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class OrderDetailNewAdapter(list: ArrayList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list),
    MultiPictureView.OnPictureClickListener{
    /**
     * Stays 0 until the first goods row binds, then holds R.dimen.dp_3 in pixels and is reused for
     * every thumbnail's rounded corners.
     */
    var cornerRadius = 0
    /**
     * Holds the list given to the constructor, the same reference handed to the base adapter.
     */
    val items: ArrayList<MultiItemEntity> = list
    init {
        // These keys must match each entity's itemType; convert casts by the same numbers, so a
        // type paired with the wrong bean class fails with a ClassCastException.
        addItemType(2, R.layout.item_order_item_header_layout_new)
        addItemType(1, R.layout.item_order_content_layout)
        addItemType(3, R.layout.item_order_detail_footer_layout)
        addItemType(4, R.layout.item_order_detail_footer_layout_new)
        // Each id must exist in one of the registered layouts for its click to be reported.
        addChildClickViewIds(R.id.order_header_add_address, R.id.order_header_address_cl, R.id.order_footer_invoice_supported_tv, R.id.order_footer_coupon, R.id.order_footer_note_detail)
    }

    override fun onPictureClick(view: View, position: Int, uris: ArrayList<Uri>) {
        // picture clicks need no handling in this list
    }

    public override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> bindGoodItem(item, holder)
            2 -> {
                val bean = item as OrderDetailListBean
                val id = holder.getView<ImageView>(R.id.order_header_iv)
                holder.setText(R.id.order_header_seller_id, bean.shop_name)
                MineBindings.loadMineImage(id, bean.head_pic)
                // This header always hides order_header_you_iv, whatever the bean holds.
                holder.getView<ImageView>(R.id.order_header_you_iv).visibility = View.GONE
            }
            3 -> {
                val orderDetailFooterBean = item as OrderDetailFooterBean
                val group = holder.getView<Group>(R.id.order_footer_shipping_fee_group)
                // set shipping fee first

                holder.getView<TextView>(R.id.order_footer_shipping_fee).run {
                    // An empty shipping price still shows "¥0.00", which keeps both the colour and
                    // the small-decimal span.
                    if (EmptyChecker.isEmptyText(orderDetailFooterBean.shipping_price)) {
                        text = buildPriceText("\u00A50.00")
                    } else {
                        // The raw value is appended, so "8" gives "¥8" with colour but no size
                        // span, while "8.00" gets both.
                        text = buildPriceText("\u00A5" + orderDetailFooterBean.shipping_price)
                    }

                }

                // set invoice title
                holder.getView<TextView>(R.id.order_footer_invoice_supported_tv).run {
                    if (EmptyChecker.isEmptyText(orderDetailFooterBean.invoice_title))
                        // Placeholder text used when no invoice title is set.
                        text = "本次不开发票"
                    else
                        this?.text = orderDetailFooterBean.invoice_title
                }

                // set coupon
                holder.getView<TextView>(R.id.order_footer_coupon).run {
                    if (EmptyChecker.isEmptyText(orderDetailFooterBean.coupon_price)) {
                        text = "不使用优惠券"
                        setTextColor(ContextCompat.getColor(this@OrderDetailNewAdapter.context, R.color.color_333333))
                    } else {
                        // A coupon that is non-empty but unparsable or zero is treated as no
                        // coupon; for example "0.00" shows the placeholder in grey, while "5"
                        // shows "- ¥5.00" in orange.
                        if ((orderDetailFooterBean.coupon_price?.toDoubleOrNull()
                                ?: 0.0) != 0.0) {
                            setTextColor(
                                ContextCompat.getColor(
                                    this@OrderDetailNewAdapter.context,
                                    R.color.color_F98838
                                )
                            )
                            // Formatting to two decimals guarantees the "." that buildPriceText
                            // needs for its size span.
                            text = buildPriceText("- ¥${String.format("%.2f", orderDetailFooterBean.coupon_price?.toDoubleOrNull() ?: 0.0)}")
                        } else {
                            text = "不使用优惠券"
                            setTextColor(
                                ContextCompat.getColor(
                                    this@OrderDetailNewAdapter.context,
                                    R.color.color_333333
                                )
                            )
                        }
                    }
                }

                // set discount
                holder.getView<ConstraintLayout>(R.id.order_footer_activity_cl).run {
                    val discountTv = holder.getView<TextView>(R.id.order_footer_activity_detail_tv)
                    // The discount row shows only for a parseable non-zero value; for example
                    // "3.5" shows "- ¥3.50", while "", "abc" or "0" hide the row.
                    if (EmptyChecker.isEmptyText(orderDetailFooterBean.discount)) {
                        visibility = View.GONE
                    } else {
                        val price = orderDetailFooterBean.discount?.toDoubleOrNull() ?: 0.0
                        if (price != 0.0) {
                            visibility = View.VISIBLE
                            discountTv.text = buildPriceText("- ¥${String.format("%.2f", orderDetailFooterBean.discount?.toDoubleOrNull() ?: 0.0)}")
                        } else {
                            visibility = View.GONE
                        }
                    }
                }

                // user note
                holder.getView<TextView>(R.id.order_footer_note_detail).run {
                    if (EmptyChecker.isEmptyText(orderDetailFooterBean.user_note)) {
                        // Placeholder shown when the buyer left no note.
                        text = "暂无"
                    } else {
                        text = orderDetailFooterBean.user_note
                    }
                }

                // The "小计：" prefix stays uncoloured because the colour span starts at "¥"; in "小计：
                // ¥12.50" that is index 4, and the size span starts at the "." at index 7.
                holder.getView<TextView>(R.id.order_footer_total_price).run {
                    // The total is used unformatted, with or without a ".".
                    text = buildPriceText("小计：" + " ¥" + orderDetailFooterBean.total_amount)
                }

            }
            4 -> {
                val orderFooterBean = item as OrderDetailTotalFooter
                // The total is set as plain text without spans, always with two decimals; an
                // unparsable total shows 0.00.
                holder.setText(R.id.order_footer_total_value, "合计：" + " ¥" + String.format("%.2f", orderFooterBean.total_amount.toDoubleOrNull() ?: 0.0))
                        .setText(R.id.order_footer_shipping_type_value, orderFooterBean.shipping_name)

                val shippingFeeGroup =
                    holder.getView<Group>(R.id.order_footer_shipping_fee_group)
                // show the service fee only when it is not zero
                if ((orderFooterBean.service_fee.toDoubleOrNull() ?: 0.0) == 0.0) {
                    shippingFeeGroup.visibility = View.GONE
                } else {
                    shippingFeeGroup.visibility = View.VISIBLE
                    // The fee is shown exactly as received, without two-decimal formatting.
                    holder.setText(R.id.order_footer_shipping_fee_value, "¥${orderFooterBean.service_fee}")
                }
            }
        }
    }

    /**
     * Both spans start at an index found by indexOf. Without a "." the size span is skipped; the text
     * must contain "¥", or indexOf gives -1 and setSpan throws. Every caller here prefixes "¥", and prices are
     * expected to carry a decimal point, as in "¥12.50", where "." is at index 3.
     */
    private fun buildPriceText(string: String): SpannableString {
        val span = SpannableString(string)
        val dotIndex = span.indexOf(".")
        // AbsoluteSizeSpan(11, true) means 11dp; EXCLUSIVE_INCLUSIVE lets text appended at the end
        // fall inside the span.
        if (dotIndex >= 0) span.setSpan(
            AbsoluteSizeSpan(11, true),
            dotIndex,
            span.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_F98838
                )
            ),
            span.indexOf("¥"),
            span.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return span
    }

    // handle to render common order items
    private fun bindGoodItem(
        item: MultiItemEntity,
        holder: BaseViewHolder
    ) {
        // A null item skips all binding below and leaves whatever the recycled holder showed
        // before; any other non-OrderGood item throws here.
        val orderItem = item as OrderGood?
        val merchandise_name =
            holder.getView<TextView>(R.id.item_order_name)
        val price =
            holder.getView<TextView>(R.id.item_order_price)
        val remaining_nb =
            holder.getView<TextView>(R.id.item_order_num)
        val thumbnail =
            holder.getView<ImageView>(R.id.item_order_iv)
        val specs =
            holder.getView<TextView>(R.id.item_order_specs)
        val flowerpotStatus =
            holder.getView<TextView>(R.id.item_sc_flowerpot_status)

        orderItem?.let { itemBean ->
            if (cornerRadius == 0) cornerRadius =
                context.resources.getDimensionPixelOffset(R.dimen.dp_3)
            merchandise_name.text = itemBean.goods_name
            price.text = "价格 ¥" + itemBean.goods_price
            // Specs and flowerpot status are always hidden in this list.
            specs.visibility = View.GONE
            flowerpotStatus.visibility = View.GONE
            // For example, goods_num 2 gives "数量2件".
            remaining_nb.text = "数量" + itemBean.goods_num + "件"

            // The thumbnail is loaded only for an http or https address; otherwise it is cleared,
            // so a recycled holder keeps no previous row's image.
            if ((item.original_img.startsWith("http"))) {
                thumbnail.visibility = View.VISIBLE
                // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
                // cropped image.
                ImageLoaders.with(context)
                    .load(item.original_img)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(thumbnail)
            } else {
                ImageLoaders.with(context).clear(thumbnail)
                thumbnail.setImageDrawable(null)
            }
        }

    }

}
