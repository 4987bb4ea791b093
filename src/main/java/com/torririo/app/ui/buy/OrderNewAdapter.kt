/*
 * Binds an order-confirmation list in a multi-type RecyclerView adapter: an address header, shop
 * headers, cart item rows and shop footers, each picked in convert by the item's view type. The
 * footer branch does the money work. It works out shipping, coupon and discount amounts, writes
 * the shipping fee and subtotal back onto the footer bean, and styles the amounts through
 * buildPriceSpan. Cart rows turn a JSON spec-price string into the bean's spec object before
 * binding. They also read, once, a corner radius that every row shares. The nationalSales flag
 * passed in by the caller replaces the footer's delivery-rule text but leaves the fee calculation
 * unchanged.
 */
package com.torririo.app.ui.buy

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ViewBindingAdapter
import app.binding.ProductBindingAdapters.bindPrice
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.R
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.OrderItemFooterBean
import com.torririo.app.bean.OrderItemHeaderBean
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.bean.SpecGoodsPrice
import com.torririo.lib_common.widget.picture_view.MultiPictureView
import app.mine.binding.MineBindings.loadMineImage
import app.mine.binding.MineBindings.setVisible
import app.image2.ImageLoaders
import app.common.support.EmptyChecker
import java.lang.reflect.Type
import java.util.Locale

