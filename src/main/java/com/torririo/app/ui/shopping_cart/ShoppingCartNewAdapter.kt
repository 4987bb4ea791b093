/*
 * Binds shopping-cart rows for a list: each row shows one cart item's merchant header, goods name,
 * height, stock, price, quantity, two checkbox images and a product image. The merchant header is
 * shown only on the first row or when the previous row has a different merchant, so rows from one
 * merchant must sit next to each other for the header to appear once per group. TestDiffCallback
 * lets DiffUtil compare two cart lists. setNewData is overridden with an empty body, so calls to
 * it leave the adapter's data unchanged.
 */
package com.torririo.app.ui.shopping_cart

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean

import app.common.support.TouchAreaExpander
import app.image2.ImageLoaders
import app.image2.LifecycleRequestManager

class ShoppingCartNewAdapter(layoutResId: Int, list: ArrayList<ShoppingCartBean>?, private val glideApp: LifecycleRequestManager) :
    BaseQuickAdapter<ShoppingCartBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Holds the list passed to the constructor, or null if none was given.
     */
    var cartItems = list

    /**
     * Items match by goods_id. Their contents count as equal when goods_num, check and allCheck
     * are equal, so a change only to name, price or image is not reported as a change.
     */
    class TestDiffCallback(
        val oldList: List<ShoppingCartBean>,
        val newList: List<ShoppingCartBean>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].goods_id == newList[newItemPosition].goods_id
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].goods_num == newList[newItemPosition].goods_num
                    && oldList[oldItemPosition].check == newList[newItemPosition].check &&
                    oldList[oldItemPosition].allCheck == newList[newItemPosition].allCheck
        }
    }

    // Replacing the data through this method is disabled.
    override fun setNewData(data: MutableList<ShoppingCartBean>?) {
    }

    override fun convert(helper: BaseViewHolder, item: ShoppingCartBean) {
        helper.setText(R.id.item_shopping_cart_top_tv, "商家" + item.merchant)
            ?.setText(R.id.item_sc_merchandise_name, item.goods_name)
            ?.setText(R.id.item_sc_merchandise_height, "规格：" + item.height + "CM")
            ?.setText(R.id.item_sc_merchandise_nub, "总库存：" + item.store_count)
            ?.setText(R.id.item_sc_merchandise_price, item.goods_price)
            ?.setText(R.id.item_sc_shopping_cart_size, item.goods_num.toString())

        val topLl = helper.getView<LinearLayout>(R.id.item_shopping_cart_top_ll)

        // Compares each row with the one above it. For merchants A, A, B, rows 0 and 2 show the
        // header and row 1 hides it.
        if (helper.adapterPosition == 0) {
            // 第一位时
            topLl.visibility = View.VISIBLE
        } else {
            // 不是第一位才获取前一位
            val nextItem = getItem(helper.adapterPosition - 1)
            if (nextItem?.merchant == item.merchant) {
                topLl.visibility = View.GONE
            } else {
                topLl.visibility = View.VISIBLE
            }
        }

        val iv = helper.getView<ImageView>(R.id.item_shopping_cart_iv)
        val itemCheckbox = helper.getView<ImageView>(R.id.item_shopping_cart_checkbox)
        val itemTopCheckbox = helper.getView<ImageView>(R.id.item_shopping_cart_top_checkbox)

        // Widens the touch area of both checkboxes by the dp_19 dimension each time a row is
        // bound.
        TouchAreaExpander.apply {
            expandTouchArea(itemCheckbox, context.resources.getDimensionPixelOffset(R.dimen.dp_19))
            expandTouchArea(itemTopCheckbox, context.resources.getDimensionPixelOffset(R.dimen.dp_19))
        }
        // The check flag picks the row checkbox image, and allCheck does the same for the header
        // checkbox.
        if (item.check) {
            ImageLoaders.with(itemCheckbox)
                    .load(R.drawable.checked)
                    .into(itemCheckbox)
        } else {
            ImageLoaders.with(itemCheckbox)
                    .load(R.drawable.un_checked)
                    .into(itemCheckbox)
        }

        if (item.allCheck) {
            ImageLoaders.with(itemTopCheckbox)
                    .load(R.drawable.checked)
                    .into(itemTopCheckbox)
        } else {
            ImageLoaders.with(itemTopCheckbox)
                    .load(R.drawable.un_checked)
                    .into(itemTopCheckbox)
        }

        // Loads the product image from original_img into the row's main ImageView.
        ImageLoaders.with(iv)
                .load(item.original_img)
                .into(iv)
    }
}