class OrderNewAdapter(
    val list: ArrayList<MultiItemEntity>,
    val nationalSales: Boolean,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list),
    MultiPictureView.OnPictureClickListener {
    /**
     * Corner radius in pixels for item thumbnails. A value of 0 means it has not been read yet,
     * and convertCartItem fills it from R.dimen.dp_3 on the first cart row it binds.
     */
    var imageSize = 0

    init {
        // View types are 0 for the address header (AddressListBean), 2 for the shop header
        // (OrderItemHeaderBean), 1 for a cart row (ShoppingCartBean) and 3 for the shop footer
        // (OrderItemFooterBean). convert casts by these numbers, so an item whose type and class
        // disagree throws ClassCastException.
        addItemType(0, R.layout.item_order_header_layout)
        addItemType(2, R.layout.item_order_item_header_layout)
        addItemType(1, R.layout.item_order_content_layout)
        addItemType(3, R.layout.item_order_item_footer_layout)
        // Taps on these child views go to the adapter's child click listener, so the hosting
        // screen, not this class, handles address, invoice, coupon and remarks taps.
        addChildClickViewIds(
            R.id.order_header_add_address,
            R.id.order_header_address_cl,
            R.id.order_footer_invoice_supported_tv,
            R.id.order_footer_coupon,
            R.id.order_footer_note_detail
        )
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val addressItem = (item as AddressListBean)
                val addAddress: TextView? = holder.getView(R.id.order_header_add_address)
                val addressNameTv: TextView? = holder.getView(R.id.order_header_address_name)
                val addressPhoneTv: TextView? = holder.getView(R.id.order_header_address_phone)
                val addressInfoTv: TextView? = holder.getView(R.id.order_header_address_info)
                val addressInfo: ConstraintLayout? =
                    holder.getView(R.id.order_header_address_cl)
                val addressDefaultNameTv: TextView? =
                    holder.getView(R.id.order_header_address_default_name)
                val addressDefaultPhoneTv: TextView? =
                    holder.getView(R.id.order_header_address_default_phone)
                val addressDefaultInfoTv: TextView? =
                    holder.getView(R.id.order_header_address_default_info)
                val addressDefaultInfo: ConstraintLayout? =
                    holder.getView(R.id.order_header_address_default_cl)

                // When initialize is true, the filled address block is shown. Otherwise only the
                // add-address prompt is shown. The default-address block is hidden in both cases.
                if (addressItem.initialize) {
                    addAddress?.isVisible = false
                    addressDefaultInfo?.isVisible = false
                    addressInfo?.isVisible = true
                    addressNameTv?.text = addressItem.consignee
                    addressPhoneTv?.text = addressItem.mobile
                    // The city is skipped when it equals the province, so a province and city that
                    // are both "X" show "X" once, followed by district, town and street address.
                    addressInfoTv?.text =
                        "${addressItem.province}${if (addressItem.province != addressItem.city) addressItem.city else ""}${addressItem.district}${addressItem.town}${addressItem.address}"
                } else {
                    addAddress?.isVisible = true
                    addressDefaultInfo?.isVisible = false
                    addressInfo?.isVisible = false
                }
            }
            2 -> {
                val headerItem = (item as OrderItemHeaderBean)
                holder.setText(R.id.order_header_seller_id, headerItem.shop_name)
                val imageView: ImageView = holder.getView(R.id.order_header_iv)
                loadMineImage(imageView, headerItem.head_pic)
                val youView: ImageView = holder.getView(R.id.order_header_you_iv)
                // Any activity_type other than "0", including null, shows the badge.
                if (headerItem.activity_type == "0") {
                    youView.isVisible = false
                } else {
                    youView.isVisible = true
                }
            }
            1 -> {
                convertCartItem(item, holder)
            }
            3 -> {
                val footerItem = (item as OrderItemFooterBean)
                val shippingFeeGroup: Group =
                    holder.getView(R.id.order_footer_shipping_fee_group)
                val fullReductionTv: TextView =
                    holder.getView(R.id.order_footer_full_reduction)
                if (footerItem.shopInfoBean == null) {
                    fullReductionTv.text = ""
                } else {
                    if (nationalSales) {
                        fullReductionTv.text = "包邮"
                    } else {
                        // The rule text is set only when neither limit is the string "0". A null
                        // value passes this check, and a null distance prints as 50. The measured
                        // distance is added in brackets only when it parses as a number. For
                        // example, exemption "99", limit "5" and measured "3.2" give
                        // 满99元5km免费配送（3.2km）.
                        if (footerItem.shopInfoBean?.exemption != "0" && footerItem.shopInfoBean?.exemption_distance != "0") {
                            var fullReductionStr =
                                "满${footerItem.shopInfoBean?.exemption}元${footerItem.shopInfoBean?.exemption_distance ?: "50"}km免费配送"
                            val distance = footerItem.delivery_fee?.distance?.toDoubleOrNull()
                            if (distance != null) {
                                fullReductionStr =
                                    "$fullReductionStr（${footerItem.delivery_fee?.distance}km）"
                            }
                            fullReductionTv.text = fullReductionStr
                        }
                    }
                }

                // Stays 0.0 when there is no delivery fee or delivery is free, so the subtotal
                // below then adds no shipping.
                var shippingFeeValue = 0.0
                val shippingFeeTv: TextView = holder.getView(R.id.order_footer_shipping_fee)
                if (footerItem.delivery_fee == null) {
                    shippingFeeGroup.isVisible = false
                } else {
                    // Missing or unparsable values become -1.0 (total becomes 0.0), which fails
                    // the checks below and sends the footer down the paid branch.
                    val footerMoney = footerItem.shopInfoBean?.exemption?.toDoubleOrNull() ?: -1.0
                    val footerDistance =
                        footerItem.shopInfoBean?.exemption_distance?.toDoubleOrNull() ?: -1.0
                    val footerTotal = footerItem.total?.toDoubleOrNull() ?: 0.0
                    val deliveryFeeDistance =
                        footerItem.delivery_fee?.distance?.toDoubleOrNull() ?: -1.0
                    shippingFeeGroup.isVisible = true
                    // Delivery is free once both the order total and the distance are within the shop's limits
                    if (footerMoney > 0 && footerTotal >= footerMoney && deliveryFeeDistance > 0 && footerDistance >= deliveryFeeDistance) {
                        // Example: exemption 99, total 120, limit 5 km and measured 3.2 km pass
                        // all four tests, so the fee is 0.00. With a total of 80, delivery_fee.fee
                        // is charged instead.
                        footerItem.real_fee = 0.0
                        shippingFeeTv.text = "¥0.00".buildPriceSpan()
                    } else {
                        shippingFeeValue = footerItem.delivery_fee?.fee?.toDoubleOrNull() ?: 0.0
                        // Written back onto the bean so that code reading this footer item later
                        // sees the same fee that is displayed.
                        footerItem.real_fee = shippingFeeValue
                        shippingFeeTv.text =
                            ("¥${String.format(Locale.US, "%.2f", shippingFeeValue)}").buildPriceSpan()
                    }
                }

                val invoiceCl: ConstraintLayout =
                    holder.getView(R.id.order_footer_invoice_cl)
                val invoice: TextView =
                    holder.getView(R.id.order_footer_invoice_supported_tv)
                val invoiceNoSupported: TextView =
                    holder.getView(R.id.order_footer_invoice_no_supported_tv)
                // Both invoice views follow supportInvoice. With no invoiceBean the row shows a
                // fixed label; otherwise it shows the chosen invoice title.
                invoiceCl.setVisible(footerItem.supportInvoice)
                invoice.setVisible(footerItem.supportInvoice)
                if (footerItem.invoiceBean == null) {
                    invoice.text = "本次不开发票"
                } else {
                    invoice.text = footerItem.invoiceBean?.invoice_title
                }

                val footerCoupon: TextView = holder.getView(R.id.order_footer_coupon)
                // With no coupon, a grey prompt is shown. With a coupon, its amount appears in
                // orange with a minus sign, and a missing or unparsable amount shows as 0.00.
                if (footerItem.coupon == null) {
                    footerCoupon.text = "使用优惠券"
                    footerCoupon.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_333333
                        )
                    )
                } else {
                    footerCoupon.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_F98838
                        )
                    )
                    footerCoupon.text =
                        "- ¥${
                            String.format(
                                Locale.US, "%.2f",
                                footerItem.coupon?.money?.toDoubleOrNull() ?: 0.0
                            )
                        }".buildPriceSpan()
                }

                val discountCl: ConstraintLayout =
                    holder.getView(R.id.order_footer_activity_cl)
                var discountTv: TextView = holder.getView(R.id.order_footer_activity_detail_tv)
                // The discount row is hidden when the text is empty. A non-numeric discount is
                // shown as - ¥0.00 and subtracts nothing from the subtotal.
                if (EmptyChecker.isEmptyText(footerItem.discount)) {
                    discountCl.isVisible = false
                } else {
                    discountCl.isVisible = true
                    discountTv.text =
                        "- ¥${
                            String.format(
                                Locale.US, "%.2f",
                                footerItem.discount?.toDoubleOrNull() ?: 0.0
                            )
                        }".buildPriceSpan()
                }

                val noteDetail: TextView = holder.getView(R.id.order_footer_note_detail)
                // Empty remarks show a fixed prompt; otherwise the entered remarks are shown.
                if (EmptyChecker.isEmptyText(footerItem.remarks)) {
                    noteDetail.text = "填写"
                } else {
                    noteDetail.text = footerItem.remarks
                }

                val totalPrice: TextView = holder.getView(R.id.order_footer_total_price)
                // Subtotal = shipping + total − coupon − discount. For example, total "100",
                // shipping 8.0, coupon "10" and discount "5" give 93.00, which is also stored in
                // realMoney.
                var realValue = shippingFeeValue + (footerItem.total?.toDoubleOrNull() ?: 0.0)
                realValue -= (footerItem.coupon?.money?.toDoubleOrNull() ?: 0.0)
                realValue -= (footerItem.discount?.toDoubleOrNull() ?: 0.0)
                footerItem.realMoney = realValue
                totalPrice.text = "小计： ¥${String.format(Locale.US, "%.2f", realValue)}".buildPriceSpan()
            }
        }
    }

    /**
     * Shrinks everything from the first "." to the end to 11 dp and colors everything from "¥" to
     * the end orange. "¥12.50" gets a small ".50"; in "- ¥3.00" the leading "- " keeps the view's
     * own color. Both characters must be present, because a missing one gives index -1 and setSpan
     * throws; every caller formats the number with %.2f after "¥".
     */
    private fun String.buildPriceSpan(): SpannableString {
        val orderPrice = SpannableString(this)
        orderPrice.setSpan(
            AbsoluteSizeSpan(11, true),
            orderPrice.indexOf("."),
            orderPrice.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        orderPrice.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F98838)),
            orderPrice.indexOf("¥"),
            orderPrice.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return orderPrice
    }

    /**
     * Binds one cart row from either the chosen spec's fields or the product's own fields, then
     * sets the flowerpot status.
     */
    private fun convertCartItem(item: MultiItemEntity, holder: BaseViewHolder) {
        val bean = item as ShoppingCartBean
        val name: TextView = holder.getView(R.id.item_order_name)
        val price: TextView = holder.getView(R.id.item_order_price)
        val num: TextView = holder.getView(R.id.item_order_num)
        val pic: ImageView = holder.getView(R.id.item_order_iv)
        val specs: TextView = holder.getView(R.id.item_order_specs)
        val vip: TextView = holder.getView(R.id.item_order_vip)
        val marketPrice: TextView = holder.getView(R.id.item_order_market_price)
        val flowerpot: TextView = holder.getView(R.id.item_sc_flowerpot_status)
        if (bean != null) {
            // The JSON is parsed again on every bind and replaces specpricelist. When the JSON is
            // null, any specpricelist already on the bean is kept.
            val specpriceJson = bean.specpricelistJson
            if (specpriceJson != null) {
                val type: Type = SpecGoodsPriceTypeToken().type
                bean.specpricelist = Gson().fromJson<SpecGoodsPrice>(specpriceJson, type)
            }
            if (imageSize == 0) {
                // Read only once and reused for every later row as the RoundedCorners radius.
                imageSize = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
            }
            // A spec with an item_id supplies the name, price, height and image. Otherwise the
            // product's own name, market_price, height and original_img are used. In both cases
            // the VIP label and the market price are hidden.
            if (bean.specpricelist?.item_id != null) {
                name.text = bean.specpricelist?.goods_name
                bindPrice(price, bean.specpricelist?.price)
                vip.isVisible = false
                marketPrice.isVisible = false
                num.text = "数量" + bean.goods_num + "件"
                specs.text = "规格：" + bean.specpricelist?.height + "CM"
                // Only http(s) URLs are loaded. For other values the ImageView is cleared, so a
                // recycled view keeps no earlier image.
                if (bean.specpricelist!!.spec_img.startsWith("http")) {
                    pic.isVisible = true
                    ImageLoaders.with(context)
                        .load((bean.specpricelist!!.spec_img))
                        .transform(
                            CenterCrop(),
                            RoundedCorners(imageSize)
                        ).into(pic)
                } else {
                    ImageLoaders.with(context).clear(pic)
                    pic.setImageDrawable(null)
                }
            } else {
                name.text = bean.goods_name
                bindPrice(price, bean.market_price)
                vip.isVisible = false
                marketPrice.isVisible = false
                num.text = "数量" + bean.goods_num + "件"
                specs.text = "规格：" + bean.height + "CM"
                // Same rule as for spec images: only values starting with "http" load, and others
                // clear the recycled view.
                if (bean.original_img.startsWith("http")) {
                    pic.isVisible = true
                    ImageLoaders.with(context).load(bean.original_img)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(imageSize)
                        ).into(pic)
                } else {
                    ImageLoaders.with(context).clear(pic)
                    pic.setImageDrawable(null)
                }
            }
            // Runs after either branch, so the flowerpot label is refreshed for every cart row.
            ViewBindingAdapter.setFlowerpotStatus(flowerpot, bean.showpot, bean.flowerpot)
        }
    }

    /**
     * Subclassing TypeToken captures SpecGoodsPrice as the target type that Gson.fromJson uses
     * above.
     */
    private class SpecGoodsPriceTypeToken : TypeToken<SpecGoodsPrice>()

    override fun onPictureClick(view: View, index: Int, uris: ArrayList<Uri>) {

    }
}
